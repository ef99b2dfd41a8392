package com.zaltavan.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.base.NewWindowActivity;
import com.zaltavan.music.player.layout.PictureActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.soundcloud.GenreSC;
import com.zaltavan.music.player.submenu.MenuMusicSCActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackMenuTest {

	private MainActivity mMain;
	private ListView mList;

	@Before
	public void start() throws Exception {
		StandIn.server();
		mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		mList = (ListView) mMain.findViewById(R.id.grid);
		StandIn.waitFor(() -> mList.getAdapter() != null && mList.getAdapter().getCount() > 0);
	}

	/** The menu intent a row's control sends for the track at the position. */
	private Intent rowMenu(int position) {
		mList.getAdapter().getView(position, null, mList).findViewById(R.id.submenu).performClick();
		return shadowOf(mMain).getNextStartedActivity();
	}

	private static MenuMusicSCActivity menu(Intent intent) {
		return Robolectric.buildActivity(MenuMusicSCActivity.class, intent).setup().get();
	}

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private int firstRow(boolean withArtwork) {
		int i = 0;
		while ((((Track) mList.getAdapter().getItem(i)).getArtworkUrl() != null) != withArtwork) {
			i++;
		}
		return i;
	}

	@Test
	public void shareSendsTheStreamOrTheDownloadedFile() {
		Intent menuIntent = rowMenu(0);
		Track track = menuIntent.getParcelableExtra(Constant.EXTRA_TRACK_PARCELABLE);
		MenuMusicSCActivity menu = menu(menuIntent);
		Intent shared = click(menu, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", shared.getType());
		assertEquals(track.getName() + "\n" + track.getStreamUrl(), shared.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(menu.isFinishing());

		track.setIsDownloaded(true);
		track.setStreamUrl("/sdcard/Music/track.wav");
		menu = menu(new Intent(menuIntent).putExtra(Constant.EXTRA_TRACK_PARCELABLE, (Parcelable) track));
		shared = click(menu, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("audio/*", shared.getType());
		assertTrue(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/sdcard/Music/track.wav"));
	}

	@Test
	public void webPageOpensThePermalinkOrToasts() throws Exception {
		Intent menuIntent = rowMenu(0);
		Track track = menuIntent.getParcelableExtra(Constant.EXTRA_TRACK_PARCELABLE);
		Intent browser = click(menu(menuIntent), R.id.webPage);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(track.getLink().startsWith(StandIn.server().getUrl() + "/"));
		assertEquals(track.getLink(), browser.getDataString());

		track.setLink(null);
		MenuMusicSCActivity menu = menu(new Intent(menuIntent).putExtra(Constant.EXTRA_TRACK_PARCELABLE, (Parcelable) track));
		assertEquals(null, click(menu, R.id.webPage));
		assertEquals(menu.getString(R.string.cannot_load_page), ShadowToast.getTextOfLatestToast());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void genreOpensItsPageAndCloseCloses() throws Exception {
		Intent menuIntent = rowMenu(0);
		Track track = menuIntent.getParcelableExtra(Constant.EXTRA_TRACK_PARCELABLE);
		MenuMusicSCActivity menu = menu(menuIntent);
		assertEquals(track.getGenre(), ((TextView) menu.findViewById(R.id.genre)).getText().toString());
		NewWindowActivity page = Robolectric.buildActivity(NewWindowActivity.class, click(menu, R.id.genre)).setup().get();
		assertEquals(track.getGenre(), ((TextView) page.findViewById(R.id.logo)).getText().toString());
		assertEquals(track.getGenre(), ((GenreSC) page.getFragmentManager().findFragmentById(R.id.containerNewWindow)).getGenre());
		ListView genreList = (ListView) page.findViewById(R.id.grid);
		StandIn.waitFor(() -> genreList.getAdapter() != null && genreList.getAdapter().getCount() > 0);
		for (int i = 0; i < genreList.getAdapter().getCount(); i++) {
			assertEquals(track.getGenre(), ((Track) genreList.getAdapter().getItem(i)).getGenre());
		}

		menu = menu(menuIntent);
		menu.findViewById(R.id.close).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void coverOpensTheLargeArtwork() throws Exception {
		// The song played from the list puts its cover on the player bar.
		mList.performItemClick(null, firstRow(true), 0);
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, click(mMain, R.id.imageSong)).setup().get();
		ImageView image = (ImageView) picture.findViewById(R.id.image);
		StandIn.waitFor(() -> image.getDrawable() != null);
		assertEquals(500, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals(View.GONE, picture.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void pictureWithoutArtworkOrFailingToLoadToastsAndCloses() throws Exception {
		MenuMusicSCActivity menu = menu(rowMenu(firstRow(false)));
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, click(menu, R.id.image)).setup().get();
		assertEquals(picture.getString(R.string.cannot_load_image), ShadowToast.getTextOfLatestToast());
		assertTrue(picture.isFinishing());

		Intent pictureIntent = click(menu(rowMenu(firstRow(true))), R.id.image);
		Track track = pictureIntent.getParcelableExtra(Constant.EXTRA_TRACK);
		track.setArtworkUrl(StandIn.server().getUrl() + "/artworks/9999-large.png");
		PictureActivity failed = Robolectric.buildActivity(PictureActivity.class,
				pictureIntent.putExtra(Constant.EXTRA_TRACK, (Parcelable) track)).setup().get();
		StandIn.waitFor(failed::isFinishing);
		assertEquals(failed.getString(R.string.cannot_load_image), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newWindowBarSwitchesAndBackHidesItFirst() {
		NewWindowActivity page = Robolectric.buildActivity(NewWindowActivity.class,
				click(menu(rowMenu(0)), R.id.genre)).setup().get();
		View bar = page.findViewById(R.id.playerBar);
		assertEquals(View.GONE, bar.getVisibility());
		page.findViewById(R.id.switchPlayerBar).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		page.findViewById(R.id.switchPlayerBar).performClick();
		assertEquals(View.GONE, bar.getVisibility());

		page.findViewById(R.id.switchPlayerBar).performClick();
		page.onBackPressed();
		assertEquals(View.GONE, bar.getVisibility());
		assertFalse(page.isFinishing());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}
}
