/*
 * Saves the tapped grid position as the "keyboard" theme index, then opens Main and closes the
 * theme selection screen.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final SelectThemeActivity activity;

	ThemeItemClickListener(SelectThemeActivity selectthemeactivity) {
		activity = selectthemeactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putInt("keyboard", position);
		// commit is synchronous, so Main reads the new theme index when it starts.
		editor.commit();
		Intent intent = new Intent(activity, Main.class);
		activity.startActivity(intent);
		// Finishing removes the selection screen from the back stack, so Back does not return to
		// it.
		activity.finish();
	}

}
