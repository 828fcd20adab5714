/*
 * Keeps the four child views of one theme tile, found once and reused through the view's tag.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PrefViewHolder {

	final PrefGridAdapter owner;
	ImageView checkmark;
	ImageView icon;
	RelativeLayout container;
	TextView label;

	PrefViewHolder(PrefGridAdapter prefgridadapter) {
		owner = prefgridadapter;
	}
}
