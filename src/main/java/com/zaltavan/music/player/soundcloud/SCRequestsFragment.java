/*
 * Supplies the loader plumbing shared by the SoundCloud list fragments. The loader callbacks
 * create an SCRequestsLoader bound to this fragment, show progress while it runs, append each
 * loaded batch to the adapter and to list, and show the failure view when the batch is null. After
 * the base view is built, a paginated SongsSC screen hides some or all of its pagination controls
 * based on the sort position shared from MainSC.
 */
package com.zaltavan.music.player.soundcloud;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltavan.music.player.base.RequestsFragment;

import java.util.List;

public abstract class SCRequestsFragment<T> extends RequestsFragment<T>{

	@Override
	protected LoaderManager.LoaderCallbacks<List<T>> getLoader() {
		return loaderCallbacks;
	}

	/**
	 * onCreateLoader shows progress and onLoadFinished hides it, so every load started by the
	 * loader ends with the indicator gone.
	 */
	protected LoaderManager.LoaderCallbacks<List<T>> loaderCallbacks
	= new LoaderManager.LoaderCallbacks<List<T>>() {
        @Override
        public void onLoaderReset(Loader<List<T>> loader) {
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onLoadFinished(Loader<List<T>> loader, List<T> data) {
            // Fill loaded data into the adapter.
            if (data != null) {
            	// Runs before the new rows are appended.
            	setCountItems();
            	((ArrayAdapter<T>) mAdapter).addAll(data);
            	mAdapter.notifyDataSetChanged();
                list.addAll(data);
            } else {
                //Handle Error.
            	failLoad.setVisibility(View.VISIBLE);
            }
            progress.setVisibility(View.GONE);
            // The hook also runs for a failed (null) load.
            onLoadFinishedHook(data);
        }

        @Override
        public Loader<List<T>> onCreateLoader(int id, Bundle args) {
        	progress.setVisibility(View.VISIBLE);
        	return new SCRequestsLoader<List<T>>(getActivity(), SCRequestsFragment.this);
        }
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	View view = super.onCreateView(inflater, container, savedInstanceState);
    	// Only paginated SongsSC screens react to the sort; the check is on the exact class.
    	if(isPagination && clz == SongsSC.class){
    		switch (MainSC.sSortPosition) {
    		case 1://Popularity
    			// Sorts 1, 2 and 6 keep the first six pagination items, sort 3 keeps three, and
    			// sorts 5, 7 and 8 hide the whole bar. For example, with ten items and sort 3,
    			// items 3 to 9 are hidden.
    			for(int i=6;i<mPaginationList.size();i++){
    				TextView item = mPaginationList.get(i);
    				item.setVisibility(View.GONE);
    			}
    			break;
    		case 2://Favorit
    			for(int i=6;i<mPaginationList.size();i++){
    				TextView item = mPaginationList.get(i);
    				item.setVisibility(View.GONE);
    			}
    			break;
    		case 3:
    			for(int i=3;i<mPaginationList.size();i++){
    				TextView item = mPaginationList.get(i);
    				item.setVisibility(View.GONE);
    			}
    			break;	
    		case 5:
    			//Alphabet
    		case 7:
    			//z-a
    		case 8:
    			//a-z
    			mPagimnationView.setVisibility(View.GONE);
    		
    			// Clears the grid margins so it takes the space left by the hidden pagination bar.
    			RelativeLayout.LayoutParams gridLP = (RelativeLayout.LayoutParams) grid.getLayoutParams();
    			gridLP.setMargins(0, 0, 0, 0);
    			grid.setLayoutParams(gridLP);
    			break;
    		case 6:
    			//Newest
    			for(int i=6;i<mPaginationList.size();i++){
    				TextView item = mPaginationList.get(i);
    				item.setVisibility(View.GONE);
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return view;
    }

}
