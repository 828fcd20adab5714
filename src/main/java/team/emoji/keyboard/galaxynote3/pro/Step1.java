/*
 * Setup wizard that leads the user through enabling this keyboard and then making it the default
 * input method, and moves on to Main once both are done. onCreate inflates the layout and
 * setupViews wires the buttons, the banner and the interstitial; this must happen before onStart
 * reads those fields. onStart, which also re-runs whenever the window regains focus, hides both
 * step layouts and reveals the one still needed. When neither step is needed, it shows a loaded
 * interstitial whose close callback opens Main, or opens Main directly, and setupDone keeps that
 * final branch from firing more than once.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/*
 * Setup wizard
 */
public class Step1 extends Activity {

	Button skipButton;
	private AdView adView;

	// Layouts
	LinearLayout activeLayout;
	LinearLayout enableLayout;

	// Enable step
	Button enableButton;
	Button settingsButton;

	/**
	 * Must match the package reported for this app's input method, because both checks locate the
	 * keyboard by it.
	 */
	private String packageName = "team.emoji.keyboard.galaxynote3.pro";

	// returns true if the user has enabled your keyboard
	// if this returns false, prompt them to enable it
	private boolean isImeEnabled() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		List<InputMethodInfo> inputMethods = imm.getInputMethodList();
		for (int i = 0; i < inputMethods.size(); i++) {
			if (inputMethods.get(i).getPackageName().equals(packageName)) {
				String enabledImes = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ENABLED_INPUT_METHODS);
				// ENABLED_INPUT_METHODS joins ids with ':'; the keyboard counts as enabled only if
				// one piece equals its id exactly.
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
				String defaultIme = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.DEFAULT_INPUT_METHOD);
				// DEFAULT_INPUT_METHOD names the single active input method, so one equality test
				// decides.
				if (inputMethods.get(i).getId().equals(defaultIme)) {
					return true;
				}
			}
		}
		return false;
	}

	Handler handler = new Handler();

	InterstitialAd interstitialAd;
	// Set when the completion branch in onStart has run, so that it runs only once
	private boolean setupDone;
	private void setupViews() {

		interstitialAd = new InterstitialAd(this);
		final String INTERSTITIAL_ID = getString(R.string.add_init_id);
		interstitialAd.setAdUnitId(INTERSTITIAL_ID);

		// AdListener
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// A new ad is requested, then Main is opened and the wizard finished. Closing the
				// ad is therefore the path to Main whenever an interstitial was shown.
				loadInterstitialAd();

				startActivity(new Intent(Step1.this, Main.class));
				finish();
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

		// Skip action
		skipButton = (Button) findViewById(R.id.btnSkip);
		skipButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Skipping goes to Main whatever the setup state is.
				startActivity(new Intent(Step1.this, Main.class));
				finish();
			}
		});

		// Layouts
		activeLayout = (LinearLayout) findViewById(R.id.active);
		enableLayout = (LinearLayout) findViewById(R.id.enable);

		// buttons
		enableButton = (Button) findViewById(R.id.button2);
		settingsButton = (Button) findViewById(R.id.button3);

		// click listeners
		enableButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Launch settings
				startActivityForResult(new Intent(
						Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
				
				// After launching the settings screen, this also asks for the soft keyboard to be
				// toggled.
				InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		        im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

			}
		});
		settingsButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) { 
				// Opens the same input method settings screen as the enable button, without
				// toggling the soft keyboard. Returning from it gives the window focus again,
				// which re-runs onStart and advances the wizard.
				startActivityForResult(new Intent(
						Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
			}
		});
	}

	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupViews, since its findViewById calls read from this
		// layout.
		setContentView(R.layout.step1);

		// set up views
		setupViews();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// set everything to be hidden
		activeLayout.setVisibility(View.GONE);
		enableLayout.setVisibility(View.GONE);

		// show the enable step, then the default step, otherwise leave the wizard
		if (!isImeEnabled()) {
			// activeLayout is the step shown while the keyboard is not yet enabled; enableLayout
			// is shown while it is enabled but not yet the default.
			scaleUpView(activeLayout);
		} else if (!isImeDefault()) {
			scaleUpView(enableLayout);
		} else if (!setupDone) {
			setupDone = true;

			// If the ad has not finished loading, the wizard goes straight to Main instead of
			// waiting.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else 
			{

				startActivity(new Intent(Step1.this, Main.class));
				finish();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Some changes, such as a choice made in a system dialog, only take focus away without
			// stopping the activity. Calling onStart on focus gain re-runs the step check in those
			// cases too.
			onStart();
		}
	}

	public void scaleDownView(View v) {
		v.setVisibility(View.VISIBLE);
		Animation scaleDown = AnimationUtils
				.loadAnimation(this, R.anim.scale_down);
		scaleDown.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		v.startAnimation(scaleDown);
	}

	public void scaleUpView(View v) {
		// The view is made visible before the animation starts; the listener's callbacks are
		// empty, so nothing further happens when the animation ends.
		v.setVisibility(View.VISIBLE);
		Animation scaleUp = AnimationUtils
				.loadAnimation(this, R.anim.scale_up);
		scaleUp.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		v.startAnimation(scaleUp);
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed and paused before the superclass call, and resumed only after
		// super.onResume.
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
