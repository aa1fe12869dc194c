/*
 * Lays out its two children itself: the menu, sized to the width minus behindOffset, and the
 * full-width content, shifted right by offset. Every movement, animated by the Scroller or dragged
 * by touch, goes through setOffset, which clamps the value and places both children again without
 * a layout pass. showMenu and showContent set menuShowing first and then animate. onLayout
 * recomputes offset from menuShowing whenever no animation runs.
 */
package com.zalralin.eventdove.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A left sliding menu: the menu lies behind, the content above it slides right to uncover it,
 * leaving the behind offset of the content in view. The content can be dragged (as the touch mode
 * allows), and a tap on the uncovered edge of the content closes the menu.
 */
public class SlidingMenu extends ViewGroup {

	/**
	 * Drag to open only from the content's left margin.
	 */
	public static final int TOUCHMODE_MARGIN = 0;

	/**
	 * Drag to open from anywhere on the content.
	 */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	/**
	 * No drag to open.
	 */
	public static final int TOUCHMODE_NONE = 2;

	private View menu;
	private View content;

	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	/**
	 * Default 0.33: with a 300-pixel menu at offset 0, the menu's left edge sits at (0 - 300) *
	 * 0.33 = -99.
	 */
	private float behindScrollScale = 0.33f;
	private int touchModeAbove = TOUCHMODE_MARGIN;

	private boolean menuShowing;

	/**
	 * The content's left edge: 0 closed, getMenuWidth() open.
	 */
	private int offset;

	private final Scroller scroller;
	private final int touchSlop;
	/**
	 * 48 density-independent pixels, e.g. 144 pixels at density 3: the strip from which a
	 * margin-mode drag may start.
	 */
	private final int marginWidth;

	private float downX;
	private float lastX;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		// Index 0 makes the menu draw first, beneath the content, even if setContent ran earlier.
		addView(menu, 0);
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(content);
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/**
	 * How much of the content stays in view while the menu shows.
	 */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * How far the menu moves along with the content: 0 stays still, 1 moves with it.
	 */
	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		slideTo(getMenuWidth());
	}

	public void showContent() {
		menuShowing = false;
		slideTo(0);
	}

	private int getMenuWidth() {
		// Never negative: a behindOffset wider than the view gives a zero-width menu, while 1080 -
		// 120 gives 960.
		return Math.max(getWidth() - behindOffset, 0);
	}

	private void slideTo(int target) {
		scroller.abortAnimation();
		if (getWidth() == 0) {
			// Not laid out yet: onLayout places the content from menuShowing.
			requestLayout();
			return;
		}
		// Starts from the current offset, so an interrupted slide carries on from where the
		// content is; any distance takes 250 ms.
		scroller.startScroll(offset, 0, target - offset, 0, 250);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setOffset(scroller.getCurrX());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (menu != null) {
			// The menu gets exactly the width getMenuWidth returns, so the open content's left
			// edge meets the menu's right edge.
			menu.measure(MeasureSpec.makeMeasureSpec(Math.max(width - behindOffset, 0),
					MeasureSpec.EXACTLY), heightSpec);
		}
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Skipping this while the scroller runs stops a layout pass from snapping the content to
		// its end position mid-animation.
		if (scroller.isFinished()) {
			offset = menuShowing ? getMenuWidth() : 0;
		}
		placeChildren();
	}

	private void setOffset(int value) {
		// Clamps to 0..getMenuWidth(), so a drag past either end stops the content there.
		offset = Math.max(0, Math.min(value, getMenuWidth()));
		placeChildren();
		invalidate();
	}

	private void placeChildren() {
		int width = getWidth();
		int height = getHeight();
		int menuWidth = getMenuWidth();
		if (menu != null) {
			// Open, this gives 0; closed, it gives -menuWidth times behindScrollScale, so a scale
			// of 1 puts the menu fully off-screen.
			int left = (int) ((offset - menuWidth) * behindScrollScale);
			menu.layout(left, 0, left + menuWidth, height);
			menu.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (content != null) {
			content.layout(offset, 0, offset + width, height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadowDrawable != null && offset > 0) {
			shadowDrawable.setBounds(offset - shadowWidth, 0, offset, getHeight());
			shadowDrawable.draw(canvas);
		}
	}

	/**
	 * Whether a drag starting at x may move the content.
	 */
	private boolean canDrag(float x) {
		if (menuShowing) {
			// While open, only a drag that starts on the uncovered content strip, at or past
			// offset, may move it.
			return x >= offset;
		}
		switch (touchModeAbove) {
		case TOUCHMODE_FULLSCREEN:
			return true;
		case TOUCHMODE_MARGIN:
			return x <= marginWidth;
		default:
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			lastX = x;
			dragging = false;
			// While the menu shows, the uncovered content only closes it.
			return menuShowing && x >= offset;
		case MotionEvent.ACTION_MOVE:
			// Judged by where the gesture began, not where the finger is now, so a drag that
			// started outside the margin never takes over.
			if (canDrag(downX) && Math.abs(x - downX) > touchSlop) {
				dragging = true;
				lastX = x;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			lastX = x;
			dragging = false;
			return canDrag(x);
		case MotionEvent.ACTION_MOVE:
			if (!dragging && canDrag(downX) && Math.abs(x - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				scroller.abortAnimation();
				// Moves by the change since the previous event, not since downX, so once clamping
				// holds at an edge the content turns back as soon as the finger does.
				setOffset(offset + (int) (x - lastX));
			}
			lastX = x;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// Release snaps to the nearer end: with a 960-pixel menu, offset 481 opens and 480
				// closes.
				if (offset > getMenuWidth() / 2) {
					showMenu();
				} else {
					showContent();
				}
			} else if (menuShowing && downX >= offset) {
				// ACTION_CANCEL takes this path too, so a cancelled touch that began on the
				// uncovered strip also closes the menu.
				showContent();
			}
			dragging = false;
			return true;
		}
		return false;
	}
}
