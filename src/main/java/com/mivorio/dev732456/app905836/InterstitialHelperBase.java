/*
 * Abstract base for interstitial-ad helpers: subclasses say whether an ad is enabled, loaded,
 * preloading or may show in an activity, report its type and free their resources.
 */
package com.mivorio.dev732456.app905836;

import android.app.Activity;

/** Base of the interstitial-ad helpers. */
public abstract class InterstitialHelperBase {

    /** A helper that names no provider has none. */
    public String getProviderName() {
        return "none";
    }

    protected abstract boolean canShow(Activity activity);

    protected abstract void release();

    protected abstract boolean isLoaded();

    protected abstract int getAdType();

    protected abstract boolean isEnabled();

    protected abstract boolean isPreloading();
}
