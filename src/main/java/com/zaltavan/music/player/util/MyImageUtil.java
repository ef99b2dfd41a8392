/*
 * Supplies cover art for in-app image views, the home-screen player widget and the playing
 * notification, mostly through Picasso, with a bundled default bitmap as the fallback. The
 * constructor decodes the default and preloading bitmaps once, opens the private "covers"
 * directory and builds the widget's ComponentName, and the other methods reuse these. Local covers
 * are found in that directory by a name built from an audio id. A name that is a key in the
 * failed-image map skips the file check and shows the default at once; the map is exposed through
 * getmFaildedImage so other code can fill it.
 */
package com.zaltavan.music.player.util;

import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.model.Track;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ConcurrentHashMap;

public class MyImageUtil {
	/**
	 * This field is static and shared by every instance, so each constructor writes the same
	 * ARGB_8888, no-dither settings into it again.
	 */
	public static BitmapFactory.Options sBitmapOptionsCache = new BitmapFactory.Options();
	private Context mContext;
	private Bitmap mDefaultBitmap, mPreloadingBitmap;
	private File mCacheDir;
	private String mPackageName;
	private ComponentName mComponentName;
	private BitmapDrawable mDefaultDrawable = null;
	/**
	 * Only the keys are read in this file, as names of covers known to fail.
	 */
	private ConcurrentHashMap<String, Object> mFaildedImage;

	public MyImageUtil(Context ctx) {
		sBitmapOptionsCache.inPreferredConfig = Bitmap.Config.ARGB_8888;
		sBitmapOptionsCache.inDither = false;
		mContext = ctx;
		mFaildedImage = new ConcurrentHashMap<String, Object>();
		mDefaultBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.drop_shadow_image, sBitmapOptionsCache);
		mPreloadingBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_preloading, sBitmapOptionsCache);
		mDefaultDrawable = new BitmapDrawable(ctx.getResources(), mDefaultBitmap);
		mCacheDir = ctx.getDir("covers", Context.MODE_PRIVATE);
		mPackageName = ctx.getApplicationContext().getPackageName();
		// The widget provider class is named after the application's package with
		// ".views.PlayerWidget" appended.
		mComponentName = new ComponentName(mPackageName, mPackageName + ".views.PlayerWidget");
	}
	

	/**
	 * Задаем обложку для виджета с проигрывателем
	 * @param manager
	 * @param views
	 * @param track
	 */
	public void setThumbWidget(AppWidgetManager manager, RemoteViews views, Track track) {
	    if (track == null || TextUtils.isEmpty(track.getArtworkUrl())) {
	    	views.setImageViewBitmap(R.id.image, mDefaultBitmap);
	    }
	    else {
	        // Every placed instance of the player widget receives the loaded cover.
	        int[] ids = manager.getAppWidgetIds(mComponentName);
	        Picasso.with(mContext).load(track.getArtworkUrl()).into(views, R.id.image, ids);
	    }
	}
	
	/**
	 * Задаем обложку для уведомления в шторке
	 * @param playingNotifyId
	 * @param notification
	 * @param views
	 * @param track
	 */
	public void setThumbNotification(int playingNotifyId, Notification notification, RemoteViews views, Track track) {
		if (track == null || TextUtils.isEmpty(track.getArtworkUrl())) {
	    	views.setImageViewBitmap(R.id.image, mDefaultBitmap);
	    }
	    else {
	    	String path = track.getArtworkUrl();
	    	// Picasso loads the artwork and then updates the notification with this id so the new
	    	// image appears.
	    	Picasso.with(mContext).load(path).into(views, R.id.image, playingNotifyId, notification);	    	
	    }
	}

	/**
	 * Получаем обложку для уведомления
	 * @param track
	 * @return
	 */
	public Bitmap getThumbWidget(Track track) {
		// A preloading bitmap is returned for any non-null track; its artwork is never loaded.
		if (track == null) {
	    	return mDefaultBitmap;
	    }else{
	    	return mPreloadingBitmap;
	    }
	}
	
	/**
	 * Получаем большую картинку с трэка
	 * @param imageUrl
	 * @return
	 */
	public Bitmap loadRemoteImageBig(String imageUrl) {
		Log.i("loadRemoteBigImage", imageUrl);
		// The result is null when the URL is malformed, the connection fails or the bytes cannot
		// be decoded. The network call runs on the calling thread, so on Android this must not be
		// called from the main thread.
		Bitmap bmp = null;
		try {
			URL url = new URL(imageUrl);
			URLConnection connection = url.openConnection();
			InputStream in = connection.getInputStream();
			bmp = BitmapFactory.decodeStream(in);
			in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;		
	}

	/**
	 * Загрузка обложки для отображения в приложении.
	 * @param artworkUrl
	 * @param image
	 */
	public void loadImage(String artworkUrl, ImageView image) {
		// Nothing is set in no-images mode or for an empty URL, so the view keeps whatever image
		// it already shows.
		if (!MySettings.isNoImagesMode) {
			if (!TextUtils.isEmpty(artworkUrl)) {
				Picasso.with(mContext).load(artworkUrl).placeholder(R.drawable.ic_preloading).error(mDefaultDrawable).into(image);
			}
		}
	}

	public ConcurrentHashMap<String, Object> getmFaildedImage() {
		return mFaildedImage;
	}

	/**
	 * Загрузка обложки для отображения в приложении.
	 * @param id
	 * @param image
	 */
	public void loadImageLocal(long id, ImageView image) {
		// For example, id 42 gives the name "audio_42.png" inside the covers directory.
		String name = getAudioFilename(id);
		if(mFaildedImage.containsKey(name)){
			image.setImageBitmap(mDefaultBitmap);
		}else{
			File file = getFileCovers(name);
			// A missing or unreadable cover file gets the default bitmap directly, with no Picasso
			// request.
			if (file.exists() && file.canRead()) {    
				String artworkUrl = "file:///" + file.getAbsolutePath();
				if (!TextUtils.isEmpty(artworkUrl)) {
					Picasso.with(mContext).load(artworkUrl).placeholder(R.drawable.ic_preloading).error(mDefaultDrawable).into(image);
				}
			} else {
				image.setImageBitmap(mDefaultBitmap);
			}
		}		
	}

	public static String getAudioFilename(long id) {
		return getAudioFilename(String.valueOf(id));
	}
	public static String getAudioFilename(String id) {
		return ("audio_" + id + ".png");
	}

	public File getFileCovers(String name) {
		return new File(mCacheDir, name);
	}
}
