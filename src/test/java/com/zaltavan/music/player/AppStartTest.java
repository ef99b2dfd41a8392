/*
 * Checks the main screen after start. With StandIn.server() running, MainActivity is built, and
 * the test waits until the grid has rows. The logo must then read the songs string, the row count
 * must equal MySettings.ITEMS_COUNT, and row 0 must carry the server's first track title.
 */
package com.zaltavan.music.player;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.model.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startListsTheStandInSongs() throws Exception {
		// The expected title is read from the server's track list before the activity exists, so
		// it does not come from the screen being tested.
		String firstTitle = StandIn.server().getTracks().get(0).getString("title");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.grid);
		StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

		assertEquals(activity.getString(R.string.songs), ((TextView) activity.findViewById(R.id.logo)).getText().toString());
		assertEquals(MySettings.ITEMS_COUNT, list.getAdapter().getCount());
		assertEquals(firstTitle, ((Track) list.getAdapter().getItem(0)).getName());
	}
}
