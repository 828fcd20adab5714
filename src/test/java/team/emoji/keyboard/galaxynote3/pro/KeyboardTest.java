/*
 * Robolectric tests bind a real SoftKeyboard to an EditText through its InputMethod interface.
 * They then tap keys with touch events at the key centres and check the editor's text, the strip's
 * visibility, and CandidateView's private fields read by reflection. bind must run before press or
 * touch, since those read service.inputView. Each bind builds a new activity and service, so later
 * binds in one test start fresh.
 */
package team.emoji.keyboard.galaxynote3.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

	private EditText editor;
	private SoftKeyboard service;

	@Before
	public void runSuggestionQueriesInline() {
		// Runs each task's background work on the calling thread, so lookups finish within each
		// press.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Binds the keyboard to a new editor and shows it, as the system does when the editor gets focus. */
	private void bind(int inputType, int imeOptions) {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		Activity activity = controller.get();
		editor = new EditText(activity);
		editor.setInputType(inputType);
		editor.setImeOptions(imeOptions);
		activity.setContentView(editor);
		editor.requestFocus();
		// onCreateInputConnection fills info with the editor's input type and options, which
		// startInput hands to onStartInput.
		EditorInfo info = new EditorInfo();
		InputConnection connection = editor.onCreateInputConnection(info);
		service = Robolectric.buildService(SoftKeyboard.class).create().get();
		InputMethod host = service.onCreateInputMethodInterface();
		// The window token that the system's attachToken would give the keyboard's window
		ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
				ClassParameter.from(IBinder.class, new Binder()));
		host.startInput(connection, info);
		// Showing the window makes the service create its input and candidates views and start the
		// input view.
		service.showWindow(true);
		controller.windowFocusChanged(true);
		// Runs the work the show posted to the main looper before any key is pressed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void bind() {
		// Multi-line text with no action, so enter types a newline.
		bind(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 0);
	}

	/** Touches each key, found by its first code on the keyboard on show, as a finger does. */
	private void press(int... codes) {
		for (int code : codes) {
			Keyboard.Key key = key(code);
			touch(key, MotionEvent.ACTION_DOWN);
			touch(key, MotionEvent.ACTION_UP);
		}
	}

	private void touch(Keyboard.Key key, int action) {
		long now = SystemClock.uptimeMillis();
		LatinKeyboardView view = service.inputView;
		// Key positions are relative to the keyboard, so the view's padding is added: a key at x 0
		// with width 100 is touched at paddingLeft + 50.
		view.onTouchEvent(MotionEvent.obtain(now, now, action, view.getPaddingLeft() + key.x + key.width / 2f,
				view.getPaddingTop() + key.y + key.height / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Keyboard.Key key(int code) {
		for (Keyboard.Key key : service.inputView.getKeyboard().getKeys()) {
			// Only the first code counts; the first match wins, and no match fails the test.
			if (key.codes[0] == code) {
				return key;
			}
		}
		throw new AssertionError("no key " + code);
	}

	/** Whether the keyboard shows its candidates frame, which holds the strip. */
	private boolean stripShown() {
		// setCandidatesViewShown toggles the parent frame, not the strip itself.
		return ((View) service.candidateView.getParent()).getVisibility() == View.VISIBLE;
	}

	private String text() {
		return editor.getText().toString();
	}

	private void setPreference(String key, Object value) {
		android.content.SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		if (value instanceof Boolean) {
			// commit writes at once, so the service sees the value on its next read; any value
			// that is not a Boolean must be an Integer.
			prefs.putBoolean(key, (Boolean) value).commit();
		} else {
			prefs.putInt(key, (Integer) value).commit();
		}
	}

	@Test
	public void typesLettersSymbolsEmojiAndEnter() {
		bind();
		// -1 is shift, so only 'h' is capitalised, and the space commits "Hi".
		press(-1, 'h', 'i', ' ');
		assertEquals("Hi ", text());
		// A key without codes gives its label's first char: 0xD83D starts the first emoji
		press(-2, '1', -2, 'a', -10, 0xD83D, 10);
		assertEquals("Hi 1a\uD83D\uDE00\n", text());
	}

	@Test
	public void deleteRemovesTheLastLetterOrSendsADeleteKey() {
		bind();
		// 'a' and 'b' compose "ab" and delete trims the buffer; after the space commits "a ",
		// delete goes to the editor as a key event.
		press('a', 'b', -5);
		assertEquals("a", text());
		press(' ', -5);
		assertEquals("a", text());
	}

	@Test
	public void suggestionsForTheTypedWordAndATapCommitsOne() {
		bind();
		press('h', 'e', 'l');
		assertEquals("hel", text());
		CandidateView strip = service.candidateView;
		assertTrue(stripShown());
		// Private state of CandidateView, read by reflection.
		List<String> words = ReflectionHelpers.getField(strip, "candidates");
		assertTrue(words.contains("hello") && words.contains("help"));
		for (String word : words) {
			assertTrue(word, word.startsWith("hel"));
		}
		// Left edge of each strip item: a tap one pixel into item 1 picks the second word, which
		// replaces "hel".
		int[] starts = ReflectionHelpers.getField(strip, "itemStarts");
		long now = SystemClock.uptimeMillis();
		strip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, starts[1] + 1, 5, 0));
		strip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, starts[1] + 1, 5, 0));
		assertEquals(words.get(1), text());
		assertFalse(stripShown());
		press(' ');
		assertEquals(words.get(1) + " ", text());

		// "x" has no dictionary words, so its list is shorter: a tap right of its one item picks none
		press('x');
		strip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, starts[1] + 1, 5, 0));
		strip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, starts[1] + 1, 5, 0));
		assertEquals(words.get(1) + " x", text());
	}

	@Test
	public void predictionOffShowsNoStrip() {
		// Stored before bind, so every lookup sees prediction off.
		setPreference("prediction", false);
		bind();
		press('h', 'e', 'l');
		assertEquals("hel", text());
		// The strip ends up holding an empty list, not null.
		assertTrue(((List<?>) ReflectionHelpers.getField(service.candidateView, "candidates")).isEmpty());
		assertFalse(stripShown());
	}

	@Test
	public void stripColoursFollowTheStoredTheme() {
		// Theme 3 has its own background and colour, while theme 12 gets the default colour. Each
		// bind starts a new service that reads the stored theme.
		setPreference("keyboard", 3);
		bind();
		CandidateView strip = service.candidateView;
		assertEquals(R.drawable.sg_3, shadowOf(strip.getBackground()).getCreatedFromResId());
		assertEquals(service.getColor(R.color.candidate_recommended_3),
				(int) ReflectionHelpers.getField(strip, "recommendedColor"));

		setPreference("keyboard", 12);
		bind();
		assertEquals(service.getColor(R.color.candidate_recommended),
				(int) ReflectionHelpers.getField(service.candidateView, "recommendedColor"));
	}

	@Test
	public void longPressOnEnterOpensThemeSettings() {
		bind();
		Keyboard.Key enter = key(10);
		touch(enter, MotionEvent.ACTION_DOWN);
		// Holding past the long-press delay makes the view send the options code, which opens the
		// theme screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SelectThemeActivity.class.getName(), started.getComponent().getClassName());
		touch(enter, MotionEvent.ACTION_UP);
		// The release after the long press types nothing.
		assertEquals("", text());
	}

	@Test
	public void enterKeyShowsAndRunsTheEditorsAction() {
		int[] action = {-1};
		bind(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_GO);
		editor.setOnEditorActionListener((view, actionId, event) -> {
			action[0] = actionId;
			// Returning true marks the action as handled.
			return true;
		});
		assertEquals("Go", key(10).label.toString());
		assertNull(key(10).icon);
		press(10);
		// The action ran, so no newline was typed.
		assertEquals(EditorInfo.IME_ACTION_GO, action[0]);
		assertEquals("", text());

		bind(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
		// Search gets an icon instead of a label.
		assertEquals(R.drawable.sym_keyboard_search, shadowOf(key(10).icon).getCreatedFromResId());

		// The flag that keeps enter from running the action gives the return key
		bind(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		assertNull(key(10).label);
		assertEquals(R.drawable.sym_keyboard_return, shadowOf(key(10).icon).getCreatedFromResId());
	}
}
