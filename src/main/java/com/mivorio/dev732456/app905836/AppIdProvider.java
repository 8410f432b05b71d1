/*
 * Derives a numeric app id from the package name.
 */
package com.mivorio.dev732456.app905836;

import android.content.Context;

public class AppIdProvider {
    /** The number that ends the package name after "app", or -1 where there is none. */
    public static int getId(Context context) {
        String packageName = context.getPackageName();
        try {
            // The tail starts four characters after the last ".app": for
            // "com.mivorio.dev732456.app905836" it is "905836", giving 905836; any index or parse
            // failure falls to the catch.
            return Integer.parseInt(packageName.substring(packageName.lastIndexOf(".app") + 4));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
