/*
 * Saves the tapped grid position as the "keyboard" theme index and closes the preferences screen.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class PrefItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final PrefranceActivity activity;

	PrefItemClickListener(PrefranceActivity prefranceactivity) {
		activity = prefranceactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SharedPreferences.Editor editor = activity.preferences.edit();
		// CandidateView.applyTheme reads this same key: 0 to 9 pick a themed background, and
		// higher values get the plain one.
		editor.putInt("keyboard", position);
		editor.commit();
		// Finishing after a synchronous commit means the next screen reads the new value.
		activity.finish();
	}

}
