package com.mivorio.dev732456.app905836;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's banner loader: this build has no ad network, so it loads no ad
 * and leaves the layout empty.
 */
public class AdLoader {
    public static void load(Activity activity, LinearLayout adLayout) {
    }
}
