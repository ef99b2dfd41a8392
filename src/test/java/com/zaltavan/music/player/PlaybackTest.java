/*
 * Robolectric tests that drive the main screen's songs list, player bar, volume panel,
 * notification, widget and playlist screen together with the player service. setUp calls
 * StandIn.server(), clears Picasso's singleton, makes every MediaPlayer report 200 s, keeps the
 * shadow of the newest player in mPlayer, then builds MainActivity and waits for its list to fill.
 * Clicks only queue service intents, so runServices delivers them all to one MyPlayerService and
 * then idles the main looper so the screen catches up. tearDown destroys that service when a test
 * started one.
 */
package com.zaltavan.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.layout.TracksListActivity;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.player_music.MyPlayerService;
import com.zaltavan.music.player.player_music.MyPlaylist;
import com.zaltavan.music.player.util.MyUtils;
import com.zaltavan.music.player.views.PlayerWidget;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	/**
	 * Lifecycle handle for the activity built in setUp; some tests take it through pause and
	 * resume, or pause, stop and destroy.
	 */
	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;
	private ListView mList;
	/**
	 * Null until runServices meets the first service intent.
	 */
	private ServiceController<MyPlayerService> mService;
	// The MediaPlayer the engine opened last.
	private ShadowMediaPlayer mPlayer;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		// Picasso keeps the context of the test that first used it; each test starts its own app.
		ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
		// Every stream plays 200 s and is ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
		// Each new player overwrites mPlayer, so after a track change the assertions read the new
		// track's player, not the one created by the tap.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayer = shadow);
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views can be found and clicked.
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		mList = (ListView) mActivity.findViewById(R.id.grid);
		// Tests read rows by position, so setUp waits until the adapter exists and holds at least
		// one row.
		StandIn.waitFor(() -> mList.getAdapter() != null && mList.getAdapter().getCount() > 0);
	}

	@After
	public void tearDown() {
		// Tests that never queue a service intent leave mService null, and there is nothing to
		// destroy.
		if (mService != null) {
			mService.destroy();
		}
	}

	/** Taps a row of the songs list and runs the service intents the tap started. */
	private Track tapRow(int position) {
		// The view argument is null; the list's click listener gets the position and the adapter's
		// id for it.
		mList.performItemClick(null, position, mList.getItemIdAtPosition(position));
		runServices();
		// The track is read at the same position after the services ran, so the caller can compare
		// it with what the bar shows.
		return (Track) mList.getAdapter().getItem(position);
	}

	/**
	 * Drains the intents queued on the application: the first one builds and creates the service,
	 * and each one, the first included, goes through startCommand, so one service instance sees
	 * every command in order. Idling the main looper afterwards runs the work that the service and
	 * the activity posted, such as bar updates.
	 */
	private void runServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (mService == null) {
				mService = Robolectric.buildService(MyPlayerService.class, intent).create();
			}
			mService.withIntent(intent).startCommand(0, 1);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a view on the main screen, then delivers any service intents the click queued.
	 */
	private void click(int id) {
		mActivity.findViewById(id).performClick();
		runServices();
	}

	private Track row(int position) {
		return (Track) mList.getAdapter().getItem(position);
	}

	private List<Track> tracks() {
		List<Track> tracks = new ArrayList<Track>();
		for (int i = 0; i < mList.getAdapter().getCount(); i++) {
			tracks.add(row(i));
		}
		return tracks;
	}

	private String text(int id) {
		return ((TextView) mActivity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id that the button's current drawable was created from, for comparison
	 * with MyTheme and R.drawable ids.
	 */
	private int image(int id) {
		return shadowOf(((ImageButton) mActivity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tappedSongPlaysInThePlayerBar() {
		Track track = tapRow(2);

		assertEquals(View.VISIBLE, mActivity.findViewById(R.id.playerBar).getVisibility());
		assertEquals(track.getName(), text(R.id.titleSong));
		assertEquals(track.getArtistName(), text(R.id.artistSong));
		assertEquals(track.getGenre(), text(R.id.genreSong));
		assertEquals(MyUtils.secondsToString(track.getDuration()), text(R.id.fullTime));
		assertEquals(MyTheme.pause, image(R.id.play));
		// Three and a half seconds after the tap, the label and the seek bar both show 3, so the
		// bar counts whole seconds and the label floors 3.5 s to 0:03.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals("0:03", text(R.id.currentTime));
		assertEquals(3, ((SeekBar) mActivity.findViewById(R.id.seekBar)).getProgress());
	}

	@Test
	public void playerBarButtonsBeforeASongIsChosenDoNothing() {
		// A new window's bar can be opened before any song is chosen.
		for (int id : new int[] { R.id.play, R.id.next, R.id.shuffle, R.id.repeat, R.id.menuPlayerButton }) {
			// Each click goes through runServices, so any intent a button sent would reach the
			// service before the checks below.
			click(id);
		}
		// The engine still has no playlist, and menuPlayerButton opened no activity.
		assertNull(MyApp.getInstance().getPlayerEngine().getPlaylist());
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	@Test
	public void playlistKeepsItsOrderAfterARemovalAndAModeSwitchBeforeASelection() {
		// Uses MyPlaylist directly, with no engine or service involved.
		MyPlaylist playlist = new MyPlaylist();
		playlist.addTracks(tracks().subList(0, 3));
		playlist.setPlaylistPlaybackMode(MyPlaylist.PlaylistPlaybackMode.SHUFFLE);
		assertEquals(row(0), playlist.getSelectedTrack());
		// Trace: [r0, r1, r2] becomes [r0, r2] after the removal, so select(1) gives r2; adding r3
		// makes [r0, r2, r3].
		playlist.remove(1);
		playlist.select(1);
		assertEquals(row(2), playlist.getSelectedTrack());
		playlist.addTrack(row(3));
		// Even in SHUFFLE mode, the entry after r2 is r3, in the order the tracks were added.
		playlist.selectNext(true);
		assertEquals(row(3), playlist.getSelectedTrack());
	}

	@Test
	public void playerBarButtonsPauseSkipAndWrap() {
		tapRow(0);

		// The first play click pauses the track and swaps the icon to play; the second click
		// resumes it and swaps the icon back to pause.
		click(R.id.play);
		assertEquals(MyTheme.play, image(R.id.play));
		assertFalse(mPlayer.isReallyPlaying());
		click(R.id.play);
		assertEquals(MyTheme.pause, image(R.id.play));
		assertTrue(mPlayer.isReallyPlaying());
		// The last row has no artwork, which the notification and the widget then go without.
		click(R.id.prev);
		// Previous from the first row wraps to the last row, and playback goes on.
		assertEquals(row(mList.getAdapter().getCount() - 1).getName(), text(R.id.titleSong));
		assertTrue(mPlayer.isReallyPlaying());
		// Two nexts go from the last row to row 0 and then to row 1; the data source check reads
		// the player made for row 1.
		click(R.id.next);
		click(R.id.next);
		assertEquals(row(1).getName(), text(R.id.titleSong));
		assertEquals(DataSource.toDataSource(row(1).getStreamUrl()), mPlayer.getDataSource());
	}

	@Test
	public void repeatKeepsTheTrackAtItsEndAndShuffleReorders() {
		tapRow(0);

		// With repeat on, a completed track starts again instead of advancing.
		click(R.id.repeat);
		assertEquals(R.drawable.ic_repeat_active, image(R.id.repeat));
		mPlayer.invokeCompletionListener();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(row(0).getName(), text(R.id.titleSong));
		assertTrue(mPlayer.isReallyPlaying());
		click(R.id.repeat);
		assertEquals(MyTheme.repeat, image(R.id.repeat));
		// With repeat off, completion advances from row 0 to row 1.
		mPlayer.invokeCompletionListener();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(row(1).getName(), text(R.id.titleSong));

		// Turning shuffle on reorders the engine's playlist away from the list's order, and the
		// bar shows the first entry of the new order.
		click(R.id.shuffle);
		assertEquals(R.drawable.ic_shuffle_active, image(R.id.shuffle));
		List<Track> order = MyApp.getInstance().getPlayerEngine().getPlaylist().getPlaylistCopy();
		assertNotEquals(tracks(), order);
		assertEquals(order.get(0).getName(), text(R.id.titleSong));
		click(R.id.shuffle);
		assertEquals(MyTheme.shuffle, image(R.id.shuffle));
	}

	@Test
	public void seekAndVolumeBarsDriveThePlayer() {
		tapRow(0);

		SeekBar seek = (SeekBar) mActivity.findViewById(R.id.seekBar);
		seek.setProgress(60);
		// setProgress makes no touch, so the test calls onStopTrackingTouch itself to end the
		// drag; 60 s plus the 1.5 s that pass afterwards gives 61 s, shown as 1:01.
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("1:01", text(R.id.currentTime));

		SeekBar volume = (SeekBar) mActivity.findViewById(R.id.volumSeekBar);
		volume.setProgress(40);
		// A volume progress of 40 becomes a player volume of 0.4, read here from the left channel.
		shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
		assertEquals(0.4f, mPlayer.getLeftVolume(), 0.001f);
		ToggleButton mute = (ToggleButton) mActivity.findViewById(R.id.soundImage);
		// Mute sets the volume to 0, and unmute restores the 0.4 set before, not full volume.
		mute.performClick();
		assertEquals(0f, mPlayer.getLeftVolume(), 0.001f);
		mute.performClick();
		assertEquals(0.4f, mPlayer.getLeftVolume(), 0.001f);
		// After next, mPlayer is the new track's player, which starts at the chosen 0.4.
		click(R.id.next);
		assertEquals(0.4f, mPlayer.getLeftVolume(), 0.001f);
	}

	@Test
	public void volumePanelFadesOutFiveSecondsAfterItsLastShowUnlessTouched() {
		View sound = mActivity.findViewById(R.id.sound);
		View panel = mActivity.findViewById(R.id.soundSec);
		sound.performClick();
		sound.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The third click is the last show; had the timer counted from the first click, the panel
		// would already be fading at 6.5 s.
		sound.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Five seconds after the last show the fade-out starts from the full panel; a touch stops it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		// 3500 + 1499 ms leaves the clock 1 ms short of five seconds after the third click, and
		// runOneTask runs only the next queued task, so the alpha is read as the fade begins.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(1f, panel.getAlpha(), 0f);
		View volume = mActivity.findViewById(R.id.volumSeekBar);
		long now = SystemClock.uptimeMillis();
		// A touch down on the volume bar counts as touching the panel; two seconds later the panel
		// is still fully shown.
		volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(1f, panel.getAlpha(), 0f);
	}

	@Test
	public void closedScreenAndStoppedServiceLetGoOfTheEngine() {
		tapRow(0);
		MyPlayerService service = mService.get();
		// The handler and the widget timer are read by reflection before teardown, so they can
		// still be checked once the service is gone.
		Handler handler = ReflectionHelpers.getField(service, "mHandler");
		Runnable widgetTimer = ReflectionHelpers.getField(service, "updateWidgetRunnable");

		// The screen closes first, then the service; afterwards the engine holds no listener and
		// the timer is no longer queued.
		mController.pause().stop().destroy();
		mService.destroy();
		// Cleared so that tearDown does not destroy the service a second time.
		mService = null;
		assertNull(ReflectionHelpers.getField(MyApp.getInstance().getPlayerEngine(), "mListener"));
		assertFalse(handler.hasCallbacks(widgetTimer));
	}

	@Test
	public void notificationShowsTheTrackAndItsButtonsAct() {
		tapRow(1);
		NotificationManager manager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);

		assertEquals(row(1).getName(), notificationTitle(manager));
		// The user leaves the app and comes back; at the track's end the notification follows.
		mController.pause().resume();
		// Completion moves playback to row 2, and the notification title follows, although the
		// activity has been through pause and resume.
		mPlayer.invokeCompletionListener();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(row(2).getName(), notificationTitle(manager));
		// Buttons in the applied notification view send service intents, so runServices delivers
		// them before the bar is checked.
		notificationView(manager).findViewById(R.id.prev).performClick();
		runServices();
		assertEquals(row(1).getName(), text(R.id.titleSong));
		notificationView(manager).findViewById(R.id.play).performClick();
		runServices();
		assertFalse(mPlayer.isReallyPlaying());
		// Stop removes the notification posted under PLAYING_NOTIFY_ID, and the service stops
		// itself.
		notificationView(manager).findViewById(R.id.stop).performClick();
		runServices();
		assertNull(shadowOf(manager).getNotification(MyPlayerService.PLAYING_NOTIFY_ID));
		assertTrue(shadowOf(mService.get()).isStoppedBySelf());
	}

	@Test
	public void playlistButtonListsThePlayingListAndSkips() {
		tapRow(1);

		mActivity.findViewById(R.id.playlist).performClick();
		// The playlist button starts an activity rather than a service, so the screen is built
		// here from the started intent.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		TracksListActivity tracksList = Robolectric.buildActivity(TracksListActivity.class, intent).setup().get();
		ListView list = (ListView) tracksList.findViewById(R.id.list);
		// The list holds as many tracks as the songs list, and only the playing row is drawn in
		// MyTheme.currentColor.
		assertEquals(mList.getAdapter().getCount(), list.getAdapter().getCount());
		assertEquals(row(1).getName(), ((TextView) tracksList.findViewById(R.id.title)).getText().toString());
		assertEquals(MyTheme.currentColor, rowColor(list, 1));
		assertNotEquals(MyTheme.currentColor, rowColor(list, 2));
		// Picking row 3 plays it through the service and closes the playlist screen.
		list.performItemClick(null, 3, 3);
		runServices();
		assertEquals(row(3).getName(), text(R.id.titleSong));
		assertTrue(tracksList.isFinishing());
	}

	@Test
	public void ringingCallPausesPlayback() {
		tapRow(0);

		TelephonyManager phone = (TelephonyManager) mService.get().getSystemService(Context.TELEPHONY_SERVICE);
		// Sets the call state on the TelephonyManager that the service gets; idling delivers the
		// change.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(mPlayer.isReallyPlaying());
		assertEquals(MyTheme.play, image(R.id.play));
	}

	@Test
	public void failedStreamShowsTheErrorAndOfflineTheNoInternetLine() {
		tapRow(0);
		String error = mActivity.getString(R.string.error);

		// An IO error on the player shows the error text as a toast and returns the button to
		// play.
		mPlayer.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertEquals(MyTheme.play, image(R.id.play));
		ConnectivityManager network = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		// With no active network, the next failure's toast adds the no_internet text on a second
		// line below the error.
		click(R.id.next);
		mPlayer.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(error + "\n" + mActivity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds the row view fresh, with no recycled view, and returns the title's text color.
	 */
	private int rowColor(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getCurrentTextColor();
	}

	private String notificationTitle(NotificationManager manager) {
		return ((TextView) notificationView(manager).findViewById(R.id.title)).getText().toString();
	}

	/**
	 * Applies the notification's content RemoteViews to a new view on each call, so every lookup
	 * sees the latest notification posted under PLAYING_NOTIFY_ID.
	 */
	private View notificationView(NotificationManager manager) {
		return shadowOf(manager).getNotification(MyPlayerService.PLAYING_NOTIFY_ID).contentView
				.apply(mActivity, null);
	}

	@Test
	@Config(shadows = ShadowWidgetManager.class)
	public void widgetShowsThePromptThenThePlayingTrack() {
		// The Config swaps in ShadowWidgetManager, so updates sent for the PlayerWidget provider
		// reach the widget created here.
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(mActivity));
		int widget = widgets.createWidget(PlayerWidget.class, R.layout.widget_player);
		// Before any track is chosen, the widget shows the choose_songs prompt.
		assertEquals(mActivity.getString(R.string.choose_songs), widgetText(widgets, widget, R.id.title));

		tapRow(1);
		assertEquals(row(1).getName(), widgetText(widgets, widget, R.id.title));
		assertEquals(row(1).getGenre(), widgetText(widgets, widget, R.id.desc));
		// The widget's prev button sends a service intent; playback goes from row 1 back to row 0
		// in both the widget and the bar.
		widgets.getViewFor(widget).findViewById(R.id.prev).performClick();
		runServices();
		assertEquals(row(0).getName(), widgetText(widgets, widget, R.id.title));
		assertEquals(row(0).getName(), text(R.id.titleSong));
	}

	private String widgetText(ShadowAppWidgetManager widgets, int widget, int id) {
		return ((TextView) widgets.getViewFor(widget).findViewById(id)).getText().toString();
	}

	/** Robolectric drops updates sent for a provider's component; they go to its widgets here. */
	@Implements(AppWidgetManager.class)
	public static class ShadowWidgetManager extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// getAppWidgetIds gives the ids created for the provider, so each of those widgets
			// gets the same views; with none created, the array is empty and nothing is updated.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}
}
