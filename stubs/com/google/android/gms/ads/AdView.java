/*
 * Stand-in for the ad service's banner AdView (an outside ad SDK, not rebuilt here). It can be
 * placed in layouts and stays empty: the stand-in serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The SDK fetches a banner here; this stub does nothing.
	 */
	public void loadAd(AdRequest request) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
