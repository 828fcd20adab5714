/*
 * The service builds its three layouts when the interface is set up, and whenever an editor starts
 * it clears the word buffer and resets to letters. onKey then turns each key from the view into
 * editor edits. Letters only grow the composing buffer, which is pushed to the editor as composing
 * text and sent for a suggestion lookup. Every other output first calls commitTyped, so the
 * pending word lands before it. The buffer and currentKeyboard are the shared state, and
 * setKeyboard keeps the key view and the strip on the same layout.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

/**
 * The input method: letters, symbols and emoji keyboards under a suggestion strip. The word being
 * typed stays composing text until a space, enter, another character or a suggestion commits it.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

	/**
	 * Package-private so the tests in the same package can reach the views.
	 */
	Dictionary dictionary;
	LatinKeyboardView inputView;
	CandidateView candidateView;
	private CustomKeyboard lettersKeyboard;
	private CustomKeyboard symbolsKeyboard;
	private CustomKeyboard emojiKeyboard;
	private CustomKeyboard currentKeyboard;
	/**
	 * Always matches the editor's composing region; it is emptied when input starts or ends, so a
	 * word never carries over to another editor.
	 */
	private final StringBuilder composing = new StringBuilder();

	@Override
	public void onCreate() {
		super.onCreate();
		dictionary = new Dictionary(this);
	}

	@Override
	public void onInitializeInterface() {
		lettersKeyboard = new CustomKeyboard(this, R.xml.qwerty);
		symbolsKeyboard = new CustomKeyboard(this, R.xml.symbols);
		emojiKeyboard = new CustomKeyboard(this, R.xml.emoji);
		currentKeyboard = lettersKeyboard;
	}

	@Override
	public View onCreateInputView() {
		inputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
		inputView.setOnKeyboardActionListener(this);
		inputView.setKeyboard(currentKeyboard);
		return inputView;
	}

	@Override
	public View onCreateCandidatesView() {
		candidateView = new CandidateView(this);
		candidateView.setService(this);
		candidateView.setCurrentKeyboard(currentKeyboard);
		return candidateView;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		composing.setLength(0);
		// Only records the choice; onStartInputView applies it to the view.
		currentKeyboard = lettersKeyboard;
		// Every layout's enter key shows the new editor's action
		for (CustomKeyboard keyboard : new CustomKeyboard[]{lettersKeyboard, symbolsKeyboard, emojiKeyboard}) {
			keyboard.updateActionKey(getResources(), attribute.imeOptions);
		}
	}

	@Override
	public void onStartInputView(EditorInfo attribute, boolean restarting) {
		super.onStartInputView(attribute, restarting);
		setKeyboard(currentKeyboard);
		inputView.closing();
	}

	@Override
	public void onFinishInput() {
		super.onFinishInput();
		composing.setLength(0);
		setCandidatesViewShown(false);
	}

	@Override
	protected void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
		// The subtype can change before onCreateInputView has made the view.
		if (inputView != null) {
			inputView.setSubtypeOnSpaceKey(subtype);
		}
	}

	private void setKeyboard(CustomKeyboard keyboard) {
		currentKeyboard = keyboard;
		inputView.setKeyboard(keyboard);
		// The strip may not exist yet; it takes currentKeyboard when it is created.
		if (candidateView != null) {
			candidateView.setCurrentKeyboard(keyboard);
		}
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			handleBackspace();
			break;
		case Keyboard.KEYCODE_SHIFT:
			inputView.setShifted(!inputView.isShifted());
			break;
		case Keyboard.KEYCODE_CANCEL:
			// Commits the word first so hiding doesn't lose it.
			commitTyped();
			requestHideSelf(0);
			break;
		case Keyboard.KEYCODE_MODE_CHANGE:
			// From symbols or emoji, back to letters
			setKeyboard(currentKeyboard == lettersKeyboard ? symbolsKeyboard : lettersKeyboard);
			break;
		case -10:
			setKeyboard(emojiKeyboard);
			break;
		case -100:
			// The options key, sent by a long press in LatinKeyboardView
			startActivity(new Intent(this, SelectThemeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			break;
		default:
			// Character.isLetter decides: 'h' composes, while a digit, space or punctuation
			// commits the pending word and is then typed, so "hi" followed by ' ' gives "hi ".
			if (Character.isLetter(primaryCode)) {
				handleLetter(primaryCode);
			} else {
				commitTyped();
				// Enter runs the editor's action where it has one, else it types a new line
				if (primaryCode != '\n' || !sendDefaultEditorAction(true)) {
					getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
				}
			}
		}
	}

	@Override
	public void onText(CharSequence text) {
		// Multi-character key text: the pending word goes first so the editor keeps the order of
		// the taps.
		commitTyped();
		getCurrentInputConnection().commitText(text, 1);
	}

	private void handleLetter(int primaryCode) {
		// Shift capitalises the next letter only
		if (inputView.isShifted()) {
			primaryCode = Character.toUpperCase(primaryCode);
			inputView.setShifted(false);
		}
		composing.append((char) primaryCode);
		// setComposingText replaces the whole composing region with the buffer, so each letter
		// rewrites the word and the cursor stays after it.
		getCurrentInputConnection().setComposingText(composing, 1);
		updateCandidates();
	}

	private void handleBackspace() {
		if (composing.length() > 0) {
			// Only the buffer shrinks: "ab" becomes "a", and the editor's composing text follows.
			composing.setLength(composing.length() - 1);
			getCurrentInputConnection().setComposingText(composing, 1);
			updateCandidates();
		} else {
			// With no word pending, a real delete key event lets the editor remove the character
			// before the cursor.
			sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
		}
	}

	private void commitTyped() {
		if (composing.length() > 0) {
			getCurrentInputConnection().commitText(composing, 1);
			composing.setLength(0);
			// Hides the strip, since the committed word has no suggestions left.
			setCandidates(null, false, false);
		}
	}

	/**
	 * Looks the word being typed up while prediction is on; unset counts as on, as
	 * PrefranceActivity shows it.
	 */
	private void updateCandidates() {
		// The preference is read on every keystroke, so a change takes effect on the next letter
		// without restarting input.
		if (composing.length() > 0
				&& PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prediction", true)) {
			// toString hands the task a snapshot, so later keystrokes don't change the word it
			// looks up.
			new SuggestionQueryTask(this).execute(new String[]{composing.toString()});
		} else {
			setCandidates(null, false, false);
		}
	}

	public void setCandidates(List<String> suggestions, boolean completions, boolean typedWordValid) {
		// Null and empty lists both hide the candidates area.
		setCandidatesViewShown(suggestions != null && !suggestions.isEmpty());
		if (candidateView != null) {
			candidateView.setCandidates(suggestions, completions, typedWordValid);
		}
	}

	/**
	 * Commits the picked word in place of the word being typed and clears the strip.
	 */
	public void pickCandidate(int index, List<String> suggestions) {
		// commitText replaces the composing word with the pick, and index must lie inside
		// suggestions. No space is added after it.
		getCurrentInputConnection().commitText(suggestions.get(index), 1);
		composing.setLength(0);
		setCandidates(null, false, false);
	}

	/**
	 * These listener callbacks do nothing: presses, releases and swipes have no effect.
	 */
	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
