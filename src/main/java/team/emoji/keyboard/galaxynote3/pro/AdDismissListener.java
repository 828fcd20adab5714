/*
 * When the interstitial ad is closed, this listener reloads an ad, opens Main and finishes the
 * Step1 activity passed to its constructor.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdDismissListener extends AdListener {
    final Step1 activity;

    AdDismissListener(Step1 activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        activity.startActivity(new Intent(activity, Main.class));
        // Finishing here keeps Step1 from reappearing when the user presses Back in Main.
        activity.finish();
    }
}
