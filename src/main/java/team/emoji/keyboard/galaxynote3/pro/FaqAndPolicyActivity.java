/*
 * Shows either the policy screen or the FAQ screen, chosen by the boolean extra "isPolicy" that
 * Main puts in the launching intent. It also hosts a banner ad whose pause, resume and destroy
 * calls follow this activity's lifecycle.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FaqAndPolicyActivity extends Activity {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // A missing "isPolicy" reads as false, so the FAQ layout is the fallback.
        if (extras.getBoolean("isPolicy")) {
            setContentView(R.layout.policy);
        } else {
            setContentView(R.layout.faq_activity);
        }
        // Both layouts must contain an AdView with this id, because the result is used without a
        // null check.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
