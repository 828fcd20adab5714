/*
 * Shows the interstitial ad when one is loaded; otherwise it opens the preferences screen
 * directly.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final Main main;

	SettingsClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		// Preferences open directly only when no interstitial is loaded.
		if(main.interstitialAd.isLoaded())
			main.interstitialAd.show();
		else
			main.startActivity(new Intent(main, PrefranceActivity.class));
	}
}
