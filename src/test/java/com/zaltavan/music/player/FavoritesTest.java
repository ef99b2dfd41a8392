/*
 * Tests the favorites feature from end to end on a fixed 360x800 dp screen: the favorites table
 * written through MySql, the in-memory favorite map in MyApp that SetupService refills, the track
 * menu, the playlist screens, and the favorites page with its spinner, filter, drag and
 * multi-select. Each test begins with start, which runs StandIn.server(), builds MainActivity and
 * waits for the list to lay out rows. Helpers take Robolectric's recorded activity and service
 * starts in order and build those screens from them. until advances the main looper's clock in 10
 * ms steps while it polls. Assertions read both the rows laid out on screen and the favorites
 * table through the content resolver.
 */
package com.zaltavan.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.layout.MakePlaylistActivity;
import com.zaltavan.music.player.layout.MoveToOtherPlaylistActivity;
import com.zaltavan.music.player.layout.MoveToPlaylistActivity;
import com.zaltavan.music.player.layout.MoveToPlaylistBatchActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.service.SetupService;
import com.zaltavan.music.player.soundcloud.MainFavorite;
import com.zaltavan.music.player.submenu.ActionFavoriteActivity;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FavoritesTest {

	/**
	 * Set by start before each test, and replaced whenever a test calls start again.
	 */
	private MainActivity mMain;

	@Before
	public void start() throws Exception {
		// A spinner's selection is reported at its layout, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// The same server call is made on every start, including the second start of the restart
		// test.
		StandIn.server();
		mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getChildCount counts row views that are laid out, not adapter items, and that depends on
		// the screen size given in @Config.
		until(() -> grid().getChildCount() > 1);
	}

	@After
	public void end() {
		// Cleared so the property does not carry over into other test classes run in the same JVM.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** Job 1: the favorite map is filled from the table at start, and the track menu reads it. */
	@Test
	public void afterARestartTheTrackMenuKnowsTheFavorites() throws Exception {
		MySql.addToPlaylist(mMain, song(0), "");
		// A restart: the table keeps the row, the map in memory starts empty.
		MyApp.getInstance().clearFavoriteMap();
		// Old service starts are dropped so that refill takes the SetupService started by the
		// second start.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		start();
		// The map must hold exactly the one stored favorite once SetupService has run.
		refill(() -> MyApp.getInstance().getFavoriteMap().size() == 1);

		Activity menu = menuOf(grid(), 0);
		// Row 0 is the stored favorite, so its menu offers remove and move but not add; row 1 is
		// not, so its menu shows the reverse.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.removeFavorite).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.moveFavorite).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.addToFavorite).getVisibility());
		menu = menuOf(grid(), 1);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.addToFavorite).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.removeFavorite).getVisibility());
	}

	/** Job 2: track menu, add to favorites, a new playlist made there, the track into it. */
	@Test
	public void addToFavoritesIntoANewPlaylist() throws Exception {
		Track track = song(0);
		// The add click starts MoveToPlaylistActivity, which is then built from the recorded
		// intent.
		menuOf(grid(), 0).findViewById(R.id.addToFavorite).performClick();
		MoveToPlaylistActivity move = Robolectric.buildActivity(MoveToPlaylistActivity.class,
				nextActivity()).setup().get();
		// The new button starts MakePlaylistActivity for a result, so that intent is taken from
		// the for-result record.
		move.findViewById(R.id.newButton).performClick();
		MakePlaylistActivity make = Robolectric.buildActivity(MakePlaylistActivity.class,
				shadowOf(move).getNextStartedActivityForResult().intent).setup().get();
		make.findViewById(R.id.create).performClick();
		// An empty name is refused with the empty_field toast and the screen stays open.
		assertEquals(make.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
		assertFalse(make.isFinishing());
		((EditText) make.findViewById(R.id.playlist)).setText("Road");
		make.findViewById(R.id.create).performClick();
		assertTrue(make.isFinishing());
		// Robolectric passes no result between activities built by hand, so make's result code and
		// intent are handed to move through receiveResult.
		shadowOf(move).receiveResult(new Intent(move, MakePlaylistActivity.class),
				shadowOf(make).getResultCode(), shadowOf(make).getResultIntent());
		ListView playlists = (ListView) move.findViewById(R.id.grid);
		until(() -> playlists.getChildCount() == 1);
		assertEquals("Road", text(playlists, 0, R.id.title));
		// Tapping the only playlist, Road, files the track there and closes move.
		playlists.performItemClick(playlists.getChildAt(0), 0, 0);
		until(move::isFinishing);

		// Spinner position 1 is the first named playlist, which is expected to hold the one track.
		ListView favorites = favorites(1, 1);
		assertEquals(track.getName(), text(favorites, 0, R.id.title));
		// The table check pairs the track id with Road, joined by a space.
		assertEquals(Arrays.asList(track.getId() + " Road"), table("track_id", "playlist_name"));
	}

	/** Job 3: a favorite's menu renames it (not with an empty field), moves it and removes it. */
	@Test
	public void aFavoritesMenuRenamesMovesAndRemovesIt() throws Exception {
		Track first = song(0), second = song(1);
		MySql.createPlaylist(mMain, "A");
		MySql.createPlaylist(mMain, "B");
		MySql.addToPlaylist(mMain, first, "A");
		MySql.addToPlaylist(mMain, second, "A");
		// Position 1 shows playlist A, the first named one, with its two tracks.
		ListView list = favorites(1, 2);

		menuOf(list, 0).findViewById(R.id.renameFavorite).performClick();
		// An empty rename is refused with the empty_field toast, and the row keeps its title.
		dialogEdit(R.id.titleEdit, "");
		until(() -> mMain.getString(R.string.empty_field).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(first.getName(), text(list, 0, R.id.title));
		menuOf(list, 0).findViewById(R.id.renameFavorite).performClick();
		dialogEdit(R.id.titleEdit, "New title");
		until(() -> "New title".equals(text(list, 0, R.id.title)));

		menuOf(list, 0).findViewById(R.id.moveFavorite).performClick();
		MoveToOtherPlaylistActivity move = Robolectric.buildActivity(
				MoveToOtherPlaylistActivity.class, nextActivity()).setup().get();
		ListView playlists = (ListView) move.findViewById(R.id.grid);
		until(() -> playlists.getChildCount() == 2);
		// Tapping index 1 of the two playlists picks B, so the renamed first track leaves A and
		// only the second track stays shown.
		playlists.performItemClick(playlists.getChildAt(1), 1, 1);
		until(() -> list.getChildCount() == 1);
		assertEquals(second.getName(), text(list, 0, R.id.title));

		list.getChildAt(0).findViewById(R.id.submenu).performClick();
		Intent intent = nextActivity();
		// The menu intent from a favorites row carries the favorite flag and the name of the
		// playlist it was shown in.
		assertTrue(intent.getBooleanExtra("EXTRA_IS_FAVORITE", false));
		assertEquals("A", intent.getStringExtra("EXTRA_PLAYLIST_NAME"));
		Robolectric.buildActivity(MenuMusicSCActivity.class, intent).setup().get()
				.findViewById(R.id.removeFavorite).performClick();
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		until(() -> list.getChildCount() == 0);
		// Only the first track is left, now in B with the new name and its own artist; the removed
		// second track has no row.
		assertEquals(Arrays.asList(first.getId() + " B New title " + first.getArtistName()),
				table("track_id", "playlist_name", "track_name", "artist_name"));
	}

	/** Job 4: the page's spinner, stored order, filter, row tap and the playlist actions. */
	@Test
	public void theFavoritesPageShowsFiltersPlaysAndEditsPlaylists() throws Exception {
		Track first = song(0), second = song(1), third = song(2);
		MySql.createPlaylist(mMain, "A");
		MySql.createPlaylist(mMain, "B");
		MySql.addToPlaylist(mMain, first, "A");
		MySql.addToPlaylist(mMain, second, "A");
		MySql.addToPlaylist(mMain, third, "B");
		ListView list = favorites(1, 2);
		Spinner spinner = (Spinner) mMain.findViewById(R.id.spinnerLayout);
		// The spinner lists all_favorite first, then the playlists in creation order.
		assertEquals(Arrays.asList(mMain.getString(R.string.all_favorite), "A", "B"), items(spinner));
		// Playlist A shows its tracks in the order they were added.
		assertEquals(Arrays.asList(first.getName(), second.getName()), titles(list));

		// The filter runs through the adapter, and waiting on the child count lets it finish on
		// the looper.
		list.setFilterText(second.getName());
		until(() -> list.getChildCount() == 1);
		assertEquals(second.getName(), text(list, 0, R.id.title));
		list.clearTextFilter();
		until(() -> list.getChildCount() == 2);

		// Cleared so that the next recorded service start is the play request sent by the tap.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(Constant.ACTION_PLAY, play.getAction());
		// Position 1 picks the second track, and Track equality decides the match.
		assertEquals(second, MyApp.getInstance().getPlayerEngine().getPlaylist().getSelectedTrack());

		ActionFavoriteActivity action = playlistAction();
		action.findViewById(R.id.rename).performClick();
		dialogEdit(R.id.titleEdit, "C");
		// Renaming A to C rebuilds the spinner items in place.
		until(() -> items(spinner).equals(
				Arrays.asList(mMain.getString(R.string.all_favorite), "C", "B")));
		// The page also swaps in a new list view, so grid() must differ from the old list before
		// its rows are counted.
		until(() -> grid() != list && grid().getChildCount() == 2);

		action = playlistAction();
		action.findViewById(R.id.delete).performClick();
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		// Deleting the shown playlist without removing its songs leaves two spinner items and
		// falls back to all favorites, where all three tracks show.
		until(() -> items(spinner).size() == 2 && grid().getChildCount() == 3);
		assertEquals(0, spinner.getSelectedItemPosition());
		// The deleted playlist's two tracks stay in the table, with only their playlist name
		// changed; the third keeps B.
		assertEquals(Arrays.asList(first.getId() + " ", second.getId() + " ", third.getId() + " B"),
				table("track_id", "playlist_name"));

		// B deleted with its songs: the third song is no favorite any more.
		favorites(1, 1);
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// Started services are cleared just before the delete so refill takes the SetupService it
		// triggers.
		playlistAction().findViewById(R.id.delete).performClick();
		((CheckBox) ShadowAlertDialog.getLatestDialog().findViewById(R.id.checkboxIsRemoveItems)).setChecked(true);
		// With checkboxIsRemoveItems checked, confirming must also drop B's songs from the
		// favorites.
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		refill(() -> !MyApp.getInstance().isFavorite(third));
		// Only the first two track ids remain in the table.
		assertEquals(Arrays.asList(first.getId(), second.getId()), table("track_id"));
	}

	@Test
	public void aPendingSpinnerRebuildEndsWithTheFavoritesPage() throws Exception {
		// All favorites with no rows, which is enough to get the page and its spinner built.
		favorites(0, 0);
		// The page fragment sits in R.id.main, and its private mHandler is read through reflection
		// so queued work can be checked.
		MainFavorite page = (MainFavorite) mMain.getFragmentManager().findFragmentById(R.id.main);
		Handler handler = ReflectionHelpers.getField(page, "mHandler");
		mMain.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
		// idle delivers the broadcast before the songs page is opened.
		shadowOf(Looper.getMainLooper()).idle();
		mMain.findViewById(R.id.menuSongs).performClick();
		// Three seconds of clock let any delayed work on the handler fall due after the page has
		// been left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// This holds only when no message or callback is still queued on that handler.
		assertFalse(handler.hasMessagesOrCallbacks());
	}

	@Test
	public void aRowIsFoundByItsOwnUriAndATrackByItsId() throws Exception {
		Track track = song(0);
		MySql.createPlaylist(mMain, "A");
		MySql.addToPlaylist(mMain, track, "A");
		track.setPath("/sdcard/Download/a.mp3");
		MySql.addToDownload(mMain, track);
		ContentResolver resolver = mMain.getContentResolver();
		// Appending the track id to either table's URI reaches that table's row by track_id, not
		// by _id.
		for (Uri table : new Uri[] { MyProvider.FAVORITE_URI, MyProvider.DOWNLOAD_URI }) {
			try (Cursor c = resolver.query(Uri.withAppendedPath(table, track.getId()), null, null, null, null)) {
				assertTrue(c.moveToFirst());
				assertEquals(track.getId(), c.getString(c.getColumnIndex("track_id")));
			}
		}
		Uri playlist;
		try (Cursor c = resolver.query(MyProvider.PLAYLIST_URI, null, null, null, null)) {
			c.moveToFirst();
			// Playlists are instead addressed by their numeric _id, appended through ContentUris.
			playlist = ContentUris.withAppendedId(MyProvider.PLAYLIST_URI, c.getLong(c.getColumnIndex("_id")));
		}
		ContentValues name = new ContentValues();
		name.put("playlist_name", "B");
		// Update and delete on the single-playlist URI must each touch exactly one row.
		assertEquals(1, resolver.update(playlist, name, null, null));
		try (Cursor c = resolver.query(playlist, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("B", c.getString(c.getColumnIndex("playlist_name")));
		}
		assertEquals(1, resolver.delete(playlist, null, null));

		// The same track streamed and downloaded is one track.
		Track downloaded = new Track();
		downloaded.setId(track.getId());
		downloaded.setStreamUrl(track.getPath());
		// A HashSet holding both keeps one, so Track equality and hashing match on the id even
		// though the other fields differ.
		assertEquals(1, new HashSet<Track>(Arrays.asList(track, downloaded)).size());
	}

	/** Job 5: the drag button lets a row be moved; the new order is stored and shown again. */
	@Test
	public void aDraggedRowKeepsItsNewPlace() throws Exception {
		for (int i = 0; i < 3; i++) {
			MySql.addToPlaylist(mMain, song(i), "");
		}
		ListView list = favorites(0, 3);
		List<String> before = titles(list);
		// With drag on, taps move rows: the first tap picks row 0 and the second drops it at row
		// 2.
		mMain.findViewById(R.id.dragButton).performClick();
		list.performItemClick(list.getChildAt(0), 0, 0);
		list.performItemClick(list.getChildAt(2), 2, 0);
		// Moving the first of three rows to the end gives the old rows 1, 2, 0, so X, Y, Z becomes
		// Y, Z, X.
		List<String> after = Arrays.asList(before.get(1), before.get(2), before.get(0));
		until(() -> titles(list).equals(after));
		// Opening the page again reads the order back from storage, so the new order must have
		// been saved.
		assertEquals(after, titles(favorites(0, 3)));
	}

	/** Job 6: several favorites removed at once, several downloads added to a playlist at once. */
	@Test
	public void severalRowsAreRemovedFromFavoritesOrAddedFromDownloads() throws Exception {
		for (int i = 0; i < 3; i++) {
			MySql.addToPlaylist(mMain, song(i), "");
		}
		for (int i = 3; i < 5; i++) {
			Track track = song(i);
			// These two tracks become downloads, each with its own file path built from its id.
			track.setPath("/sdcard/Music/" + track.getId() + ".mp3");
			MySql.addToDownload(mMain, track);
		}
		MySql.createPlaylist(mMain, "D");
		ListView list = favorites(0, 3);
		List<String> titles = titles(list);
		// Rows 0 and 2 are selected, and the selection count reads 2 items.
		select(list, 0, 2);
		assertEquals("2 " + mMain.getString(R.string.items),
				text(mMain.getWindow().getDecorView(), R.id.selectionDetails));
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// With favorites selected, this menu removes them after the confirmation, which leaves
		// only the middle title.
		mMain.findViewById(R.id.menuChekedMultiSelect).performClick();
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		until(() -> titles(grid()).equals(Arrays.asList(titles.get(1))));
		// The map must shrink to the one favorite left.
		refill(() -> MyApp.getInstance().getFavoriteMap().size() == 1);

		mMain.findViewById(R.id.menuDownloaded).performClick();
		until(() -> grid().getChildCount() == 2);
		// The downloaded page lists the two downloads, and both are selected.
		select(grid(), 0, 1);
		mMain.findViewById(R.id.menuChekedMultiSelect).performClick();
		// On the downloaded page the same menu button opens the batch playlist picker instead.
		MoveToPlaylistBatchActivity batch = Robolectric.buildActivity(
				MoveToPlaylistBatchActivity.class, nextActivity()).setup().get();
		ListView playlists = (ListView) batch.findViewById(R.id.grid);
		// D is the only playlist, so it is the one row.
		until(() -> playlists.getChildCount() == 1);
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		playlists.performItemClick(playlists.getChildAt(0), 0, 0);
		until(batch::isFinishing);
		// Both downloads must now be favorites once the map is refilled.
		refill(() -> MyApp.getInstance().isFavorite(song(3)) && MyApp.getInstance().isFavorite(song(4)));
		// Sets are compared so that the order of the two rows in D (spinner position 1) does not
		// matter.
		assertEquals(new HashSet<String>(Arrays.asList(song(3).getName(), song(4).getName())),
				new HashSet<String>(titles(favorites(1, 2))));
	}

	// Helpers: the main list, a song of the start page, the app's screens and dialogs.

	private ListView grid() {
		return (ListView) mMain.findViewById(R.id.grid);
	}

	private Track song(int i) {
		// The start page's tracks are cached on the first call, so later indices still mean those
		// songs after the page changes.
		if (mSongs == null) {
			mSongs = new ArrayList<Track>();
			for (int j = 0; j < grid().getAdapter().getCount(); j++) {
				mSongs.add((Track) grid().getAdapter().getItem(j));
			}
		}
		return mSongs.get(i);
	}

	/**
	 * Null until song first runs; JUnit 4 makes a new instance for each test, so the cache lasts
	 * one test.
	 */
	private List<Track> mSongs;

	private ListView favorites(int spinnerPosition, int count) throws Exception {
		// Opens the favorites page, selects the spinner position and waits until both the adapter
		// count and the laid-out rows equal count.
		mMain.findViewById(R.id.menuFavorite).performClick();
		// The spinner exists only once the favorites page is in place.
		until(() -> mMain.findViewById(R.id.spinnerLayout) != null);
		((Spinner) mMain.findViewById(R.id.spinnerLayout)).setSelection(spinnerPosition);
		until(() -> grid() != null && grid().getAdapter().getCount() == count
				&& grid().getChildCount() == count);
		// The list is looked up again because the page may have swapped in a new view.
		return grid();
	}

	private Activity menuOf(ListView list, int row) {
		// Uses the laid-out child, so the row must be on screen.
		list.getChildAt(row).findViewById(R.id.submenu).performClick();
		return Robolectric.buildActivity(MenuMusicSCActivity.class, nextActivity()).setup().get();
	}

	private ActionFavoriteActivity playlistAction() {
		mMain.findViewById(R.id.actionButton).performClick();
		return Robolectric.buildActivity(ActionFavoriteActivity.class, nextActivity()).setup().get();
	}

	private static Intent nextActivity() {
		// Pops the oldest activity start not yet taken, so calls must follow the order in which
		// the starts happened.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void dialogEdit(int id, String value) {
		// Acts on the latest dialog shown, so it must be called right after the click that opened
		// it.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(id)).setText(value);
		dialogButton(AlertDialog.BUTTON_POSITIVE);
	}

	private static void dialogButton(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
	}

	/** Runs the SetupService that the app started next, then waits until the favorite map holds. */
	private static void refill(BooleanSupplier map) throws Exception {
		Intent[] setup = new Intent[1];
		// A one-slot array lets the lambda keep the intent it pops; the first service start
		// recorded must then be SetupService.
		until(() -> (setup[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		assertEquals(SetupService.class.getName(), setup[0].getComponent().getClassName());
		// Running the service is what refills the map, and the condition is then waited on.
		Robolectric.buildService(SetupService.class, setup[0]).create().startCommand(0, 1);
		until(map);
	}

	/** A long press on the first row starts the selection; a tap adds another. */
	private static void select(ListView list, int first, int second) throws Exception {
		// setItemChecked marks the first row directly, and performItemClick with the second row's
		// id adds it to the selection.
		list.setItemChecked(first, true);
		list.performItemClick(list.getChildAt(second), second, list.getItemIdAtPosition(second));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(ListView list, int row, int id) {
		// Reads the laid-out child, so the row must be on screen.
		return text(list.getChildAt(row), id);
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		// Only laid-out rows are read, so titles beyond the visible area are not included.
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(text(list, i, R.id.title));
		}
		return titles;
	}

	private static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			items.add((String) spinner.getAdapter().getItem(i));
		}
		return items;
	}

	/** The favorites table, a row a line, the given columns joined by spaces, by track id. */
	private static List<String> table(String... columns) {
		List<String> rows = new ArrayList<String>();
		// Sorting by track_id keeps row order stable; columns track_id and playlist_name on a row
		// give "12 Road".
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				MyProvider.FAVORITE_URI, columns, null, null, "track_id");
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder(c.getString(0));
			for (int i = 1; i < columns.length; i++) {
				row.append(' ').append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}

	/** Runs the main looper, its clock going on, until the condition holds. */
	private static void until(BooleanSupplier condition) throws InterruptedException {
		StandIn.waitFor(() -> {
			// Each poll moves the main looper's clock on by 10 ms and runs what falls due, so
			// delayed UI work keeps going while StandIn.waitFor polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			return condition.getAsBoolean();
		});
	}
}
