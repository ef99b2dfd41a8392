/*
 * Downloads tracks one at a time on the IntentService worker thread, each from an intent that
 * carries a Track under TRACK. A single notification with a fixed id shows progress; it is removed
 * on success or turned into a failure message. An ACTION_DONE broadcast then carries the track ID
 * and the outcome. A partial wake lock is held from onCreate to onDestroy. Cancellation goes
 * through a static flag that DownloadFile polls between chunks, and finished files are recorded
 * through MySql and handed to the media scanner.
 */
package com.zaltavan.music.player.download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.base.AbortDownload;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.model.Track;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadService extends IntentService implements DownloadListener {

	public static final String ACTION_DOWNLOAD = "com.zaltavan.music.player.download.action_download";
	public static final String ACTION_CANCEL = "com.zaltavan.music.player.download.action_cancel";
	public static final String ACTION_DONE = "com.zaltavan.music.player.download.action_done";

	public static final String TRACK = "track_parcelable";
	public static final String TRACK_INFO = "track_info";
	public static final String TRACK_INFO_LIST = "track_info_list";
	public static final String EXTRA_ID = "EXTRA_ID";
	public static final String EXTRA_IS_SUCCESS = "EXTRA_IS_SUCCESS";
	private static final String TAG = DownloadService.class.getSimpleName();
	private static final int NOTIFY_ID = 65431234;
	
	/**
	 * Static so DownloadFile can poll it without a reference to the service; atomic so a value set
	 * on another thread is seen by the worker thread.
	 */
	private static AtomicBoolean mIsCancelDownload = new AtomicBoolean();

	public static void setCancelDownload(boolean val) {
		mIsCancelDownload.set(val);
	}

	public static boolean isCancelDownload() {
		return mIsCancelDownload.get();
	}

	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;

	public DownloadService() {
		super("DownloadService");
	}

	private PowerManager.WakeLock wakeLock;

	@Override
	public void onDestroy() {
		// Clears any leftover cancel request and releases the wake lock taken in onCreate.
		setCancelDownload(false);
		if (wakeLock != null) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setContentTitle(getString(R.string.downloading))
				.setContentText(getString(R.string.download_in_progress))
				.setSmallIcon(android.R.drawable.stat_sys_download);

		// Tapping the notification opens AbortDownload.
		Intent notificationIntent = new Intent(this, AbortDownload.class);
		PendingIntent intentA = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		mBuilder.setContentIntent(intentA);

		// The bar stays indeterminate until the first percentage arrives.
		mBuilder.setProgress(0, 0, true);
		mBuilder.setOngoing(true);
		mNotifyManager.notify(NOTIFY_ID, mBuilder.build());
		// Keep the CPU running while the download is in progress
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Held without a timeout until onDestroy, which IntentService reaches once its queue is
		// empty.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"MyWakeLock");
		wakeLock.acquire();
	}

	@Override
	public void onProgress(int downloadSize, int totalSize, String trackName) {
		// The long cast keeps downloadSize * 100 from overflowing int past about 21 MB. Example:
		// 6,000,000 of 20,000,000 bytes gives 30 and posts, while 5,100,000 gives 25 and does not.
		int progress = (int) (((long) downloadSize * 100) / totalSize);
		// Only multiples of ten post, but several 1024-byte chunks can share a percentage, and
		// each one reposts it.
		if (progress % 10 == 0) {
			notify(progress, trackName);
		}
	}

	@Override
	public void onProgress(int progress, String trackName) {
		notify(progress, trackName);
	}

	private void notify(int progress, String trackName) {
		mBuilder.setContentTitle(trackName);
		mBuilder.setContentText("Total Downloaded " + progress + "%");
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
		// Ongoing again after an earlier download of this service failed.
		mBuilder.setOngoing(true);
		mBuilder.setProgress(100, progress, false);
		mNotifyManager.notify(NOTIFY_ID, mBuilder.build());
	}

	@Override
	public void onClearStuff(String trackName, String trackId) {
		// On success the notification is removed and receivers get EXTRA_IS_SUCCESS true.
		mNotifyManager.cancel(NOTIFY_ID);
		sendBroadcast(new Intent(ACTION_DONE).putExtra(EXTRA_ID, trackId)
				.putExtra(EXTRA_IS_SUCCESS, true));
	}

	@Override
	public void onFailed(String trackName, String trackId) {
		Log.i("onFailed", trackName);
		// Not ongoing, so the user can swipe the failure away.
		mBuilder.setOngoing(false);
		mBuilder.setContentTitle(trackName);
		mBuilder.setContentText(getString(R.string.download_failed));
		mBuilder.setProgress(0, 0, false);
		mBuilder.setSmallIcon(android.R.drawable.stat_notify_error);
		mNotifyManager.notify(NOTIFY_ID, mBuilder.build());

		sendBroadcast(new Intent(ACTION_DONE).putExtra(EXTRA_ID, trackId)
				.putExtra(EXTRA_IS_SUCCESS, false));
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound.
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Reset for each intent so that a cancel aimed at an earlier download does not stop this
		// one.
		setCancelDownload(false);
		// The intent must carry a Track, because its name is read before the try.
		Track track = intent.getParcelableExtra(TRACK);
		String title = track.getName();
		try {
			DownloadFile df = new DownloadFile(this, track);
			boolean isSuccess = df.startDownload();
			if (isSuccess) {
				String newPath = df.getDownloadedPath();
				// The path is set before MySql.addToDownload so that the stored track points at
				// the file.
				track.setPath(newPath);
				onClearStuff(title, track.getId());
				MySql.addToDownload(this, track);
				scanFile(newPath);
			} else {
				onFailed(title, track.getId());
			}
			// Runs after the outcome is reported; for a cancelled download it only removes the
			// notification.
			updateDownloadState(track, isSuccess, df.isCanceled());
		} catch (Exception e) {
			e.printStackTrace();
			onFailed(title, track.getId());
		}
	}

	/**
	 * Frees the manager's entry first. On a plain failure it then deletes any file at the track's
	 * path, reports the failure again and removes the entry; on success it reports success again.
	 */
	private void updateDownloadState(Track track, boolean isSuccess,
			boolean isCanceled) {
		DownloadManager downloadManager = DownloadManager.getInstance();
		// The manager is null if createInstance never ran, and the map steps are then skipped.
		if (downloadManager != null) {
			downloadManager.updateTrackState(track, isSuccess);
		}
		if (!isSuccess && !isCanceled) {
			String path = track.getPath();
			if (!TextUtils.isEmpty(path)) {
				File file = new File(path);
				if (file.exists())
					file.delete();
			}
			onFailed(track.getName(), track.getId());
			if (downloadManager != null) {
				downloadManager.remove(track.getId());
			}
		} else if (isSuccess) {
			onClearStuff(track.getName(), track.getId());
		} else {
			// A cancelled download, already reported as not done; its notification goes.
			mNotifyManager.cancel(NOTIFY_ID);
		}
	}

	private void scanFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			Context ctx = getApplicationContext();
			String pathImages = file.getAbsolutePath();
			// From KitKat the file goes to MediaScannerConnection with no completion callback;
			// older versions get a media-mounted broadcast with the file's URI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				MediaScannerConnection.scanFile(ctx, new String[] { pathImages },
						null, null);
			} else {
				ctx.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
								+ pathImages)));
			}
		}
	}

}
