/*
 * Calls scaleDownView on Step1's enable layout, then shows the system keyboard picker 750 ms
 * later.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.view.View;

class PickerClickListener implements View.OnClickListener {

	final Step1 step;

	PickerClickListener(Step1 step1) {
		step = step1;
	}

	@Override
	public void onClick(View v) {
		step.scaleDownView(step.enableLayout);
		// ShowPickerRunnable reaches Step1 through this listener.
		step.handler.postDelayed(new ShowPickerRunnable(this), 750L);
	}
}
