/*
 * Abstract base of AppCompat screens; subclasses supply the layout, title, screen name, ad wishes
 * and the class names of their content screens, and call initLayout to apply them.
 */
package com.mivorio.dev732456.app905836;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. initLayout() sets the screen's content view and title and starts its
 * ads only where the screen wants them and its provider is on.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean shouldShowAds();

    public abstract String[] getContentClassNames();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdEnabled();

    protected abstract void initContentView();

    /**
     * Does nothing by default, so a screen that wants ads must override it.
     */
    public void initAds() {
    }

    protected void initLayout() {
        initContentView();
        setTitle(getActivityTitle());
        // The && short-circuits, so isAdEnabled is asked only once shouldShowAds is true.
        if (shouldShowAds() && isAdEnabled()) {
            initAds();
        }
    }

    /**
     * Keeps no state; screens may share one instance.
     */
    public static class AdDisplayChecker {
        /** This build has no ad network, so no provider is on. */
        public boolean isEnabled(Context context, String provider) {
            return false;
        }
    }
}
