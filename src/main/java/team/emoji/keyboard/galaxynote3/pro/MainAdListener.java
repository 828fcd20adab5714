package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

	final Main main;

	MainAdListener(Main main2) {
		main = main2;
	}

	@Override
	public void onAdClosed() {
		main.loadInterstitialAd();
		main.startActivity(new Intent(main, PrefranceActivity.class));
	}
}
