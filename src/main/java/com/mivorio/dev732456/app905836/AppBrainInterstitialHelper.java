/*
 * Names itself "appbrain" as its provider, but every readiness check returns false and the ad type
 * is NONE, so this provider never loads, preloads or shows anything and has nothing to release.
 */
package com.mivorio.dev732456.app905836;

import android.app.Activity;

public final class AppBrainInterstitialHelper extends InterstitialHelperBase {

    @Override
	public final String getProviderName() {
		return "appbrain";
	}
	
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
