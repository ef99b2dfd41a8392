/*
 * Fetches one page of tracks off the main thread. It uses the fragment's current item count as the
 * offset and chooses the API call from the fragment's concrete class.
 */
package com.zaltavan.music.player.soundcloud;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import com.zaltavan.music.player.api.SCAPI;

public class SCRequestsLoader<T> extends AsyncTaskLoader<T>{
	private SCRequestsFragment mInstance;
	private Class<?> clz;
	private SCAPI mApiSC;
	
	public SCRequestsLoader(Context context, SCRequestsFragment rf) {
		super(context);
		mInstance = rf;
		// The exact runtime class is stored, so the equality checks below miss subclasses of these
		// fragments.
		clz = rf.getClass();
		mApiSC = SCAPI.instance;
	}

	@Override
	public T loadInBackground() {
		T result = null;
		// The items already loaded decide where the next page starts.
		int offset = mInstance.getCountItems();
		Log.i("|||", "OFFSET " + offset);
		if(clz == SongsSC.class){
			result = (T) mApiSC.getTracks(offset);
		}else if(clz == ByArtistSC.class){
			result = (T) mApiSC.getArtistTracks(offset, mInstance.getIds());
		}else if(clz == GenreSC.class){
			GenreSC cur = (GenreSC) mInstance;
			result = (T) mApiSC.getGenreTracks(offset, cur.getGenre());
		}else if(clz == SearchSC.class){
			SearchSC search = (SearchSC) mInstance;
			String query = search.getQuery();
			String genre = search.getGenre();
			result = (T) mApiSC.getSearchTracks(offset, query, genre);
		}			
		return result;
	}	
}
