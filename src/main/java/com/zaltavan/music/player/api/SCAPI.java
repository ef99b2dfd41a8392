/*
 * Builds SoundCloud query URLs, fetches them over HttpURLConnection and maps each element of the
 * returned JSON array to a Track. The four public queries differ only in path and optional
 * parameters, and all go through getList, which adds the client id, page size and offset. A null
 * result means the request or parsing failed, while an empty list is a successful page with no
 * tracks. Calls block on the network, and the shared instance exists only after init.
 */
package com.zaltavan.music.player.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.MediaType;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.soundcloud.MainSC;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * SoundCloud's track lists, a page of MySettings.ITEMS_COUNT tracks a call; null on failure.
 * The address is the "sc.api.url" setting, SoundCloud's own by default.
 */
public class SCAPI {

	private static final String TAG = "SCAPI";
	public static final String API_URL = "https://api.soundcloud.com";
	private static final String CLIENT_ID = "YOUR_CLIENT_ID";

	/**
	 * Set by init; null until then.
	 */
	public static SCAPI instance;

	public static void init(Context ctx) {
		instance = new SCAPI();
	}

	public List<Track> getTracks(int offset) {
		// The sort order is read from MainSC's static field at call time.
		return getList("/tracks", offset, "order", MainSC.sSortString);
	}

	public List<Track> getArtistTracks(int offset, String userId) {
		// Encoded so that an id containing reserved characters stays a single path segment.
		return getList("/users/" + Uri.encode(userId) + "/tracks", offset);
	}

	public List<Track> getGenreTracks(int offset, String genre) {
		return getList("/tracks", offset, "genres", genre);
	}

	public List<Track> getSearchTracks(int offset, String query, String genre) {
		return getList("/tracks", offset, "q", query, "genres", genre);
	}

	/**
	 * params are name and value pairs; an empty value is left out.
	 */
	private List<Track> getList(String path, int offset, String... params) {
		Uri.Builder uri = Uri.parse(System.getProperty("sc.api.url", API_URL) + path).buildUpon()
				.appendQueryParameter("client_id", CLIENT_ID)
				.appendQueryParameter("limit", String.valueOf(MySettings.ITEMS_COUNT))
				.appendQueryParameter("offset", String.valueOf(offset));
		// This loop runs before the try, so an exception here reaches the caller instead of
		// becoming null. For example, getSearchTracks(40, "rock", "") adds q=rock after limit and
		// offset=40, and leaves out the empty genres.
		for (int i = 0; i < params.length; i += 2) {
			if (!TextUtils.isEmpty(params[i + 1])) {
				uri.appendQueryParameter(params[i], params[i + 1]);
			}
		}
		try {
			// A response that is not a JSON array, such as an error object, throws here and the
			// method returns null.
			JSONArray items = new JSONArray(get(uri.build().toString()));
			List<Track> tracks = new ArrayList<Track>();
			for (int i = 0; i < items.length(); i++) {
				tracks.add(toTrack(items.getJSONObject(i)));
			}
			return tracks;
		} catch (Exception e) {
			Log.e(TAG, "cannot load " + uri, e);
			return null;
		}
	}

	private Track toTrack(JSONObject item) {
		Track track = new Track();
		// optString returns an empty string for a missing field, so absent fields become empty
		// strings, not null.
		track.setId(item.optString(Constant.Names.ID));
		track.setName(item.optString(Constant.Names.TITLE));
		// SoundCloud counts milliseconds, the app seconds.
		track.setDuration(String.valueOf(item.optLong(Constant.Names.DURATION) / 1000));
		track.setGenre(item.optString(Constant.Names.GENRE));
		JSONObject user = item.optJSONObject("user");
		// Without a user object the artist fields stay unset.
		if (user != null) {
			track.setArtistId(user.optString(Constant.Names.ID));
			track.setArtistName(user.optString("username"));
		}
		// isNull is true for a missing key as well as for a JSON null, so in both cases the
		// artwork URL stays unset.
		if (!item.isNull(Constant.Names.ARTWORK_URL)) {
			track.setArtworkUrl(item.optString(Constant.Names.ARTWORK_URL));
		}
		// The client id is joined with "?", which assumes the stream URL has no query of its own.
		track.setStreamUrl(item.optString(Constant.Names.STREAM_URL) + "?client_id=" + CLIENT_ID);
		track.setLink(item.optString(Constant.Names.PERMALINK_URL));
		track.setOriginalFormat(item.optString(Constant.Names.ORIGINAL_FORMAT));
		track.setDownalodable(item.optBoolean(Constant.Names.DOWNLOADABLE));
		track.setDownloadUrl(item.optString(Constant.Names.DOWNLOAD_URL));
		track.setType(MediaType.SOUND_CLOUD.name());
		return track;
	}

	private String get(String url) throws Exception {
		// An HTTP error status makes getInputStream throw, and getList turns that into null.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			// Decoded once at the end, so a multi-byte character split across two reads stays
			// intact.
			return out.toString("UTF-8");
		} finally {
			// Runs on both success and failure.
			conn.disconnect();
		}
	}
}
