/*
 * Records that rating was declined, then finishes the Main activity.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.DialogInterface;

class RateIgnoreListener implements
		android.content.DialogInterface.OnClickListener {

	final Main main;

	RateIgnoreListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// commit is synchronous, so the flag is stored before finish runs.
		main.preferences.edit().putBoolean("IS_RATE_IGNORED", true).commit();
		main.finish();
	}
}
