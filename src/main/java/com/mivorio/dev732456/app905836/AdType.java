/*
 * Holds int ad-type codes, NONE being 0; the private constructor bars instances.
 */
package com.mivorio.dev732456.app905836;

public final class AdType {
    public static final int NONE = 0;

    private AdType() {
    }
}
