package team.emoji.keyboard.galaxynote3.pro;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

class CustomKey extends Keyboard.Key {

	public CustomKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
		super(res, parent, x, y, parser);
	}
	
    /**
     * A Keyboard.KEYCODE_CANCEL key is hit-tested 10 px higher. It takes touches up
     * to 10 px below its bottom edge and gives up 10 px at its top.
     */
    @Override
    public boolean isInside(int x, int y) {
        return codes[0] == Keyboard.KEYCODE_CANCEL ?
                super.isInside(x, y - 10) : super.isInside(x, y);
    }
}
