/*
 * When a dialog button is pressed, the dialog is closed first and then the Main activity is
 * finished.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.DialogInterface;

class ExitDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final Main main;

	ExitDialogListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		main.finish();
	}
}
