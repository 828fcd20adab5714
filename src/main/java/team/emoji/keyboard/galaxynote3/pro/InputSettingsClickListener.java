/*
 * Calls scaleDownView on Step1's active layout, then opens the system input method settings 750 ms
 * later.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.view.View;

class InputSettingsClickListener implements View.OnClickListener {

	final Step1 step;

	InputSettingsClickListener(Step1 step1) {
		step = step1;
	}

	@Override
	public void onClick(View v) {
		step.scaleDownView(step.activeLayout);
		// The runnable is posted on Step1's handler, so the settings screen starts on that
		// handler's thread after the delay.
		step.handler.postDelayed(new OpenInputSettingsRunnable(this), 750L);
	}
}
