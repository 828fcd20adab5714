package team.emoji.keyboard.galaxynote3.pro;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * Keyboard that remembers its enter key, so the enter key can show the editor's action.
 */
public class CustomKeyboard extends Keyboard {

	private Key enterKey;
	private Key spaceKey;

	public CustomKeyboard(Context context, int layoutTemplateResId) {
		super(context, layoutTemplateResId);
	}

	/**
	 * Nothing changes when the layout has no key with code 10.
	 */
	void updateActionKey(Resources r, int actionId) {
		if (enterKey != null) {
			Key key;
			// The mask keeps the action byte plus the 0x40000000 flag bit. A value with that flag
			// set exceeds 5 and falls to the return icon. Cases 2 to 5 are EditorInfo's GO,
			// SEARCH, SEND and NEXT.
			switch (0x400000ff & actionId) {
			case 2: // '\002'
				key = enterKey;
				key.iconPreview = null;
				key.icon = null;
				key.label = r.getText(R.string.label_go_key);
				break;

			case 3: // '\003'
				key = enterKey;
				key.icon = r.getDrawable(R.drawable.sym_keyboard_search);
				key.label = null;
				break;

			case 4: // '\004'
				key = enterKey;
				key.iconPreview = null;
				key.icon = null;
				key.label = r.getText(R.string.label_send_key);
				break;

			case 5: // '\005'
				key = enterKey;
				key.iconPreview = null;
				key.icon = null;
				key.label = r.getText(R.string.label_next_key);
				break;

			default:
				key = enterKey;
				key.icon = r.getDrawable(R.drawable.sym_keyboard_return);
				key.label = null;
				break;
			}
		}
	}

	@Override
	protected Key createKeyFromXml(Resources r, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
		Key key = new CustomKey(r, parent, x, y, parser);
		// 10 is newline and 32 is space. If several keys share a code, the last one parsed is
		// kept.
		if (key.codes[0] == 10)
			this.enterKey = key;
		else if (key.codes[0] == 32)
			this.spaceKey = key;
		return key;
	}

}
