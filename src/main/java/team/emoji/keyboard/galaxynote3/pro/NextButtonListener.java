package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;
import android.view.View;

class NextButtonListener implements View.OnClickListener {
    final Step1 activity;

    NextButtonListener(Step1 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // Show the interstitial if it is ready; otherwise go straight to the main screen
        if(activity.interstitialAd.isLoaded())
            activity.interstitialAd.show();
        else {
            activity.startActivity(new Intent(activity, Main.class));
            // This is the same exit as after a closed ad: Step1 is finished, so Back from Main
            // does not return to it.
            activity.finish();
        }
    }
}
