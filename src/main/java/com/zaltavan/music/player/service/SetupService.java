/*
 * Rebuilds the app-wide favorites map from the favorites content provider, on the IntentService
 * worker thread. A static flag marks a load in progress, so isRunning can report it and an intent
 * that arrives mid-load is skipped. onDestroy and the end of each load both clear the flag.
 */
package com.zaltavan.music.player.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;

import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.db.MyProvider;

import java.util.concurrent.atomic.AtomicBoolean;

public class SetupService extends IntentService {
	@SuppressWarnings("unused")
	private static final String TAG = "SetupService";
	private static AtomicBoolean sIsRunning = new AtomicBoolean();

	public SetupService() {
		super("SetupService");
	}

	public SetupService(String name) {
		super("SetupService");
	}

	@Override
	public void onDestroy() {
		sIsRunning.set(false);
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (!sIsRunning.get()) {
			sIsRunning.set(true);
			try {
				ContentResolver cr = getContentResolver();

				Cursor c = cr.query(MyProvider.FAVORITE_URI, new String[] {
						"track_id", "type" }, null, null,
						null);

				MyApp app = MyApp.getInstance();
				// Cleared before reading, so rows from earlier loads don't remain. A null or empty
				// cursor leaves the map empty.
				app.clearFavoriteMap();
				if (c != null && c.moveToFirst()) {
					do {
						String id = c.getString(c
								.getColumnIndex("track_id"));

						String type = c.getString(c
								.getColumnIndex("type"));

						app.addToFavoriteMap(id, type);
					} while (c.moveToNext());
				}
				if (c != null)
					c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Also reached after a caught Exception, so a failed load doesn't leave isRunning
			// reporting true.
			sIsRunning.set(false);
		}
	}

	public static boolean isRunning() {
		return sIsRunning.get();
	}

}
