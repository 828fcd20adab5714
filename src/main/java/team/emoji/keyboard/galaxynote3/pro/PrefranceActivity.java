/*
 * Theme and prediction settings screen with a banner ad. Tapping a theme row stores its position
 * under "keyboard", opens the system keyboard picker and closes the screen. The checkbox stores
 * "prediction" and confirms the new state with a toast. Both values go to the default shared
 * preferences file, not the "EMO_KEY" file that Main uses.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PrefranceActivity extends Activity {

  InputMethodManager inputMethodManager;
  private CheckBox predictionCheck;
  ListView themeList;

  SharedPreferences preferences;

  private AdView adView;

  /**
   * The row position is saved as "keyboard", not the name. Reordering the rows changes which
   * theme an already saved index selects.
   */
  String[] themeNames = {
    "Default Keyboard",
    "Android Dark Material",
    "Gorgeouse",
    "Green Spot Yellow",
    "Silky Navy Blue",
    "Satin Orange",
    "Satin Purple",
    "Satin Red",
    "Fine Black",
    "Fine light red",
    "Purple Pink",
    "Sliky angle purple",
    "Red Wood",
    "Blue buncy",
    "Green Flowers",
    "Pink Galaxy",
    "Darky Pink Sky"};
  private Boolean initialized = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.prefrance);

    // Adview
    adView = (AdView) findViewById(R.id.adView);

    // Create an ad request and load it into the ad view
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    // SelectThemeActivity reads and writes the same default file and keys.
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

    predictionCheck = (CheckBox)findViewById(R.id.checkBox1);

    // When "prediction" has never been saved, the box starts checked.
    predictionCheck.setChecked(preferences.getBoolean("prediction", true));

    themeList = (ListView) findViewById(R.id.listView1);
    themeList.setAdapter(new PrefGridAdapter(PrefranceActivity.this, this));
    themeList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

      public void onItemClick(
        AdapterView<?> parent,
        View view,
        int position,
        long id) {
        Editor editor = preferences.edit();
        // The same key SelectThemeActivity writes.
        editor.putInt("keyboard", position);
        // commit writes synchronously, so the new index is stored before the picker opens and the
        // activity finishes.
        editor.commit();

        inputMethodManager.showInputMethodPicker();
        finish();
      }
    });

    // The listener is attached after setChecked, so restoring the saved state in onCreate neither
    // writes it back nor shows a toast.
    predictionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      public void onCheckedChanged(CompoundButton buttonView,
        boolean isChecked) {

        // The value is saved on every change of the box, before the toast reports it.
        preferences.edit().putBoolean("prediction", isChecked).commit();
        if(isChecked)
        {
          Toast.makeText(PrefranceActivity.this, "Prediction is on", Toast.LENGTH_SHORT).show();
        }else
        Toast.makeText(PrefranceActivity.this, "Prediction is off", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * The banner is destroyed and paused before the superclass call, and resumed only after
   * super.onResume.
   */
  @Override
  protected void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }


  @Override
  protected void onStart() {
    super.onStart();
  }
}
