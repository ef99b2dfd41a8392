package com.zaltavan.music.player.views;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list is scrolled near its end, once per page that arrives.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

	private static final int VISIBLE_THRESHOLD = 5;
	private int mCurrentPage = 0;
	private int mPreviousTotalItemCount = 0;
	/**
	 * Starts as loading, so the first rows to arrive count as page 1 rather than prompting a
	 * request.
	 */
	private boolean mLoading = true;

	public abstract void onLoadMore(int page, int totalItemsCount);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// A load is over once the list has grown.
		if (mLoading && totalItemCount > mPreviousTotalItemCount) {
			mLoading = false;
			mPreviousTotalItemCount = totalItemCount;
			mCurrentPage++;
		}
		// With 20 rows, 10 as the first visible and 6 visible: 10 + 6 + 5 = 21 >= 20, so page 2 is
		// asked for. A page that adds no rows leaves mLoading set, so nothing more is asked for.
		if (!mLoading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
			mLoading = true;
			onLoadMore(mCurrentPage + 1, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
