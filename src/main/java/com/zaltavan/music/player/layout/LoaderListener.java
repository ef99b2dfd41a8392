package com.zaltavan.music.player.layout;

import java.util.List;

/**
 * Callback for a loader that hands its finished result list to the view.
 */
public interface LoaderListener {

	/**
	 * Puts data in the view
	 * 
	 * @param data - data to display
	 */
	public void onComplete(List<?> data);

}
