/*
 * Stand-in for the ad service's AdListener (an outside ad SDK, not rebuilt here). The stand-in
 * serves no ad, so nothing calls these callbacks; the app overrides them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}
}
