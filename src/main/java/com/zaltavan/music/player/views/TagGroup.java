package com.zaltavan.music.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its tags out left to right in rows that wrap at the group's width.
 */
public class TagGroup extends ViewGroup {

	private final int mSpacing;
	/**
	 * Zero until set; as a colour int that is fully transparent.
	 */
	private int mBrightColor;

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8dp in pixels, e.g. 16px on a screen of density 2.0.
		mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
	}

	/**
	 * The text colour of the tags made after this call.
	 */
	public void setBrightColor(int color) {
		mBrightColor = color;
	}

	public void setCustomTag(TagView tag) {
		addView(tag);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Tags may be as wide as the group, and as tall as they need.
		measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The width is the spec's size whatever its mode; the height is what the rows take.
		setMeasuredDimension(width, place(width, false));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows wrap at the laid-out width, the same value measuring used.
		place(r - l, true);
	}

	/**
	 * Walks the tags row by row, laying them out when asked, and returns the height they take.
	 */
	private int place(int width, boolean layout) {
		int x = mSpacing, y = mSpacing, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// The first tag of a row is always placed, even when wider than the group, so no empty
			// rows are made.
			if (x > mSpacing && x + w + mSpacing > width) {
				x = mSpacing;
				y += rowHeight + mSpacing;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + mSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
		// Two rows 40px high with 16px spacing give 16 + 40 + 16 + 40 + 16 = 128.
		return y + rowHeight + mSpacing;
	}

	/**
	 * One tag; state 1 is a plain, tappable tag.
	 */
	public class TagView extends TextView {

		/**
		 * An inner class, so it is made from a TagGroup and reads its mBrightColor and mSpacing.
		 */
		public TagView(Context context, int state, CharSequence text) {
			super(context);
			setText(text);
			// The colour is copied when the tag is made; a later setBrightColor leaves this tag
			// unchanged.
			setTextColor(mBrightColor);
			// Horizontal padding is twice the vertical.
			setPadding(mSpacing * 2, mSpacing, mSpacing * 2, mSpacing);
		}
	}
}
