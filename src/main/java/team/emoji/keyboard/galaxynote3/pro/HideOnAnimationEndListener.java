package team.emoji.keyboard.galaxynote3.pro;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

	final Step1 step;

	HideOnAnimationEndListener(Step1 step1) {
		step = step1;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The layout hidden is whatever activeLayout holds when the animation ends.
		step.activeLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
