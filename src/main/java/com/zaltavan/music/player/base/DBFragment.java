/*
 * Connects a LoaderManager cursor loader to a CursorAdapter by swapping in each cursor it
 * delivers.
 */
package com.zaltavan.music.player.base;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.CursorAdapter;

/**
 * A list page fed by a cursor loader; subclasses say which query to run.
 */
public abstract class DBFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Hides BaseFragment's mAdapter; subclasses must set this one before the first load finishes.
	 */
	protected CursorAdapter mAdapter;

	protected abstract Loader<Cursor> getCursorLoader(int id, Bundle args);

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return getCursorLoader(id, args);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor the loader is about to close, so the list stops reading from it.
		mAdapter.swapCursor(null);
	}
}
