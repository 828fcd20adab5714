/*
 * Run after a delay from PickerClickListener; it shows the system dialog for choosing the active
 * keyboard.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowPickerRunnable implements Runnable {

    final PickerClickListener listener;
	
    ShowPickerRunnable(PickerClickListener listener) {
    	this.listener = listener;
    }
    
	@Override
	public void run() {
        // The picker lists enabled keyboards.
        InputMethodManager imm = (InputMethodManager)listener.step.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
	}
}
