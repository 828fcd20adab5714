package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;

class OpenInputSettingsRunnable implements Runnable {

    final InputSettingsClickListener listener;
	
    OpenInputSettingsRunnable(InputSettingsClickListener listener2) {
    	listener = listener2;
    }
    
	@Override
	public void run() {
        // The action string is Settings.ACTION_INPUT_METHOD_SETTINGS.
        listener.step.startActivity(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
	}
}
