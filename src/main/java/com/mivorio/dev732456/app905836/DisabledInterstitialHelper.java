/*
 * Interstitial helper that reports itself disabled, never loaded or preloading, with ad type NONE,
 * never allows showing and has nothing to release; the provider name is left to the base class.
 */
package com.mivorio.dev732456.app905836;

import android.app.Activity;

public final class DisabledInterstitialHelper extends InterstitialHelperBase {

    @Override
	protected final boolean canShow(Activity activity) {
		return false;
	}

	@Override
	protected final void release() {
	
	}

	@Override
	protected final boolean isLoaded() {
		return false;
	}

	@Override
	protected final int getAdType() {
		return AdType.NONE;
	}
	
	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final boolean isPreloading() {
		return false;
	}


}
