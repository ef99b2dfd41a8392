/*
 * Gathers the shared string keys, action names, request codes and page names that screens, the
 * player service and the data model use to talk to each other. Senders and receivers must use the
 * same constant, as with EXTRA_TRACK, which PictureActivity reads, and ACTION_SKIP_TO with
 * EXTRA_INDEX, which TracksListActivity sends to MyPlayerService. Changing a value breaks any
 * place that stored or matched the old one.
 */
package com.zaltavan.music.player.model;

public class Constant {
	/**
	 * Field names for parsed track, genre, album and result data; ID and NAME here have the same
	 * values as the top-level ID and NAME.
	 */
	public static class Names {
		public static final String ID = "id";
		public static final String NAME = "name";
		// sc track
		public static final String ALBUM_ID = "album_id";
		public static final String DURATION = "duration";
		public static final String ARTIST_ID = "artist_id";
		public static final String ARTIST_NAME = "artist_name";
		public static final String ALBUM_IMAGE = "album_image";
		public static final String TRACK_GENRES = "track_genres";
		public static final String DOWNLOAD_URL = "download_url";
		public static final String TRACK_FILE = "track_file";
		public static final String TRACK_IMAGE_FILE = "track_image_file";
		public static final String PERMALINK_URL = "permalink_url";
		public static final String DOWNLOADABLE = "downloadable";
		public static final String STREAM_URL = "stream_url";
		public static final String ARTWORK_URL = "artwork_url";
		public static final String ORIGINAL_FORMAT = "original_format";
		public static final String ALBUM_NAME = "album_name";
		public static final String GENRE = "genre";
		// genre
		public static final String GENRE_ID = "genre_id";
		public static final String GENRE_TITLE = "genre_title";
		// album
		public static final String IMAGE = "image";
		// jamendo results
		public static final String HEADERS = "headers";
		public static final String STATUS = "status";
		public static final String ERROR_MESSAGE = "error_message";
		public static final String RESULTS = "results";
		public static final String TRACKS = "tracks";
		public static final String TRACK_ID = "track_id";
		public static final String TRACK_TITLE = "track_title";
		public static final String TRACK_DURATION = "track_duration";
		public static final String AUDIO = "audio";
		public static final String TRACK_URL = "track_url";
		public static final String TITLE = "title";
	}

	/**
	 * Top-level keys kept alongside Names; code may use either copy, as the values are equal.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	/**
	 * Keys for passing and saving the chosen page and the spinner and sort choices of the search
	 * and list screens.
	 */
	public static final String EXTRA_PAGE = "EXTRA_PAGE";
	public final static String SELECTED_PAGE = "SELECTED_PAGE";

	/**
	 * Request codes are distinct, so a caller comparing them can tell the three requests apart.
	 */
	public final static int REQUEST_VOICE_SEARCH = 10;
	public final static int REQUEST_MOVE_TO_PLAYLIST = 20;
	public final static int REQUEST_SEARCH = 30;

	public final static String EXTRA_QUERY = "EXTRA_QUERY ";
	public final static String SORT_SC_STRING = "SORT_SC_STRING";
	public final static String SORT_JAMENDO_STRING = "SORT_JAMENDO_STRING";
	public final static String SPINNER_POSITION_SEARCH = "SPINNER_POSITION_SEARCH";
	public final static String SPINNER_POSITION_SORT_SC = "SPINNER_POSITION_SORT_SC";
	public final static String SPINNER_POSITION_SORT_MEDIA = "SPINNER_POSITION_SORT_MEDIA";
	public final static String SPINNER_POSITION_TYPE_MUSIC = "SPINNER_POSITION_TYPE_MUSIC";
	public final static String SPINNER_POSITION_TYPE_MUSIC_JAM = "SPINNER_POSITION_TYPE_MUSIC_JAM";
	public final static String SPINNER_POSITION_TYPE_MUSIC_SC = "SPINNER_POSITION_TYPE_MUSIC_SC";
	public final static String SPINNER_SEARCH_GENRE_SC = "SPINNER_SEARCH_GENRE_SC";
	public final static String SPINNER_POSITION_TYPE_SC = "SPINNER_POSITION_TYPE_SC";
	public final static String SPINNER_POSITION_FAVORITE = "SPINNER_POSITION_FAVORITE";
	public final static String SPINNER_POSITION_TYPE_FAVORITE_INT = "SPINNER_POSITION_TYPE_FAVORITE_INT";
	public final static String SORT_MEDIA_STRING = "SORT_MEDIA_STRING";
	public final static String SEARCH_TYPE = "search_type";
	public final static String SEARCH_LAST_QUERY = "SEARCH_LAST_QUERY";

	/**
	 * Intent extra keys; each value is a plain name, so a sender and a reader must share the same
	 * constant for a lookup to match.
	 */
	public final static String EXTRA_ACTION = "EXTRA_ACTION";

