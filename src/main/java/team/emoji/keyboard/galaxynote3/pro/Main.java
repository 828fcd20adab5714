/*
 * Home screen of the keyboard app. It reports whether the input method still needs enabling or
 * selecting, and links to the theme chooser, the system keyboard picker, the FAQ and policy
 * screens, rating, feedback mail and sharing. Each onCreate raises a launch counter in the private
 * "EMO_KEY" preferences, and onBackPressed reads that counter and a "never" flag to decide whether
 * to leave at once or show the rating dialog first. A banner AdView follows the activity's pause,
 * resume and destroy calls, and an interstitial is requested at creation.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Main extends Activity {

  public boolean rateDialogShown = false;
  ImageView setupImage = null;
  TextView statusText = null;
  InputMethodManager inputMethodManager;

  /**
   * Must match the package reported for this app's input method, since both setup checks find the
   * keyboard by comparing against it.
   */
  private String packageName = "team.emoji.keyboard.galaxynote3.pro";

  private AdView adView;

  // returns true if the user has enabled your keyboard
  // if this returns false, prompt them to enable it
  private boolean isImeEnabled() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // The list holds every installed input method, enabled or not; the secure setting read below
    // decides which ones are enabled.
    List<InputMethodInfo> inputMethods = imm.getInputMethodList();
    for (int i = 0; i < inputMethods.size(); i++) {
      if (inputMethods.get(i).getPackageName().equals(packageName)) {
        String enabledImes = Settings.Secure.getString(
          getContentResolver(),
          Settings.Secure.ENABLED_INPUT_METHODS);
        // The setting joins input method ids with ':', so each piece is compared whole against
        // this keyboard's id; a value holding two ids yields two candidates.
        String[] enabledImesArray = enabledImes.split(":");
        for (int j = 0; j < enabledImesArray.length; j++) {
          if (inputMethods.get(i).getId().equals(enabledImesArray[j])) {
            return true;
          }
        }
      }
    }
    return false;
  }

  // returns true if the user has set your keyboard to be the default
  // if this returns false, prompt them change their keyboard
  @SuppressLint("NewApi")
  private boolean isImeDefault() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    List<InputMethodInfo> inputMethods = imm.getInputMethodList();
    for (int i = 0; i < inputMethods.size(); i++) {
      if (inputMethods.get(i).getPackageName().equals(packageName)) {
        // DEFAULT_INPUT_METHOD holds the id of the single keyboard currently in use, so one
        // equality test settles it.
        String defaultIme = Settings.Secure.getString(
          getContentResolver(),
          Settings.Secure.DEFAULT_INPUT_METHOD);
        if (inputMethods.get(i).getId().equals(defaultIme)) {
          return true;
        }
      }
    }
    return false;
  }

  // 0 if nothing needs to be done, 1 if need to enable, 2 if need to set default
  int setupState = 0;

  // determine what the setup state is
  private void updateSetupState() {
    // Enabling is checked first, so a keyboard that is neither enabled nor default yields 1; when
    // both checks pass, the field keeps whatever value it already had.
    if (!isImeEnabled()) {
      setupState = 1;
    } else if (!isImeDefault()) {
      setupState = 2;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    updateSetupState();
  }

  SharedPreferences preferences;

  private void showRateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(true);
    builder.setTitle(R.string.app_name);

    // Same test as onBackPressed. START_COUNT is treated as 1 when unset and is raised before the
    // first check, so the stored values run 2, 3, 4 and the prompt appears at counts 4, 8, 12,
    // which are the third, seventh and eleventh launches.
    if (!preferences.getBoolean("IS_RATE_IGNORED", false)
      && preferences.getInt("START_COUNT", 1) % 4 == 0) {

      builder.setMessage(
        "You really seem to like this app, since you have already used it many times! It would be "
          + "great if you took a moment to rate it.");
      // Opening the store listing dismisses the dialog but leaves this activity open, so the next
      // back press runs this check again.
      builder.setPositiveButton("Rate 5\u2605", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          dialog.dismiss();
          String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
          Intent i = new Intent(Intent.ACTION_VIEW);
          i.setData(Uri.parse(url));
          startActivity(i);

        }
      });

      builder.setNeutralButton("Not now", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          dialog.dismiss();
          // Main.super calls Activity's back handling directly, bypassing this class's override,
          // which would otherwise show the dialog again.
          Main.super.onBackPressed();
        }
      });
      builder.setNegativeButton("Never", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          dialog.dismiss();
          // commit writes synchronously, so the flag is stored before the activity closes, and
          // onBackPressed skips the dialog from then on.
          preferences.edit()
            .putBoolean("IS_RATE_IGNORED", true)
            .commit();
          Main.super.onBackPressed();
        }
      });

      // Because the dialog is cancelable, pressing back while it shows closes only the dialog, not
      // the activity.
      builder.create().show();
    }
  }

  LinearLayout containerLayout;

  InterstitialAd interstitialAd;

  final void loadInterstitialAd() {
    AdRequest adRequest = new AdRequest.Builder().build();

    interstitialAd.loadAd(adRequest);
  }

  @Override
  public void onBackPressed() {
    // Leaves immediately unless the rating prompt is due; with START_COUNT at 5, 5 % 4 is 1, so
    // the normal back action runs.
    if (preferences.getBoolean("IS_RATE_IGNORED", false) || preferences.getInt("START_COUNT", 1) % 4 != 0) {
      super.onBackPressed();
    } else {
      showRateDialog();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.main_new1);

    interstitialAd = new InterstitialAd(this);
    // The interstitial's ad unit id comes from a string resource.
    final String INTERSTITIAL_ID = getString(R.string.add_init_id);
    interstitialAd.setAdUnitId(INTERSTITIAL_ID);

    // AdListener
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdLoaded() {

      }

    });

    // Load the advertisement
    loadInterstitialAd();

    // Adview
    adView = (AdView) findViewById(R.id.adView);

    // Create an ad request and load it into the ad view
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    containerLayout = (LinearLayout) findViewById(R.id.containData);

    // This "EMO_KEY" file is separate from the default preferences that the theme screens use.
    preferences = getSharedPreferences("EMO_KEY", MODE_PRIVATE);
    try {
      // Runs on every creation, including recreation after a configuration change such as
      // rotation. An exception is only logged, which leaves the old count in place.
      preferences.edit()
        .putInt("START_COUNT", preferences.getInt("START_COUNT", 1) + 1)
        .commit();

    } catch (Exception e) {
      e.printStackTrace();

    }

    LinearLayout llThemes = (LinearLayout) findViewById(R.id.llThemes);

    LinearLayout llKeybord = (LinearLayout) findViewById(R.id.llKeybord);

    LinearLayout llRate = (LinearLayout) findViewById(R.id.llRate);

    LinearLayout llFeedback = (LinearLayout) findViewById(R.id.llFeedback);
    LinearLayout llShare = (LinearLayout) findViewById(R.id.llShare);
    LinearLayout llFaq = (LinearLayout) findViewById(R.id.llFaq);
    LinearLayout llPolicy = (LinearLayout) findViewById(R.id.llPolicy);

    ImageView setupImage = (ImageView) findViewById(R.id.setupimg);
    TextView statusText = (TextView) findViewById(R.id.mTextView);

    // The icon and label reflect the state at creation time: "Auto Setup" while enabling or
    // selecting is still needed, "Show Keyboard" otherwise.
    updateSetupState();
    if (setupState != 0) {
      setupImage.setImageResource(R.drawable.setting);
      statusText.setText("Auto Setup");
    } else {
      setupImage.setImageResource(R.drawable.keyboard);
      statusText.setText("Show Keyboard");

    }

    llKeybord.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        // inputMethodManager is assigned further down in onCreate, which still finishes before any
        // click can be delivered.
        inputMethodManager.showInputMethodPicker();
      }
    });

    llFaq.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = new Intent(Main.this, FaqAndPolicyActivity.class);
        Bundle extras = new Bundle();
        // This flag selects which layout FaqAndPolicyActivity inflates.
        extras.putBoolean("isPolicy", false);
        i.putExtras(extras);
        startActivity(i);
      }
    });

    llPolicy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = new Intent(Main.this, FaqAndPolicyActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("isPolicy", true);
        i.putExtras(extras);
        startActivity(i);
      }
    });

    llFeedback.setOnClickListener(new View.OnClickListener() {

      public void onClick(final View view) {
        final Intent emailIntent = new Intent(
          Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // EXTRA_EMAIL expects an array of addresses; here it holds the single address taken from a
        // string resource.
        emailIntent.putExtra(
          android.content.Intent.EXTRA_EMAIL,
          new String[]{getString(R.string.emailid)});

        emailIntent.putExtra(
          android.content.Intent.EXTRA_SUBJECT,
          "Galaxy Note3 Emoji keyboard Feedback");

        // The chooser lets the user pick the mail app instead of relying on a default handler.
        Main.this.startActivity(Intent.createChooser(
          emailIntent, "Send mail..."));
      }

    });

    inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

    llThemes.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        Intent i = new Intent(Main.this, PrefranceActivity.class);
        startActivity(i);
        // Main is finished, so backing out of the theme screen does not return here.
        finish();

      }

    });

    llRate.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Builds the same store listing link as the rating dialog, using the running package name.
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

      }
    });

    llShare.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {


        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("image/jpeg");

        // This second setType replaces the first, so the share goes out as plain text carrying the
        // store link.
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT,
          "Galaxy Note 3 Emoji Keyboard");


        i.putExtra(Intent.EXTRA_TEXT,
          "Download Galaxy Note 3 Emoji keyboard for your device https://play.google.com/store/apps/details?id=" + getPackageName());

        startActivity(Intent.createChooser(i, "Share via"));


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

}
