/*
 * Robolectric tests open the app's screens and drive them through clicks, Back and dialog buttons,
 * then check the started intents, view states and stored preferences. installKeyboard runs before
 * each test. It builds the keyboard's InputMethodInfo from the manifest, registers it with the
 * input method manager and marks it neither enabled nor default. Tests then call setKeyboardState
 * to move through the setup stages. ShadowPicker replaces the manager so that a request for the
 * system picker is only recorded. Counts and flags live in the EMO_KEY preferences, and theme and
 * prediction in the default ones.
 */
package team.emoji.keyboard.galaxynote3.pro;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.ShadowPicker.class)
public class ScreensTest {

	/**
	 * The store page that rating and sharing must point at.
	 */
	private static final String STORE_PAGE =
			"https://play.google.com/store/apps/details?id=team.emoji.keyboard.galaxynote3.pro";

	/** The system's input method manager, which here also remembers that the picker was asked for. */
	@Implements(InputMethodManager.class)
	public static class ShadowPicker extends ShadowInputMethodManager {
		/**
		 * Static, so it outlives each manager instance; installKeyboard clears it before every
		 * test.
		 */
		static boolean shown;

		@Implementation
		protected void showInputMethodPicker() {
			shown = true;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private InputMethodInfo keyboard;

	/** Installs the keyboard as the system does, from the manifest's input method service. */
	@Before
	public void installKeyboard() throws Exception {
		ShadowPicker.shown = false;
		keyboard = new InputMethodInfo(app, app.getPackageManager().queryIntentServices(
				new Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
		InputMethodManager imm = app.getSystemService(InputMethodManager.class);
		shadowOf(imm).setInputMethodInfoList(Collections.singletonList(keyboard));
		setKeyboardState(false, false);
	}

	private void setKeyboardState(boolean enabled, boolean isDefault) {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS,
				enabled ? "other.ime/.Ime:" + keyboard.getId() : "other.ime/.Ime");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				isDefault ? keyboard.getId() : "other.ime/.Ime");
	}

	private SharedPreferences counts() {
		return app.getSharedPreferences("EMO_KEY", 0);
	}

	private SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	private static String started(Activity activity) {
		// Fails with a NullPointerException if nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static int drawableOf(ImageView view) {
		// Resource id that the shown drawable was loaded from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static boolean showsText(View view, String text) {
		// Depth-first search for a TextView whose whole text equals the given one.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void launchShowsTheSetupStepThatIsDue() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher opens the setup wizard first.
		assertEquals(Step1.class.getName(), launch.getComponent().getClassName());

		Step1 step = Robolectric.buildActivity(Step1.class, launch).setup().get();
		// While the keyboard is not enabled, the view active is visible and enable is hidden; once
		// it is enabled they swap.
		assertEquals(VISIBLE, step.findViewById(R.id.active).getVisibility());
		assertEquals(GONE, step.findViewById(R.id.enable).getVisibility());

		setKeyboardState(true, false);
		step = Robolectric.buildActivity(Step1.class, launch).setup().get();
		assertEquals(GONE, step.findViewById(R.id.active).getVisibility());
		assertEquals(VISIBLE, step.findViewById(R.id.enable).getVisibility());

		setKeyboardState(true, true);
		ActivityController<Step1> done = Robolectric.buildActivity(Step1.class, launch).setup();
		// Enabled and default: focus makes Step1 open Main and finish.
		done.windowFocusChanged(true);
		assertEquals(Main.class.getName(), started(done.get()));
		assertTrue(done.get().isFinishing());
		// Main opens once, not again when the wizard's window gets focus
		assertNull(shadowOf(done.get()).getNextStartedActivity());
	}

	@Test
	public void setupButtonsOpenInputSettingsAndSkipOpensHome() {
		Step1 step = Robolectric.buildActivity(Step1.class).setup().get();
		// Both setup buttons open the system's input method settings.
		step.findViewById(R.id.button2).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(step).getNextStartedActivity().getAction());
		step.findViewById(R.id.button3).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(step).getNextStartedActivity().getAction());
		// Skip goes home and closes the wizard.
		step.findViewById(R.id.btnSkip).performClick();
		assertEquals(Main.class.getName(), started(step));
		assertTrue(step.isFinishing());
	}

	@Test
	public void homeShowsTheSetupStatusAndCountsStarts() {
		setKeyboardState(true, false);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Enabled but not default asks for setup; once it is default, the tile offers to show the
		// keyboard.
		assertEquals("Auto Setup", ((TextView) main.findViewById(R.id.mTextView)).getText().toString());
		assertEquals(R.drawable.setting, drawableOf(main.findViewById(R.id.setupimg)));
		// A first start already stores 2, and each later start adds one.
		assertEquals(2, counts().getInt("START_COUNT", 0));

		setKeyboardState(true, true);
		main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals("Show Keyboard", ((TextView) main.findViewById(R.id.mTextView)).getText().toString());
		assertEquals(R.drawable.keyboard, drawableOf(main.findViewById(R.id.setupimg)));
		assertEquals(3, counts().getInt("START_COUNT", 0));
	}

	@Test
	public void homeTilesOpenTheirScreens() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The keyboard tile asks for the system picker.
		main.findViewById(R.id.llKeybord).performClick();
		assertTrue(ShadowPicker.shown);

