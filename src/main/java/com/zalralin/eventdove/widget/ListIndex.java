/*
 * Only draws the index. Each letter of CommonUtil.indexLetters gets a row of height/count, and the
 * text size is 80% of either the row height or the view's width, whichever is smaller, so the
 * letters fit both ways.
 */
package com.zalralin.eventdove.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalralin.eventdove.util.CommonUtil;

/**
 * The letter index beside a list: CommonUtil.indexLetters drawn top to bottom in equal rows. The
 * hosts turn a touch's y into a letter themselves.
 */
public class ListIndex extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ListIndex(Context context) {
		super(context);
		init();
	}

	public ListIndex(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ListIndex(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setColor(0xFF666666);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String[] letters = CommonUtil.indexLetters;
		float rowHeight = (float) getHeight() / letters.length;
		paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth() * 0.8f));
		float x = getWidth() / 2f;
		for (int i = 0; i < letters.length; i++) {
			// Centres each letter in its row: with a row height of 20, an ascent of -12 and a
			// descent of 3, the baseline lands 14.5 below the row's top.
			float y = rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(letters[i], x, y, paint);
		}
	}
}
