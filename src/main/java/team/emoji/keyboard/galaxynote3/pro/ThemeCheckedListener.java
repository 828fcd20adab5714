package team.emoji.keyboard.galaxynote3.pro;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SelectThemeActivity activity;

	ThemeCheckedListener(SelectThemeActivity selectthemeactivity) {
		activity = selectthemeactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		// Both branches store the flag unchanged, so the stored value always matches the switch.
		if (flag) {
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("prediction", flag);
			editor.commit();
		} else {
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("prediction", flag);
			editor.commit();
		}
	}

}
