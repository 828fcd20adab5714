/*
 * Run after a delay from InputSettingsClickListener; it opens the system screen where input
 * methods are turned on.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;
import android.provider.Settings;

class OpenInputSettingsRunnable implements Runnable {

    final InputSettingsClickListener listener;
	
    OpenInputSettingsRunnable(InputSettingsClickListener listener) {
    	this.listener = listener;
    }
    
	@Override
	public void run() {
        // Step1 is reached through the listener that created this runnable.
        listener.step.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
	}
}
