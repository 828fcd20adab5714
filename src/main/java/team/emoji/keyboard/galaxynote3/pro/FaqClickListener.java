/*
 * Opens FaqAndPolicyActivity on its FAQ page by passing isPolicy as false.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;
import android.view.View;

class FaqClickListener implements android.view.View.OnClickListener {

	final Main main;

	FaqClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(main, FaqAndPolicyActivity.class);
		// false selects the FAQ; PolicyClickListener sends true for the policy page.
		i.putExtra("isPolicy", false);
		main.startActivity(i);
	}
}
