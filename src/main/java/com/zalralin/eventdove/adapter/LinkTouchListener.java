/*
 * Makes links in a message TextView clickable by touch: it maps the touch point to a text offset
 * and runs the first ClickableSpan found there.
 */
package com.zalralin.eventdove.adapter;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 点击链接后各个操作
 */
class LinkTouchListener implements View.OnTouchListener{
	
	final SessionAdapter adapter;

	/**初始化*/
	LinkTouchListener(SessionAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		CharSequence text = ((TextView) v).getText();
		Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
		TextView widget = (TextView) v;
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Removing padding and adding scroll turns view coordinates into layout coordinates;
			// for example, x 50 with left padding 10 and no scroll gives 40.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				}
				// Consuming ACTION_DOWN over a link lets the view get the ACTION_UP that fires the
				// click; touches elsewhere return false.
				return true;
			}
		}
		return false;
	}
}
