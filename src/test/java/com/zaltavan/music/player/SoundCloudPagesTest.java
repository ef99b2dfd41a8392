/*
 * Tests the SoundCloud pages against the server object from StandIn.server(): paging, sorting, the
 * failed-load banner, genre tags, the artist page, text, genre and voice search, and row contents.
 * Expected titles are computed from the server's JSON tracks, kept in server order, and compared
 * with the adapter's track names. Because pages load later, each check polls through
 * StandIn.waitFor. The system property sc.api.url holds the API address, and the @After method
 * points it back at the server so that a bad address set by one test does not carry over to the
 * next.
 */
package com.zaltavan.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.base.NewWindowActivity;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.soundcloud.MainSC;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;
import com.zaltavan.music.player.views.TagGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SoundCloudPagesTest {

	@After
	public void pointAtStandIn() throws Exception {
		// Resets the API address after every test, including the one that sets an address where
		// loading fails.
		System.setProperty("sc.api.url", StandIn.server().getUrl());
	}

	@Test
	public void songsPageTurnsPagesAndSorts() throws Exception {
		// The server's JSON tracks, in server order, are the source of every expected title list.
		List<JSONObject> tracks = StandIn.server().getTracks();
		MainActivity activity = start();

		activity.findViewById(R.id.three).performClick();
		// Page three starts at index 2 × ITEMS_COUNT and runs to the last track, so it can be
		// shorter than a full page.
		List<String> pageThree = titles(tracks.subList(2 * MySettings.ITEMS_COUNT, tracks.size()));
		StandIn.waitFor(() -> titles(activity).equals(pageThree));

		Spinner sort = (Spinner) activity.findViewById(R.id.spinnerType);
		// The sort spinner has nine entries, and position 8 sorts a-z by title.
		assertEquals(9, sort.getCount());
		sort.setSelection(8); // a-z
		List<JSONObject> sorted = new ArrayList<JSONObject>(tracks);
		// String order is case-sensitive, so upper-case titles come before lower-case ones.
		sorted.sort(Comparator.comparing((JSONObject t) -> t.optString("title")));
		StandIn.waitFor(() -> titles(activity).equals(titles(sorted.subList(0, MySettings.ITEMS_COUNT))));

		// Back to the default sort, which asks for no order, also once the page is built again.
		sort.setSelection(0);
		// Position 0 brings back the first page in server order.
		StandIn.waitFor(() -> titles(activity).equals(titles(tracks.subList(0, MySettings.ITEMS_COUNT))));
		start();
		assertEquals("", MainSC.sSortString);
	}

	@Test
	public void failedLoadShowsBannerAndTapLoadsAgain() throws Exception {
		StandIn.server();
		// Port 1 on the loopback address, where the first load fails and the banner appears.
		System.setProperty("sc.api.url", "http://127.0.0.1:1");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String failText = activity.getString(R.string.dialog_fail_load);
		// The banner is found by its dialog_fail_load text anywhere in the window.
		StandIn.waitFor(() -> findText(activity.getWindow().getDecorView(), failText) != null);
		View banner = findText(activity.getWindow().getDecorView(), failText);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// The property goes back to the server's address before the tap, so the reload fills a
		// page and hides the banner.
		pointAtStandIn();
		banner.performClick();
		StandIn.waitFor(() -> titles(activity).size() == MySettings.ITEMS_COUNT);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void genreTagOpensThatGenresTracks() throws Exception {
		MainActivity activity = start();
		openMenu(activity, R.id.menuGenres);
		TagGroup tags = (TagGroup) activity.findViewById(R.id.tag_group);
		String[] genres = activity.getResources().getStringArray(R.array.genres_sc);
		// There is one tag per entry of genres_sc; the last tag lying lower than the first shows
		// that the tags wrap onto more than one line.
		assertEquals(genres.length, tags.getChildCount());
		assertTrue(tags.getChildAt(genres.length - 1).getTop() > tags.getChildAt(0).getTop());

		View jazz = findText(tags, "Jazz");
		jazz.performClick();
		NewWindowActivity page = open(activity, NewWindowActivity.class);
		// Expected: every server track whose genre is exactly Jazz, in server order; the new
		// page's logo shows the genre.
		List<String> expected = titles(only(t -> t.optString("genre").equals("Jazz")));
		StandIn.waitFor(() -> titles(page).equals(expected));
		assertEquals("Jazz", ((TextView) page.findViewById(R.id.logo)).getText().toString());
	}

	@Test
	public void trackMenuArtistOpensThatArtistsTracks() throws Exception {
		MainActivity activity = start();
		Track track = (Track) list(activity).getAdapter().getItem(0);
		// The row's submenu opens MenuMusicSCActivity, and its artist entry opens a
		// NewWindowActivity.
		row(activity, 0).findViewById(R.id.submenu).performClick();
		MenuMusicSCActivity menu = open(activity, MenuMusicSCActivity.class);
		menu.findViewById(R.id.artist).performClick();
		NewWindowActivity page = open(menu, NewWindowActivity.class);
		// Tracks whose user id, read as a string, equals the tapped track's artist id; the logo
		// shows the artist's name.
		List<String> expected = titles(only(t -> t.optJSONObject("user").optString("id").equals(track.getArtistId())));
		StandIn.waitFor(() -> titles(page).equals(expected));
		assertEquals(track.getArtistName(), ((TextView) page.findViewById(R.id.logo)).getText().toString());
	}

	@Test
	public void searchFindsByTextAndGenreAndOffersTheQueryAgain() throws Exception {
		MainActivity activity = start();
		openMenu(activity, R.id.menuSearch);
		((Spinner) activity.findViewById(R.id.spinnerType)).setSelection(
				Arrays.asList(activity.getResources().getStringArray(R.array.genres_sc)).indexOf("Rock"));
		// The genre spinner is set to the position of Rock in genres_sc, and idling lets the
		// selection be handled before the search.
		shadowOf(Looper.getMainLooper()).idle();
		AutoCompleteTextView box = (AutoCompleteTextView) activity.findViewById(R.id.searchEdit);
		box.setText("river");
		activity.findViewById(R.id.searchButton).performClick();
		// The title match ignores case, and genre must be Rock; the size assert keeps an empty
		// result from passing.
		List<String> expected = titles(only(t -> t.optString("genre").equals("Rock")
				&& t.optString("title").toLowerCase().contains("river")));
		assertTrue(expected.size() > 0);
		StandIn.waitFor(() -> titles(activity).equals(expected));

		// The search stores its query through MyProvider, and the wait is for exactly one stored
		// row.
		StandIn.waitFor(() -> count(activity) == 1);
		box.setText("riv");
		// Typing a prefix offers the stored query as the only suggestion, which the cursor adapter
		// turns back into text.
		StandIn.waitFor(() -> box.getAdapter().getCount() == 1);
		Cursor suggestion = (Cursor) box.getAdapter().getItem(0);
		assertEquals("river", ((CursorAdapter) box.getAdapter()).convertToString(suggestion).toString());
	}

	@Test
	public void voiceSearchPickRunsThatSearch() throws Exception {
		MainActivity activity = start();
		openMenu(activity, R.id.menuSearch);
		activity.findViewById(R.id.voiceButton).performClick();
		// The voice button starts a speech recognition activity for a result.
		Intent voice = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());

		// An empty result list shows the nothing_found toast.
		shadowOf(activity).receiveResult(voice, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>()));
		assertEquals(activity.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast());

		shadowOf(activity).receiveResult(voice, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("aurora", "golden"))));
		// Two results open a dialog that lists them; picking position 1 searches for golden and
		// puts the word in the search box.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView heard = (ListView) shadowOf(dialog).getView();
		heard.performItemClick(null, 1, 1);
		List<String> expected = titles(only(t -> t.optString("title").toLowerCase().contains("golden")));
		StandIn.waitFor(() -> titles(activity).equals(expected));
		assertEquals("golden", ((TextView) activity.findViewById(R.id.searchEdit)).getText().toString());
	}

	@Test
	public void rowShowsTrackAndCoverAndOpensItsMenu() throws Exception {
		MainActivity activity = start();
		Track track = (Track) list(activity).getAdapter().getItem(0);
		View row = row(activity, 0);
		// The row shows the title, the genre in desc and the artist in desc2.
		assertEquals(track.getName(), ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(track.getGenre(), ((TextView) row.findViewById(R.id.desc)).getText().toString());
		assertEquals(track.getArtistName(), ((TextView) row.findViewById(R.id.desc2)).getText().toString());
		ImageView cover = (ImageView) row.findViewById(R.id.image);
		// the stand-in's "large" artwork is 100 pixels wide
		StandIn.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 100);

		// The submenu passes the row's Track as the EXTRA_TRACK_PARCELABLE extra, and it must
		// equal the adapter's item.
		row.findViewById(R.id.submenu).performClick();
		Intent menu = shadowOf(activity).getNextStartedActivity();
		assertEquals(MenuMusicSCActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(track, menu.getParcelableExtra("EXTRA_TRACK_PARCELABLE"));

		// Once no-images mode is on, a newly built row shows drop_shadow_image instead of the
		// cover.
		MySettings.instance.setNoImagesMode(activity, true);
		ImageView plain = (ImageView) row(activity, 0).findViewById(R.id.image);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.drop_shadow_image, shadowOf(plain.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Builds a main screen and waits until it holds a full first page of ITEMS_COUNT titles.
	 */
	private static MainActivity start() throws Exception {
		StandIn.server();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIn.waitFor(() -> titles(activity).size() == MySettings.ITEMS_COUNT);
		return activity;
	}

	private static void openMenu(MainActivity activity, int item) throws Exception {
		// The menu button must show menuSec before the item inside it can be clicked; idling then
		// runs what the click posted.
		activity.findViewById(R.id.menuButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.menuSec).getVisibility());
		activity.findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private static <A extends Activity> A open(Activity from, Class<A> clz) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(clz.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clz, intent).setup().get();
	}

	private static int count(Activity activity) {
		// Counts every row under SEARCH_URI and closes the cursor even when getCount throws.
		Cursor c = activity.getContentResolver().query(MyProvider.SEARCH_URI, null, null, null, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	/**
	 * Filters the server's tracks in server order, so the result lines up with a page built from
	 * the same tracks.
	 */
	private static List<JSONObject> only(Predicate<JSONObject> p) throws Exception {
		return StandIn.server().getTracks().stream().filter(p).collect(Collectors.toList());
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.grid);
	}

	private static View row(Activity activity, int position) {
		ListView list = list(activity);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Returns an empty list while the list or its adapter is missing, so wait conditions can be
	 * polled before the page exists.
	 */
	private static List<String> titles(Activity activity) {
		ListView list = list(activity);
		List<String> titles = new ArrayList<String>();
		if (list != null && list.getAdapter() != null) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				titles.add(((Track) list.getAdapter().getItem(i)).getName());
			}
		}
		return titles;
	}

	private static List<String> titles(List<JSONObject> tracks) {
		return tracks.stream().map(t -> t.optString("title")).collect(Collectors.toList());
	}

	/**
	 * Depth-first search for the first TextView whose text equals text exactly; returns null when
	 * none matches.
	 */
	private static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
