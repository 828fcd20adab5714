/*
 * Shows word suggestions in a horizontal strip that can be dragged sideways, and sends the tapped
 * word to the keyboard service. setCandidates copies the list and calls onDraw with a null canvas,
 * which only lays the items out: it fills itemStarts, itemWidths and contentWidth and paints
 * nothing. The next real draw paints that same layout. Touches go first to a GestureDetector,
 * whose ScrollGestureListener moves the strip and sets scrolling and scrollTarget. Touches it does
 * not consume reach onTouchEvent, which maps the finger to an item and calls
 * SoftKeyboard.pickCandidate, so setService must be called before any pick.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {

	/**
	 * Shared empty list that clearCandidates installs, so candidates is not null after a clear and
	 * onDraw lays out zero items.
	 */
	private static final List<String> emptyList = new ArrayList();
    
	private List<String> candidates;
	/**
	 * Pixel width of each item, indexed like candidates and written by onDraw; the array has room
	 * for 32 items.
	 */
	private int itemWidths[] = new int[32];
    /**
     * Left edge of each item in content coordinates, before scrolling; the tap loop in
     * onTouchEvent compares touch positions against these.
     */
    private int itemStarts[] = new int[32];
	/**
	 * Finger x in view coordinates, or -1 when cleared; with -1 and no scroll, no item matches,
	 * because the first item starts at 0.
	 */
	private int touchX = -1;
	/**
	 * Index of the item to pick, set by onDraw's hit test or by the tap loop; -1 means there is
	 * nothing to pick.
	 */
	private int selectedIndex;
	private SoftKeyboard service;
	private Drawable selector;
	private int normalColor;
    private int recommendedColor;
	private boolean highlightFirst;
	private SharedPreferences prefs;
	/**
	 * True while ScrollGestureListener is dragging the strip and cleared on the next ACTION_DOWN;
	 * while it is true no item highlights and a lift picks nothing.
	 */
	boolean scrolling;
	/**
	 * Scroll x the strip is heading for; each onDraw calls animateScroll until getScrollX() equals
	 * it.
	 */
	int scrollTarget;
	/**
	 * Total width of all items from the last layout pass; it is the scroll range and the limit for
	 * dragging.
	 */
	int contentWidth;
	private int verticalPadding;
	private Paint paint;
	private Rect padding;
	private GestureDetector gestureDetector;
	private int otherColor;
	private Context context;
	private CustomKeyboard currentKeyboard;

	public CandidateView(Context context) {
		super(context);
		// The selector is put in the enabled, focused and pressed states once, so every highlight
		// draws in the pressed look.
		selector = context.getResources().getDrawable(android.R.drawable.list_selector_background);
		int states[] = new int[4];
		states[0] = android.R.attr.state_enabled;
		states[1] = android.R.attr.state_focused;
		states[2] = android.R.attr.state_window_focused;
		states[3] = android.R.attr.state_pressed;
		selector.setState(states);
		this.context = context;
		// prefs must be set before applyTheme runs, because applyTheme reads the theme index from
		// it.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		applyTheme(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener(this));
		setHorizontalFadingEdgeEnabled(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	/**
	 * Drops the finger position, so the next draw highlights no item.
	 */
	private void clearSelection() {
		touchX = -1;
		invalidate();
	}

	/**
	 * Moves the scroll position 20 px toward scrollTarget on each call and stops exactly on it,
	 * then requests a layout. The invalidate makes onDraw run again, and onDraw calls back here
	 * while the two values differ. For example, going from 0 to a target of 50 takes the steps 20,
	 * 40 and then 60, which is clamped to 50.
	 */
	private void animateScroll() {
		int scrollX = getScrollX();

		if (scrollTarget > scrollX) {
			scrollX += 20;
			if (scrollX >= scrollTarget) {
				scrollX = scrollTarget;
				requestLayout();
			}
		} else {
			scrollX -= 20;
			if (scrollX <= scrollTarget) {
				scrollX = scrollTarget;
				requestLayout();
			}
		}

		scrollTo(scrollX, getScrollY());
		invalidate();
	}

	/**
	 * Chooses the background and the recommended and other colors from the stored "keyboard" index
	 * 0 to 9. Any other index, such as 10 to 14 from the 15-tile theme grids, gets a plain
	 * background color. Every call builds a new Paint in normalColor at the candidate font size.
	 */
	private void applyTheme(Context context) {
		Resources r = context.getResources();

		if (prefs.getInt("keyboard", 0) == 0)
        {
            setBackgroundResource(R.drawable.sg_0);
            recommendedColor = r.getColor(R.color.candidate_recommended);
            otherColor = r.getColor(R.color.candidate_other);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 1)
        {
            setBackgroundResource(R.drawable.sg_1);
            recommendedColor = r.getColor(R.color.candidate_recommended_1);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 2)
        {
            setBackgroundResource(R.drawable.sg_2);
            recommendedColor = r.getColor(R.color.candidate_recommended_2);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 3)
        {
            setBackgroundResource(R.drawable.sg_3);
            recommendedColor = r.getColor(R.color.candidate_recommended_3);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 4)
        {
            setBackgroundResource(R.drawable.sg_4);
            recommendedColor = r.getColor(R.color.candidate_recommended_4);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 5)
        {
            setBackgroundResource(R.drawable.sg_5);
            recommendedColor = r.getColor(R.color.candidate_recommended_5);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 6)
        {
            setBackgroundResource(R.drawable.sg_6);
            recommendedColor = r.getColor(R.color.candidate_recommended_6);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 7)
        {
            setBackgroundResource(R.drawable.sg_7);
            recommendedColor = r.getColor(R.color.candidate_recommended_7);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else if (prefs.getInt("keyboard", 0) == 8)
        {
            recommendedColor = r.getColor(R.color.candidate_recommended_8);
            otherColor = r.getColor(R.color.candidate_other_for_all);
            setBackgroundResource(R.drawable.sg_8);
        }
		else if (prefs.getInt("keyboard", 0) == 9)
        {
            setBackgroundResource(R.drawable.sg_9);
            recommendedColor = r.getColor(R.color.candidate_recommended_9);
            otherColor = r.getColor(R.color.candidate_other_for_all);
        }
		else
        {
            setBackgroundColor(r.getColor(R.color.candidate_background));
            recommendedColor = r.getColor(R.color.candidate_recommended);
            otherColor = r.getColor(R.color.candidate_other);
        }
        normalColor = r.getColor(R.color.candidate_normal);
		verticalPadding = r.getDimensionPixelSize(R.dimen.candidate_vertical_padding);
		paint = new Paint();
		paint.setColor(normalColor);
		paint.setAntiAlias(true);
		paint.setTextSize(r.getDimensionPixelSize(R.dimen.candidate_font_height));
		paint.setStrokeWidth(0.0F);
	}

	/**
	 * Empties the strip and resets both the finger position and the pick index, so a stale index
	 * cannot be picked against the new list.
	 */
	public void clearCandidates() {
		candidates = emptyList;
		touchX = -1;
		selectedIndex = -1;
		invalidate();
	}

	@SuppressLint("WrongCall") 
	public void setCandidates(List<String> list, boolean completions, boolean typedWordValid) {
		clearCandidates();
		if(list != null) {
			candidates = new ArrayList(list);
		}
		highlightFirst = typedWordValid;
		// Starting at scroll 0 with a target of 0 keeps onDraw from animating back to an old
		// position.
		scrollTo(0, 0);
		scrollTarget = 0;
		
		// A layout-only pass with no canvas, so that itemStarts and contentWidth match the new
		// list before any touch arrives.
		onDraw(null);
		invalidate();
        requestLayout();
	}

	@Override
	public int computeHorizontalScrollRange() {
		return contentWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas != null) 
			super.onDraw(canvas);
		
		// Reset first, so contentWidth stays 0 when there are no candidates.
		contentWidth = 0;
		if (candidates == null)
			return;
		
		// Background padding is read once and cached. A background set later by
		// applyTheme does not update it.
		if (padding == null) {
			padding = new Rect(0, 0, 0, 0);
			if (getBackground() != null)
				getBackground().getPadding(padding);
		}
		
		int candCount = candidates.size();
		int height = getHeight();
		Rect rect = padding;
		Paint paint = this.paint;
		int touchX = this.touchX;
		int scrollX = getScrollX();
		boolean scrolling = this.scrolling;
		boolean highlightFirst = this.highlightFirst;
        // Text baseline that centers the font vertically. For example, a height of 60, a text size
        // of 30 and an ascent of -28 give 15 + 28 = 43; the text is then drawn 5 px lower, at 48.
        int adjustVertCenter = (int)(((float)height - paint.getTextSize()) / 2.0F - paint.ascent());
		int x = 0;
		for (int i = 0; i < candCount; i++) {
			String s = candidates.get(i);
			// text width plus horizontal padding on both sides
			final int itemWidth = (int) paint.measureText(s) + 80;
            itemStarts[i] = x;
            itemWidths[i] = itemWidth;
            paint.setColor(normalColor);
            // Adding scrollX moves the view-space touch into content space. For example, a touch
            // at 30 with scrollX 200 hits an item that spans 180 to 260.
            if (touchX + scrollX >= x && touchX + scrollX < x + itemWidth
                    && !scrolling)
            {
                if (canvas != null)
                {
                    canvas.translate(x, 0);
                    selector.setBounds(0, rect.top, itemWidth, height);
                    selector.draw(canvas);
                    canvas.translate(-x, 0);
                }
                selectedIndex = i;
            }
            if (canvas != null)
            {
                applyTheme(context);
                // A valid typed word makes item 0 bold in recommendedColor; otherwise item 1 gets
                // that look. A non-emphasized item 0 keeps normalColor, and every other item uses
                // otherColor.
                if ((i == 1 && !highlightFirst) || (i == 0 && highlightFirst))
                {
                    paint.setFakeBoldText(true);
                    paint.setColor(recommendedColor);
                }
                else if (i != 0)
                    paint.setColor(otherColor);
                // The text starts 40 px in, which uses half of the 80 px added to the width.
                canvas.drawText(s, x + 40, 5 + adjustVertCenter, paint);
                paint.setColor(otherColor);
                // A divider line on each item's right edge, drawn in otherColor.
                canvas.drawLine(x + itemWidth + 0.5F, rect.top, x + itemWidth + 0.5F, height + 1, paint);
                paint.setFakeBoldText(false);
            }
            x += itemWidth;
		}
        contentWidth = x;
        // Keeps the scroll animation going for one step per draw.
        if (scrollTarget != getScrollX())
            animateScroll();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int preferredWidth = 50;
		int width = resolveSize(preferredWidth, widthMeasureSpec);
		
		Rect rect = new Rect();
		selector.getPadding(rect);
		int textHeight = (int) paint.getTextSize()
				+ verticalPadding + rect.top;
		int height = resolveSize(textHeight + rect.bottom,
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events the gesture detector consumes, such as drag moves, skip this block, which is why
		// a scroll does not reset or pick.
		if (!gestureDetector.onTouchEvent(event)) {
			int action = event.getAction();
			int incomingX = (int) event.getX();
			int incomingY = (int) event.getY();
			// Stored so that the invalidate below makes onDraw highlight the item under the
			// finger.
			touchX = incomingX;
			
			switch (action) {
			// A tap picks the item under the finger unless the gesture was a scroll.
			case MotionEvent.ACTION_UP:
				if (!scrolling) {
					// the touched item is the one before the first start lying past the touch point
					for (int i = 1; i < candidates.size(); i++) {
						// For example, with starts 0, 100 and 220, a content x of 150 fails at i =
						// 1 and matches at i = 2, giving item 1. If no pair matches, selectedIndex
						// keeps the value onDraw set.
						if (touchX + getScrollX() <= itemStarts[i] && touchX + getScrollX() > itemStarts[i - 1]) {
							selectedIndex = i - 1;
							break;
						}
					}
					
					if (selectedIndex >= 0) {
						service.pickCandidate(selectedIndex, candidates);
					}
				}
				// The index and highlight are cleared after every lift, whether or not a pick
				// happened.
				selectedIndex = -1;
				clearSelection();
				requestLayout();
				break;

			// Dragging up past the top edge picks the selected item once, because selectedIndex is
			// then reset.
			case MotionEvent.ACTION_MOVE:
				if (incomingY <= 0 && selectedIndex >= 0) {
					service.pickCandidate(selectedIndex, candidates);
					selectedIndex = -1;
				}
				invalidate();
				break;

			// A new touch clears the scroll flag so that it can highlight an item.
			case MotionEvent.ACTION_DOWN:
				scrolling = false;
				invalidate();
				break;

			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Stores the keyboard reference in currentKeyboard.
	 */
	public void setCurrentKeyboard(CustomKeyboard keyboard) {
		currentKeyboard = keyboard;
	}

	/**
	 * The service receives pickCandidate calls from taps and upward drags.
	 */
	public void setService(SoftKeyboard service) {
		this.service = service;
	}

}