		main.findViewById(R.id.llRate).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE_PAGE, rate.getDataString());

		main.findViewById(R.id.llFeedback).performClick();
		// The mail intent arrives as EXTRA_INTENT of the started intent, as a chooser carries it;
		// share is built the same way.
		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[]{main.getString(R.string.emailid)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		main.findViewById(R.id.llShare).performClick();
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

		main.findViewById(R.id.llFaq).performClick();
		Intent faq = shadowOf(main).getNextStartedActivity();
		assertEquals(FaqAndPolicyActivity.class.getName(), faq.getComponent().getClassName());
		// The default is the opposite of the expected value, so a missing extra fails.
		assertFalse(faq.getBooleanExtra("isPolicy", true));
		main.findViewById(R.id.llPolicy).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isPolicy", false));

		main.findViewById(R.id.llThemes).performClick();
		assertEquals(PrefranceActivity.class.getName(), started(main));
		// Themes opens PrefranceActivity and closes home.
		assertTrue(main.isFinishing());
	}

	/** Opens Home after storedCount earlier starts, then presses Back. */
	private Main backOnHome(int storedCount) {
		// Each start adds one to the stored count: 3 becomes 4 and Back asks for a rating, while 4
		// becomes 5 and Back leaves.
		counts().edit().putInt("START_COUNT", storedCount).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onBackPressed();
		return main;
	}

	private Main answerRateDialog(int button) {
		Main main = backOnHome(3);
		assertFalse(main.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Lets the click's dismissal run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return main;
	}

	@Test
	public void backLeavesOrAsksForARatingOnEveryFourthStart() {
		assertTrue(backOnHome(4).isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Rate now opens the store page.
		Main main = answerRateDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());

		// Later leaves without setting the ignored flag; No leaves and sets it.
		assertTrue(answerRateDialog(DialogInterface.BUTTON_NEUTRAL).isFinishing());
		assertFalse(counts().getBoolean("IS_RATE_IGNORED", false));

		assertTrue(answerRateDialog(DialogInterface.BUTTON_NEGATIVE).isFinishing());
		assertTrue(counts().getBoolean("IS_RATE_IGNORED", false));
		// Clears old dialogs so the next null check sees only the following start.
		ShadowAlertDialog.reset();
		// 7 becomes 8, a multiple of four, but the ignored flag keeps the dialog away.
		assertTrue(backOnHome(7).isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The 15 rows, named and pictured, the check mark on the stored theme; a tap stores its row. */
	private void checkThemeList(Activity screen) {
		ListView list = screen.findViewById(R.id.listView1);
		assertEquals(15, list.getAdapter().getCount());
		// Row 2 matches the stored theme 2, so its check mark shows; row 14 has none.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Gorgeouse", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		assertEquals(R.drawable.image_2, drawableOf(row.findViewById(R.id.imageView1)));
		assertEquals(VISIBLE, row.findViewById(R.id.imageView2).getVisibility());
		assertEquals(GONE, list.getAdapter().getView(14, null, list).findViewById(R.id.imageView2).getVisibility());

		// A tap stores the row's position, here 14, asks for the picker and closes the screen.
		list.performItemClick(row, 14, 0);
		assertEquals(14, settings().getInt("keyboard", 0));
		assertTrue(ShadowPicker.shown);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void themesScreenStoresTheThemeAndTogglesPrediction() {
		// Prediction is left unset, which the box shows as checked.
		settings().edit().putInt("keyboard", 2).commit();
		PrefranceActivity screen = Robolectric.buildActivity(PrefranceActivity.class).setup().get();
		CheckBox prediction = screen.findViewById(R.id.checkBox1);
		assertTrue(prediction.isChecked());
		prediction.performClick();
		assertFalse(settings().getBoolean("prediction", true));
		assertEquals("Prediction is off", ShadowToast.getTextOfLatestToast());
		prediction.performClick();
		assertTrue(settings().getBoolean("prediction", false));
		assertEquals("Prediction is on", ShadowToast.getTextOfLatestToast());
		checkThemeList(screen);
	}

	@Test
	public void keyboardSettingsScreenStoresTheThemeAndPrediction() {
		// The manifest names this screen as the keyboard's settings activity.
		assertEquals(SelectThemeActivity.class.getName(), keyboard.getSettingsActivity());
		settings().edit().putInt("keyboard", 2).putBoolean("prediction", true).commit();
		SelectThemeActivity screen = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
		CheckBox prediction = screen.findViewById(R.id.checkBox1);
		assertTrue(prediction.isChecked());
		prediction.performClick();
		assertFalse(settings().getBoolean("prediction", true));
		// Unlike PrefranceActivity, this screen toggles prediction without a toast.
		assertNull(ShadowToast.getLatestToast());
		checkThemeList(screen);
	}

	@Test
	public void faqAndPolicyScreenShowsTheChosenText() {
		Intent intent = new Intent(app, FaqAndPolicyActivity.class).putExtra("isPolicy", false);
		Activity screen = Robolectric.buildActivity(FaqAndPolicyActivity.class, intent).setup().get();
		assertTrue(showsText(screen.getWindow().getDecorView(), app.getString(R.string.faq_text)));
		// The banner view is part of the layout.
		assertNotNull(screen.findViewById(R.id.adView));

		intent.putExtra("isPolicy", true);
		screen = Robolectric.buildActivity(FaqAndPolicyActivity.class, intent).setup().get();
		assertTrue(showsText(screen.getWindow().getDecorView(), app.getString(R.string.policy_text)));
		// With isPolicy true, only the policy text shows.
		assertFalse(showsText(screen.getWindow().getDecorView(), app.getString(R.string.faq_text)));
	}
}