	/**
	 * PictureActivity reads its track from EXTRA_TRACK as a Parcelable and EXTRA_TYPE as a
	 * serialized MediaType.
	 */
	public final static String EXTRA_TYPE = "EXTRA_TYPE";
	public final static String EXTRA_PHOTOS = "EXTRA_PHOTOS";
	public static final String EXTRA_POSITION = "EXTRA_POSITION";
	public final static String EXTRA_TRACK = "EXTRA_TRACK";
	public final static String EXTRA_TRACK_IMAGE = "EXTRA_TRACK_IMAGE";
	/**
	 * Carries the playlist index with ACTION_SKIP_TO, as set by TracksListActivity's item click.
	 */
	public final static String EXTRA_INDEX = "EXTRA_INDEX";
	public final static String EXTRA_IS_FAVORITE = "EXTRA_IS_FAVORITE";
	public static final String EXTRA_SORT = "EXTRA_SORT";
	/**
	 * Broadcast actions carry the app package as a prefix so their names stay apart from other
	 * apps' actions.
	 */
	public final static String ACTION_SWITCH_TABS = "com.zaltavan.music.player.ACTION_SWITCH_TABS";
	public final static String ACTION_UPDATE_PLAYER_BAR = "com.zaltavan.music.player.ACTION_UPDATE_PLAYER_BAR";
	/**
	 * TracksListActivity listens for this broadcast to refresh its selected row and title.
	 */
	public static final String ACTION_UPDATE_PLAYING_ROW = "com.zaltavan.music.player.ACTION_UPDATE_PLAYING_ROW";
	public static final String ACTION_UPDATE_MAIN_FAVORITE = "ACTION_UPDATE_MAIN_FAVORITE";
	public final static String CHECKBOX_FILENAME = "CHECKBOX_FILENAME";
	public static final String EXTRA_TRACK_PARCELABLE = "EXTRA_TRACK_PARCELABLE";
	public final static String EXTRA_ALBUM_TITLE = "EXTRA_ALBUM_TITLE";
	public final static String EXTRA_ARTIST_NAME = "EXTRA_ARTIST_NAME";
	public final static String EXTRA_GENRE = "EXTRA_GENRE";
	/**
	 * Keys that match field names of album, artist and date data.
	 */
	public final static String ALBUM_ID = "album_id";
	public final static String ARTIST_ID = "artist_id";
	public final static String JOINDATE = "joindate";
	public final static String RELEASEDATE = "releasedate";
	/**
	 * A fixed album name, a display value rather than a key.
	 */
	public static final String DOWNLOADED_ALBUM_NAME = "downloaded music from soundcloud";
	public final static String ALBUM_NAME = "album_name";

	public static final String ARTIST_NAME = "artist_name";
	public static final String IMAGE = "image";
	public static final String EXTRA_MUSIC_TYPE = "EXTRA_MUSIC_TYPE";
	public static final String EXTRA_GENRE_ID = "EXTRA_GENRE_ID";
	public static final String EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID";
	public static final String EXTRA_PLAYLIST_ID = "EXTRA_PLAYLIST_ID";
	public static final String EXTRA_PLAYLIST = "EXTRA_PLAYLIST";
	public static final String EXTRA_PLAYLIST_NAME = "EXTRA_PLAYLIST_NAME";

	/**
	 * Player commands, each under the same player prefix; TracksListActivity starts
	 * MyPlayerService with ACTION_SKIP_TO.
	 */
	public static final String ACTION_TOGGLE_PLAYBACK = "com.zaltavan.music.player.player.toggle_play";
	public static final String ACTION_SKIP_TO = "com.zaltavan.music.player.player.skip_to";
	public static final String ACTION_PLAY = "com.zaltavan.music.player.player.play";
	public static final String ACTION_STOP = "com.zaltavan.music.player.player.stop";
	public static final String ACTION_PAUSE = "com.zaltavan.music.player.player.pause";
	public static final String ACTION_NEXT = "com.zaltavan.music.player.player.next";
	public static final String ACTION_PREV = "com.zaltavan.music.player.player.prev";
	public static final String ACTION_REPEAT = "com.zaltavan.music.player.player.repeat";
	public static final String ACTION_SHUFFLE = "com.zaltavan.music.player.player.shuffle";
	public static final String ACTION_NEXT_SONG_AUTOPLAY = "com.zaltavan.music.player.player.NEXT_SONG_AUTOPLAY";
	public static final String ACTION_CLOSE_NOTIFICATION = "com.zaltavan.music.player.player.CLOSE_NOTIFICATION";

	/**
	 * Names of the app's pages, such as favorites, media search and the sound cloud genre, artist
	 * and song lists.
	 */
	public enum Pages {
		FAVORITE, FAVORITE_ALL, SEARCH_MEDIA, IMAGES_ALBUM, SC_GENRE, SC_ARTIST, SC_SONGS, SC_GENRES
	}

}
