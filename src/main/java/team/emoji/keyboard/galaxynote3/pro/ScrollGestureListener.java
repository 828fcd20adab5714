/*
 * Turns a horizontal drag into a scroll of CandidateView and marks the view as scrolling, which
 * stops taps from picking.
 */
package team.emoji.keyboard.galaxynote3.pro;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CandidateView view;

	ScrollGestureListener(CandidateView candidateview) {
		view = candidateview;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		view.scrolling = true;
		// For example, with scroll 100, distanceX 30, width 400 and content 520, the target is
		// 130, which would show up to 530. Since that passes 520, distanceX is taken off again,
		// back to 100. Negative values are clamped to 0.
		int i = (int) (view.getScrollX() + distanceX);
		if (i < 0)
			i = 0;
		if (view.getWidth() + i > view.contentWidth)
			i -= distanceX;
		// scrollTarget follows the drag, so onDraw's animateScroll does not pull the strip back.
		view.scrollTarget = i;
		view.scrollTo(i, view.getScrollY());
		view.invalidate();
		return true;
	}

}
