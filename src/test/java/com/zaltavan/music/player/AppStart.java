/*
 * Runs the app without a device: main runs this class's single test through JUnitCore, prints each
 * failure's trace and exits with 0 on success or 1 otherwise. The test starts StandIn.server(),
 * builds MainActivity through its whole setup and waits until the grid list holds rows. It then
 * prints the logo text, one numbered line per track, and either the player bar's song title or a
 * note that the bar is hidden.
 */
package com.zaltavan.music.player;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.model.Track;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not a test: runs the SoundCloud stand-in and MainActivity, the class Android
 * starts, with Robolectric as the host, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) {
		// Going through JUnitCore lets the @RunWith runner set up the Android environment before
		// start runs, which a direct call from main would skip.
		Result result = new JUnitCore().run(AppStart.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StandIn.server();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.grid);
		// Right after setup the adapter may still be null or empty, so the condition checks both
		// before any row is read.
		StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		System.out.println("== " + ((TextView) activity.findViewById(R.id.logo)).getText() + " ==");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Track track = (Track) list.getAdapter().getItem(i);
			// %2d right-aligns the 1-based number in two places: index 0 prints as " 1." and index
			// 9 as "10.".
			System.out.println(String.format("%2d. %s - %s (%s)", i + 1, track.getName(),
					track.getArtistName(), track.getGenre()));
		}
		View bar = activity.findViewById(R.id.playerBar);
		// The title is only read when the bar is VISIBLE, so a hidden bar never has its text
		// looked up.
		System.out.println("Player bar: " + (bar.getVisibility() == View.VISIBLE
				? ((TextView) activity.findViewById(R.id.titleSong)).getText() : "hidden until a song is chosen"));
	}
}
