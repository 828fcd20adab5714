/*
 * Theme chooser without ads that reuses the prefrance layout. Picking a row stores its position as
 * the "keyboard" index in the default shared preferences, opens the system keyboard picker and
 * finishes. The checkbox stores "prediction" with no further feedback. Rows come from
 * ThemeGridAdapter rather than PrefGridAdapter.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

public class SelectThemeActivity extends Activity {

	InputMethodManager inputMethodManager;
	private CheckBox predictionCheck;
	ListView themeList;

	SharedPreferences preferences;

	String [] themeNames = {"Default Keyboard", "Android Dark Material","Gorgeouse","Green Spot Yellow","Silky Navy Blue","Satin Orange","Satin Purple","Satin Red","Fine Black","Fine light red", "Purple Pink","Sliky angle purple","Red Wood","Blue buncy","Green Flowers","Pink Galaxy","Darky Pink Sky"};
	private Boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.prefrance);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

		predictionCheck = (CheckBox)findViewById(R.id.checkBox1);

		// Here an unsaved "prediction" starts unchecked.
		predictionCheck.setChecked(preferences.getBoolean("prediction", false));

		themeList = (ListView) findViewById(R.id.listView1); 
		themeList.setAdapter(new ThemeGridAdapter(SelectThemeActivity.this, this));
		themeList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Editor editor = preferences.edit();
				// The clicked row position is stored as the theme index.
				editor.putInt("keyboard", position);
				// commit is synchronous, so the index is stored before the picker appears and the
				// activity closes.
				editor.commit();
				inputMethodManager.showInputMethodPicker();
				finish();
		    }
		});
		
		// The listener is attached after setChecked, so restoring the saved state in onCreate
		// writes nothing.
		predictionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				preferences.edit().putBoolean("prediction", isChecked).commit();				
			}
		});		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
