/*
 * Tests the settings screen and the themes. Each settings test opens SettingsActivity from the
 * main menu, clicks preference rows, closes the screen and builds a new MainActivity from the
 * intent that closing started. It then checks the theme's icons and colors, the orientation, the
 * keep-screen-on flag or the no-images artwork. The last test stores each of the eight themes in
 * turn, builds a main screen for each, and checks that its buttons have icons that differ between
 * themes.
 */
package com.zaltavan.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.base.SettingsActivity;
import com.zaltavan.music.player.player_music.MyPlayerService;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private MainActivity mMain;

	@Before
	public void start() throws Exception {
		// Each test starts from a main screen built after StandIn.server() is called.
		StandIn.server();
		mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the settings from the main menu; the rows follow xml/settings. */
	private ActivityController<SettingsActivity> openSettings() {
		mMain.findViewById(R.id.menuSettings).performClick();
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
	}

	private static void clickRow(Activity settings, int position) {
		// The preference fragment sits in android.R.id.content, and its list holds the rows.
		ListView list = (ListView) settings.getFragmentManager().findFragmentById(android.R.id.content)
				.getView().findViewById(android.R.id.list);
		// Only the position matters to the click; the id passed is 0.
		list.performItemClick(null, position, 0);
	}

	private static int icon(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void chosenThemeShowsAfterRestart() {
		ActivityController<SettingsActivity> settings = openSettings();
		// Row 0 opens a dialog that lists the themes; item 3 is picked.
		clickRow(settings.get(), 0);
		AlertDialog themes = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(themes).clickOnItem(3);
		// ListPreference posts its dismissal to the dialog's window, which Robolectric does not run.
		themes.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Closing the settings screen queues a MainActivity start, which is read below as the
		// restart intent.
		settings.pause().stop().destroy();

		// The theme is stored as an int under "theme"; 1 is only the fallback used when nothing
		// was saved.
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(mMain).getInt("theme", 1));
		Intent restart = shadowOf(settings.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		// The test expects theme 3 to give green icons and a green title color on the new screen.
		assertEquals(R.drawable.ic_play_green, icon(main.getWindow().getDecorView(), R.id.play));
		assertEquals(R.drawable.ic_menu_green, icon(main.getWindow().getDecorView(), R.id.menuButton));
		assertEquals(main.getResources().getColor(R.color.green),
				((TextView) main.findViewById(R.id.titleSong)).getCurrentTextColor());

		// A service built without an intent still builds its notification with the saved theme's
		// play icon; apply is given a FrameLayout as the parent.
		MyPlayerService service = Robolectric.buildService(MyPlayerService.class).create().get();
		Notification notification = service.createNotification(null);
		View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(main));
		assertEquals(R.drawable.ic_play_green, icon(shown, R.id.play));
	}

	@Test
	public void noImagesPortraitAndSleepTakeEffect() throws Exception {
		ActivityController<SettingsActivity> settings = openSettings();
		// Rows 1 to 3 are each toggled once from their defaults.
		clickRow(settings.get(), 1);
		clickRow(settings.get(), 2);
		clickRow(settings.get(), 3);
		settings.pause().stop().destroy();

		Intent restart = shadowOf(settings.get()).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		assertTrue((main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ListView list = (ListView) main.findViewById(R.id.grid);
		// The rows arrive later, so the test waits before building row 0, whose image must be the
		// plain drop_shadow_image.
		StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(R.drawable.drop_shadow_image, icon(row, R.id.image));
	}

	@Test
	public void everyThemeOpensTheMainScreenWithItsIcons() throws Exception {
		// A chosen song gives the player bar a track for its buttons.
		ListView songs = (ListView) mMain.findViewById(R.id.grid);
		StandIn.waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getCount() > 0);
		songs.performItemClick(null, 0, 0);
		Set<Integer> plays = new HashSet<>();
		for (int theme = 0; theme < 8; theme++) {
			// Stores theme index 0 to 7; the main screen built next reads it.
			MySettings.instance.setCurrentTheme(mMain, theme);
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			View root = main.getWindow().getDecorView();
			for (int id : new int[] { R.id.play, R.id.next, R.id.prev, R.id.shuffle, R.id.repeat,
					R.id.sound, R.id.playlist, R.id.menuPlayerButton, R.id.menuButton }) {
				assertNotNull(((ImageView) root.findViewById(id)).getDrawable());
			}
			// The final size check of 8 means no two themes share a play icon.
			plays.add(icon(root, R.id.play));
			ImageButton shuffle = (ImageButton) main.findViewById(R.id.shuffle);
			ImageButton repeat = (ImageButton) main.findViewById(R.id.repeat);
			// Shuffle and repeat are compared by pixels with sameAs, so each click must change the
			// button's image.
			Bitmap plainShuffle = bitmap(shuffle), plainRepeat = bitmap(repeat);
			shuffle.performClick();
			repeat.performClick();
			assertFalse(bitmap(shuffle).sameAs(plainShuffle));
			assertFalse(bitmap(repeat).sameAs(plainRepeat));
		}
		assertEquals(8, plays.size());
	}

	private static Bitmap bitmap(ImageView view) {
		// Throws ClassCastException if the drawable is not a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
