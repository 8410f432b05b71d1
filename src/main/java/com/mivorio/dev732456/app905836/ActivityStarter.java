/*
 * Starts the given activity with the given intent, passing both straight to
 * Activity.startActivity.
 */
package com.mivorio.dev732456.app905836;

import android.app.Activity;
import android.content.Intent;

public class ActivityStarter {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
