/*
 * Saves the word-prediction switch of the preferences screen under the "prediction" key.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class PrefCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final PrefranceActivity activity;

	PrefCheckedListener(PrefranceActivity prefranceactivity) {
		activity = prefranceactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both branches store isChecked unchanged, so the stored value always matches the switch.
		if (isChecked) {
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("prediction", isChecked);
			// commit writes to storage synchronously before the callback returns.
			editor.commit();
		} else {
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("prediction", isChecked);
			editor.commit();
		}
	}

}
