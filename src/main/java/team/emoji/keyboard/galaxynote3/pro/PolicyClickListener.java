/*
 * Opens FaqAndPolicyActivity on its policy page by passing isPolicy as true.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Intent;
import android.view.View;

class PolicyClickListener implements android.view.View.OnClickListener {

	final Main main;

	PolicyClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(main, FaqAndPolicyActivity.class);
		i.putExtra("isPolicy", true);
		main.startActivity(i);
	}
}
