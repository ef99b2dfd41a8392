/*
 * Drives downloads from the track menu through DownloadService and checks the file, the download
 * table and the broadcasts. Helpers start MainActivity on StandIn.server(), open
 * MenuMusicSCActivity by replaying the intent a row's submenu click recorded, and run whichever
 * recorded service start matches a class. The tests cover four cases: a download that saves the
 * stream's exact bytes and their path, a refused stream that leaves only a failed notification, an
 * abort confirmed from the notification that removes the partial file, and a downloaded page that
 * orders, filters, plays and deletes. mMain is set by start and used by every helper needing a
 * context or view.
 */
package com.zaltavan.music.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.base.AbortDownload;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.download.DownloadManager;
import com.zaltavan.music.player.download.DownloadService;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.player_music.MyPlayerService;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	/**
	 * Set by start, and read by openMenu, recordedPath and grid, so start must run first in each
	 * test.
	 */
	private MainActivity mMain;

	/** MainActivity showing its songs. */
	private ListView start() throws Exception {
		StandIn.server();
		mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) mMain.findViewById(R.id.grid);
		StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** Taps the row's menu control and opens the track menu it asks for. */
	private MenuMusicSCActivity openMenu(ListView list, int position) {
		// getView builds a fresh row view for the position; clicking its submenu control makes the
		// activity start the menu, which Robolectric only records.
		list.getAdapter().getView(position, null, list).findViewById(R.id.submenu).performClick();
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		// Building the menu from the recorded intent gives it the row's track exactly as the app
		// sent it.
		return Robolectric.buildActivity(MenuMusicSCActivity.class, intent).setup().get();
	}

	/** The next service the app started of the given class. */
	private static Intent startedService(Class<?> service) {
		Intent intent;
		do {
			// Each call pops one recorded start and skips other classes; once none is left, the
			// result is null and the loop condition throws, failing the test.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!service.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}

	/** Runs the download service with the intent the app started it with. */
	private static void runDownloadService() {
		// create alone does not deliver the intent; startCommand with flags 0 and start id 1 runs
		// onStartCommand with it.
		Robolectric.buildService(DownloadService.class, startedService(DownloadService.class)).create().startCommand(0, 1);
	}

	private static File fileOf(Track track) {
		// The expected file sits in a subfolder of the public Downloads folder and is named after
		// the track, so a track named X maps to that subfolder's X.wav.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"Zaltavan Player/" + track.getName() + ".wav");
	}

	/** The file path the track's download row holds, null without a row. */
	private String recordedPath(Track track) {
		try (Cursor c = mMain.getContentResolver().query(MyProvider.DOWNLOAD_URI, null, "track_id = ?",
				new String[] { track.getId() }, null)) {
			// Only the first row for the track id is read; its stream column holds the saved file
			// path.
			return c.moveToFirst() ? c.getString(c.getColumnIndex("stream")) : null;
		}
	}

	private static Notification downloadNotification() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) takes the first notification posted and throws if none is up, so callers must run
		// after the service has shown it.
		return shadowOf(nm).getAllNotifications().get(0);
	}

	@Test
	public void menuDownloadsTheTrackIntoDownloads() throws Exception {
		ListView list = start();
		Track track = (Track) list.getAdapter().getItem(0);
		MenuMusicSCActivity menu = openMenu(list, 0);
		// A second menu for the same row is opened before any click, so it still shows the
		// download control for the in-progress check further on.
		MenuMusicSCActivity sameMenuAgain = openMenu(list, 0);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.download).getVisibility());

		menu.findViewById(R.id.download).performClick();
		assertTrue(menu.isFinishing());
		// While the download is pending, the clicked menu finishes, and a newly opened menu for
		// the row hides the download control.
		assertEquals(View.GONE, openMenu(list, 0).findViewById(R.id.download).getVisibility());
		sameMenuAgain.findViewById(R.id.download).performClick();
		// The second menu, opened earlier, still lets the click through, and the app answers with
		// the in-progress toast instead.
		assertEquals(mMain.getString(R.string.downloading_in_progress), ShadowToast.getTextOfLatestToast());

		// The service only runs now, so all the clicks above saw the download as pending.
		runDownloadService();
		// The end of isLoading for the track is taken as the end of this download, whether it
		// succeeded or failed.
		StandIn.waitFor(() -> !DownloadManager.getInstance().isLoading(track));
		byte[] stream;
		// The expected bytes are fetched straight from the track's stream URL, so the check does
		// not depend on knowing the served content.
		try (InputStream in = new URL(track.getStreamUrl()).openStream()) {
			stream = in.readAllBytes();
		}
		assertArrayEquals(stream, Files.readAllBytes(fileOf(track).toPath()));
		assertEquals(fileOf(track).getAbsolutePath(), recordedPath(track));
		// get(0) is the first broadcast sent; its success extra defaults to false here, so a
		// missing extra fails the test.
		Intent done = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(DownloadService.ACTION_DONE, done.getAction());
		assertTrue(done.getBooleanExtra(DownloadService.EXTRA_IS_SUCCESS, false));
	}

	@Test
	public void refusedStreamShowsTheFailedNotificationAndRecordsNothing() throws Exception {
		ListView list = start();
		// A row whose stream the stand-in refuses, in the menu as the list's row control opens it.
		Track track = (Track) list.getAdapter().getItem(0);
		// Only the stream URL changes; id and name stay, so fileOf and recordedPath still point at
		// this track.
		track.setStreamUrl(StandIn.server().getUrl() + "/tracks/999/stream");
		// The menu is built from a hand-made intent that carries the changed track as a Parcelable
		// under EXTRA_TRACK_PARCELABLE, so the refused URL reaches the download.
		Intent intent = new Intent(mMain, MenuMusicSCActivity.class).putExtra("EXTRA_TRACK_PARCELABLE", (Parcelable) track);
		Robolectric.buildActivity(MenuMusicSCActivity.class, intent).setup().get().findViewById(R.id.download).performClick();

		runDownloadService();
		StandIn.waitFor(() -> !DownloadManager.getInstance().isLoading(track));
		// The notification's EXTRA_TEXT must read the download_failed string once loading ends.
		assertEquals(mMain.getString(R.string.download_failed),
				downloadNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNull(recordedPath(track));
		assertFalse(fileOf(track).exists());
		// The default here is true, so the test passes only when the extra is present and false.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0)
				.getBooleanExtra(DownloadService.EXTRA_IS_SUCCESS, true));
	}

	@Test
	public void notificationCancelsTheRunningDownload() throws Exception {
		ListView list = start();
		Track track = (Track) list.getAdapter().getItem(0);
		openMenu(list, 0).findViewById(R.id.download).performClick();
		// The notification is up once the service is created; its tap is ready before the stream starts.
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
				startedService(DownloadService.class)).create();
		// getSavedIntent returns the Intent inside the notification's PendingIntent, the one a tap
		// would deliver.
		Intent tap = shadowOf(downloadNotification().contentIntent).getSavedIntent();
		// Building AbortDownload with that intent plays the tap; the dialog confirmed further on
		// is taken as the latest one shown.
		Robolectric.buildActivity(AbortDownload.class, tap).setup();
		service.startCommand(0, 1);

		// The progress maximum reaching 100 is taken as the sign that the stream is being written,
		// and the file must exist at that point.
		StandIn.waitFor(() -> downloadNotification().extras.getInt(Notification.EXTRA_PROGRESS_MAX) == 100);
		assertTrue(fileOf(track).exists());
		// Confirming the dialog must make the service stop itself, delete the partial file and
		// leave no download row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandIn.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		assertFalse(fileOf(track).exists());
		assertNull(recordedPath(track));
		// Every done broadcast, if there are any, must report failure; an empty list passes the
		// loop.
		for (Intent done : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			assertFalse(done.getBooleanExtra(DownloadService.EXTRA_IS_SUCCESS, false));
		}
	}

	private ListView grid() {
		// Looked up on each call, so it follows whichever list view the current page shows.
		return (ListView) mMain.findViewById(R.id.grid);
	}

	/**
	 * Opens the row's menu, taps download, runs the service and waits until loading ends, then
	 * returns the track for later lookups.
	 */
	private Track download(ListView list, int position) throws Exception {
		Track track = (Track) list.getAdapter().getItem(position);
		openMenu(list, position).findViewById(R.id.download).performClick();
		runDownloadService();
		StandIn.waitFor(() -> !DownloadManager.getInstance().isLoading(track));
		return track;
	}

	private Track row(int position) {
		// On the downloaded page the adapter yields Cursor rows, not Tracks, so a Track holding
		// only track_id is built; the assertions rely on Track equality matching it to the full
		// track.
		Cursor c = (Cursor) grid().getAdapter().getItem(position);
		Track track = new Track();
		track.setId(c.getString(c.getColumnIndex("track_id")));
		return track;
	}

	@Test
	public void downloadedPageListsFiltersPlaysAndDeletes() throws Exception {
		ListView list = start();
		String firstGenre = ((Track) list.getAdapter().getItem(0)).getGenre();
		int other = 1;
		// Finds the first row whose genre differs from row 0, so the genre filter later keeps
		// exactly one download; with genres P, P, Q, other stops at 2. If every row shares a
		// genre, getItem runs past the end and throws.
		while (((Track) list.getAdapter().getItem(other)).getGenre().equals(firstGenre)) {
			other++;
		}
		Track older = download(list, 0);
		Track newer = download(list, other);
		// The first download dates from long ago, so the order does not rest on the clock's seconds.
		ContentValues earlier = new ContentValues();
		earlier.put("date_added", "2000-01-01 00:00:00");
		// Setting the older download's date_added far back fixes the order used by the next
		// checks.
		mMain.getContentResolver().update(MyProvider.DOWNLOAD_URI, earlier, "track_id = ?", new String[] { older.getId() });

		mMain.findViewById(R.id.menuDownloaded).performClick();
		StandIn.waitFor(() -> grid().getAdapter() != null && grid().getAdapter().getCount() == 2);
		// The downloaded page lists the newest first: newer is row 0 and older is row 1.
		assertEquals(newer, row(0));
		assertEquals(older, row(1));
		Spinner genres = (Spinner) mMain.findViewById(R.id.spinnerType);
		// The spinner position is the index of older's genre in genres_sc, so that array's order
		// must match the spinner's; a genre not in it gives -1.
		genres.setSelection(Arrays.asList(mMain.getResources().getStringArray(R.array.genres_sc)).indexOf(older.getGenre()));
		StandIn.waitFor(() -> grid().getAdapter() != null && grid().getAdapter().getCount() == 1);
		assertEquals(older, row(0));
		// Going back to position 0 is waited on until both downloads show again.
		genres.setSelection(0);
		StandIn.waitFor(() -> grid().getAdapter() != null && grid().getAdapter().getCount() == 2);

		String path = fileOf(newer).getAbsolutePath();
		// ShadowMediaPlayer needs media info registered for a data source before it can prepare
		// it; here 5000 is the duration in ms and 0 the preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
		// performItemClick needs a view, so a fresh row view for position 0 is passed with
		// position 0 and id 0.
		grid().performItemClick(grid().getAdapter().getView(0, null, grid()), 0, 0);
		// The tap only records a start of the player service; running that start is what begins
		// playback.
		Robolectric.buildService(MyPlayerService.class, startedService(MyPlayerService.class)).create().startCommand(0, 1);
		StandIn.waitFor(() -> MyApp.getInstance().getPlayerEngine().isPlaying());
		// The playing track's stream URL must be the downloaded file's local path, not the remote
		// stream.
		assertEquals(path, MyApp.getInstance().getPlayerEngine().getPlaylist().getSelectedTrack().getStreamUrl());

		MenuMusicSCActivity menu = openMenu(grid(), 0);
		// A downloaded row's menu hides download and offers delete instead.
		assertEquals(View.GONE, menu.findViewById(R.id.download).getVisibility());
		View delete = menu.findViewById(R.id.delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// Confirming the delete must drop the row from the page, delete the file and remove its
		// download record.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandIn.waitFor(() -> grid().getAdapter().getCount() == 1);
		assertFalse(new File(path).exists());
		assertNull(recordedPath(newer));
	}
}
