/*
 * Backs the 15-tile theme grid on the preferences screen. Each tile is inflated once and its views
 * are kept in a PrefViewHolder stored as the view's tag. Recycled tiles are then refilled with
 * that position's name, its "image_<position>" drawable, and a checkmark on the theme stored under
 * "keyboard".
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PrefGridAdapter extends BaseAdapter {

	final PrefranceActivity activity;

	public PrefGridAdapter(PrefranceActivity prefranceactivity,
			Context context) {
		activity = prefranceactivity;
	}

	@Override
	public int getCount() {
		// A fixed 15 tiles, whatever the length of themeNames.
		return 15;
	}

	@Override
	public Object getItem(int i) {
		// Items carry no data object; the click listener only uses the position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View tempView = convertView;
		LayoutInflater layoutinflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		PrefViewHolder viewHolder;

		if (tempView == null) {
			// The view holder is created only for newly inflated tiles; a recycled tile reuses the
			// one in its tag.
			tempView = layoutinflater.inflate(R.layout.grid_item, null);
			viewHolder = new PrefViewHolder(this);
			viewHolder.icon = (ImageView) tempView
					.findViewById(R.id.imageView1);
			viewHolder.checkmark = (ImageView) tempView
					.findViewById(R.id.imageView2);
			viewHolder.container = (RelativeLayout) tempView
					.findViewById(R.id.mainLay);
			viewHolder.label = (TextView) tempView
					.findViewById(R.id.textView1);
			tempView.setTag(viewHolder);
		} else {
			viewHolder = (PrefViewHolder) tempView.getTag();
		}

		// Any exception here, such as themeNames having fewer than 15 entries, is caught, and the
		// tile keeps whatever label and icon it had before.
		try {
			viewHolder.label.setText(activity.themeNames[position]);
			// The drawable is looked up by the name "image_" plus the position, so tile 3 shows
			// image_3.
			int drawableResourceId = activity.getResources().getIdentifier("image_" + position,
					"drawable", "team.emoji.keyboard.galaxynote3.pro");
			viewHolder.icon.setImageResource(drawableResourceId);
		} catch (Exception e) {
		}
		// Both branches set visibility, because a recycled view may still carry another tile's
		// checkmark.
		if (activity.preferences.getInt("keyboard", 0) == position)
			viewHolder.checkmark.setVisibility(View.VISIBLE);
		else
			viewHolder.checkmark.setVisibility(View.GONE);
		return tempView;
	}
}
