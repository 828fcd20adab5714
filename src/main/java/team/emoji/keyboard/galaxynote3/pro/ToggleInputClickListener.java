/*
 * A nonzero setupState in Main sends the user to Step1 for setup and closes Main. A zero
 * setupState toggles the soft keyboard over Main's window instead.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleInputClickListener implements View.OnClickListener {

	final Main main;

	ToggleInputClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		if(main.setupState != 0) {
			Intent intent = new Intent(main, Step1.class);
			main.startActivity(intent);
			main.finish();
		} else {
			InputMethodManager imm = (InputMethodManager)main.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED shows the keyboard if it is hidden and hides it if it is shown; the
			// window token comes from containerLayout.
			imm.toggleSoftInputFromWindow(main.containerLayout.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
		}
	}
}
