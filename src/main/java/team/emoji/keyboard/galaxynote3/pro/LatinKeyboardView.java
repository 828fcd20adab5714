/*
 * Keyboard view that turns a long press on four particular keys into one onKey call with code -100
 * to the attached listener. Every other key's long press is left to the standard KeyboardView
 * handling.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

public class LatinKeyboardView extends KeyboardView {
	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected boolean onLongPress(Keyboard.Key key) {
		// Long-pressing these keys sends the options key code (-100)
		boolean isReturn = false;
		// Only the first code of each key is compared; 10 is the newline character, so a long
		// press on a key whose primary code is 10 takes this branch.
		if (key.codes[0] == 10) {
			getOnKeyboardActionListener().onKey(-100, null);
			isReturn = true;
		} else if (key.codes[0] == -11) {
			getOnKeyboardActionListener().onKey(-100, null);
			isReturn = true;
		} else if (key.codes[0] == -12) {
			getOnKeyboardActionListener().onKey(-100, null);
			isReturn = true;
		} else if (key.codes[0] == -10) {
			getOnKeyboardActionListener().onKey(-100, null);
			isReturn = true;
		} else
			{
				// Returning the parent's result keeps its default long-press behaviour for all
				// other keys.
				isReturn = super.onLongPress(key);
			}

		return isReturn;
	}

	void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
		// The subtype argument is not read; the call only forces every key to be redrawn.
		invalidateAllKeys();
	}
}
