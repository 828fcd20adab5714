/*
 * Loads a key layout from XML, builds every key as a CustomKey, and remembers the keys with code
 * 10 (enter) and code 32 (space) as they are created. updateActionKey relabels the stored enter
 * key to match an editor's action, so it only has an effect once the layout has been loaded.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

public class CustomKeyboard extends Keyboard {

	private Key enterKey;
	private Key spaceKey;

	public CustomKeyboard(Context context, int layoutTemplateResId) {
		super(context, layoutTemplateResId);
	}

	/**
	 * GO, SEND and NEXT give a text label and clear the icons; SEARCH and every other action, such
	 * as IME_ACTION_DONE, show an icon and no label. The call does nothing if the layout has no
	 * key with code 10.
	 */
	void updateActionKey(Resources r, int actionId) {
		if (enterKey != null) {
			// The mask keeps the action plus IME_FLAG_NO_ENTER_ACTION. A value with that flag set
			// matches no case and falls to the return icon.
			switch ((EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION) & actionId) {
			case EditorInfo.IME_ACTION_GO:
				// The icon and its preview are cleared so the label shows in their place.
				enterKey.iconPreview = null;
				enterKey.icon = null;
				enterKey.label = r.getText(R.string.label_go_key);
				break;

			case EditorInfo.IME_ACTION_SEARCH:
				enterKey.icon = r.getDrawable(R.drawable.sym_keyboard_search);
				enterKey.label = null;
				break;

			case EditorInfo.IME_ACTION_SEND:
				enterKey.iconPreview = null;
				enterKey.icon = null;
				enterKey.label = r.getText(R.string.label_send_key);
				break;

			case EditorInfo.IME_ACTION_NEXT:
				enterKey.iconPreview = null;
				enterKey.icon = null;
				enterKey.label = r.getText(R.string.label_next_key);
				break;

			default:
				enterKey.icon = r.getDrawable(R.drawable.sym_keyboard_return);
				enterKey.label = null;
				break;
			}
		}
	}

	@Override
	protected Key createKeyFromXml(Resources r, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
		Key key = new CustomKey(r, parent, x, y, parser);
		// Only the first code of each key is checked. If there are duplicates, a later key with
		// the same code replaces the one stored earlier.
		if (key.codes[0] == 10)
			this.enterKey = key;
		else if (key.codes[0] == 32)
			this.spaceKey = key;
		return key;
	}

}
