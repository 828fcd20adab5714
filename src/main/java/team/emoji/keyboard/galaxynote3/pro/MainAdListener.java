/*
 * When an interstitial ad closes, loads the next ad and opens the preferences screen.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

	final Main main;

	MainAdListener(Main main) {
		this.main = main;
	}

	@Override
	public void onAdClosed() {
		// Loading here gets the next ad ready for the next SettingsClickListener tap.
		main.loadInterstitialAd();
		main.startActivity(new Intent(main, PrefranceActivity.class));
	}
}
