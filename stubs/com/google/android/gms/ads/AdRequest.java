/*
 * Stand-in for the ad service's AdRequest (an outside ad SDK, not rebuilt here). A request
 * carries nothing, because the stand-in serves no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
