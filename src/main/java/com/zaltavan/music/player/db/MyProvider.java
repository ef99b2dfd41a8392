/*
 * Shares a local SQLite database of four tables (search terms, playlists, favorite tracks and
 * downloaded tracks) with content resolvers through URIs under one authority. Each CRUD method
 * passes the URI through the shared static UriMatcher to pick a table. For a URI that ends in a
 * number, it also adds a filter on one row. It then runs the operation through the helper that
 * onCreate builds, so onCreate must run before any other method. Insert, update and delete notify
 * observers of the requested URI, and query's cursor watches that URI.
 */
package com.zaltavan.music.player.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class MyProvider extends ContentProvider {

	private static final String TAG = "AppProvider";
	/**
	 * The primary key column in all four tables; single-row playlist and search URIs filter on it.
	 */
	private static final String _ID = "_id";
	/**
	 * Content resolvers send URIs with this authority to this provider, and every table URI below
	 * is built on it.
	 */
	public static final String AUTHORITY = "com.zaltavan.music.player.my_provider";
	/**
	 * Insert builds the URI it returns by appending the new row id to this base rather than to a
	 * table URI.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://" + AUTHORITY + "/");
	/*
	 * PLAYLIST
	 */
	private static final String TABLE_PLAYLIST = "table_playlist";
	public static final Uri PLAYLIST_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + TABLE_PLAYLIST);
	/*
	 * FAVORITE
	 */
	private static final String TABLE_FAVORITE = "table_favorite";
	public static final Uri FAVORITE_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + TABLE_FAVORITE);
	/**
	 * Single-row favorite and download URIs filter on this column instead of _id; both tables
	 * declare it UNIQUE, so at most one non-null row can match.
	 */
	private static final String TRACK_ID = "track_id";
	/*
	 * DOWNLOAD
	 */
	private static final String TABLE_DOWNLOAD = "table_download";
	public static final Uri DOWNLOAD_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + TABLE_DOWNLOAD);
	/*
	 * SEARCH
	 */
	private static final String TABLE_SEARCH = "table_search";
	public static final Uri SEARCH_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + TABLE_SEARCH);
	// UriMatcher codes for the patterns the requested URI may match
	public static final int ALL_FAVORITE = 1;
	public static final int SINGLE_FAVORITE = 2;
	public static final int ALL_PLAYLIST = 3;
	public static final int SINGLE_PLAYLIST = 4;
	public static final int ALL_SEARCH = 5;
	public static final int SINGLE_SEARCH = 6;
	public static final int ALL_DOWNLOAD = 7;
	public static final int SINGLE_DOWNLOAD = 8;

	/**
	 * The "#" patterns match only an all-digit last segment, so table_favorite/abc yields
	 * NO_MATCH, which every method turns into IllegalArgumentException.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		sUriMatcher.addURI(AUTHORITY, TABLE_FAVORITE, ALL_FAVORITE);
		sUriMatcher.addURI(AUTHORITY, TABLE_FAVORITE + "/#", SINGLE_FAVORITE);

		sUriMatcher.addURI(AUTHORITY, TABLE_PLAYLIST, ALL_PLAYLIST);
		sUriMatcher.addURI(AUTHORITY, TABLE_PLAYLIST + "/#", SINGLE_PLAYLIST);

		sUriMatcher.addURI(AUTHORITY, TABLE_SEARCH, ALL_SEARCH);
		sUriMatcher.addURI(AUTHORITY, TABLE_SEARCH + "/#", SINGLE_SEARCH);

		sUriMatcher.addURI(AUTHORITY, TABLE_DOWNLOAD, ALL_DOWNLOAD);
		sUriMatcher.addURI(AUTHORITY, TABLE_DOWNLOAD + "/#", SINGLE_DOWNLOAD);
	}

	@Override
	public String getType(Uri uri) {
		String result = null;
		// Whole-table codes map to a vnd.android.cursor.dir type and numbered codes to
		// vnd.android.cursor.item; any other URI throws instead of returning null.
		switch (sUriMatcher.match(uri)) {

		case ALL_FAVORITE:
			result = "vnd.android.cursor.dir/vnd.endcodedev.all_favorite";
			break;
		case SINGLE_FAVORITE:
			result = "vnd.android.cursor.item/vnd.endcodedev.single_favorite";
			break;
		case ALL_PLAYLIST:
			result = "vnd.android.cursor.dir/vnd.endcodedev.all_playlist";
			break;
		case SINGLE_PLAYLIST:
			result = "vnd.android.cursor.item/vnd.endcodedev.single_playlist";
			break;
		case ALL_SEARCH:
			result = "vnd.android.cursor.dir/vnd.endcodedev.all_search";
			break;
		case SINGLE_SEARCH:
			result = "vnd.android.cursor.item/vnd.endcodedev.single_search";
			break;
		case ALL_DOWNLOAD:
			result = "vnd.android.cursor.dir/vnd.endcodedev.all_download";
			break;
		case SINGLE_DOWNLOAD:
			result = "vnd.android.cursor.item/vnd.endcodedev.single_download";
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return result;
	}

	/**
	 * Assigned in onCreate; the helper opens the database file only on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	private AppDB mDatabase;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int cnt;
		String table;
		// The number in the URI is ANDed onto the caller's selection, e.g. "type = ?" on
		// table_favorite/42 becomes "type = ? AND track_id = 42" with selectionArgs still binding
		// only the caller's placeholder. Search URIs are not listed here, so they reach the
		// default and throw.
		switch (sUriMatcher.match(uri)) {
		case ALL_FAVORITE:
			table = TABLE_FAVORITE;
			break;
		case SINGLE_FAVORITE:
			table = TABLE_FAVORITE;
			String track_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// With no caller selection, the URI's filter stands alone; for a whole-table URI a
				// null selection passes through and SQLite deletes every row.
				selection = TRACK_ID + " = " + track_id;
			} else {
				selection = selection + " AND " + TRACK_ID + " = " + track_id;
			}
			break;
		case ALL_PLAYLIST:
			table = TABLE_PLAYLIST;
			break;
		case SINGLE_PLAYLIST:
			table = TABLE_PLAYLIST;
			String playlist_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				selection = _ID + " = " + playlist_id;
			} else {
				selection = selection + " AND " + _ID + " = "
						+ playlist_id;
			}
			break;
		case ALL_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			break;
		case SINGLE_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			String download_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				selection = TRACK_ID + " = " + download_id;
			} else {
				selection = selection + " AND " + TRACK_ID + " = "
						+ download_id;
			}
			break;
		default:
			throw new IllegalArgumentException("Wrong URI: " + uri);
		}
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		cnt = db.delete(table, selection, selectionArgs);
		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return cnt;
	}

	@Override
	public boolean onCreate() {
		Log.d(TAG, "on create DB");
		// Only builds the helper without opening the database, and returns true to report that the
		// provider loaded.
		mDatabase = new AppDB(getContext());
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri _uri = null;
		// Null values are rejected before the URI is matched.
		if (values == null)
			throw new NullPointerException();
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		String table;
		// All and single URIs map to the same table here, and the numeric segment is ignored
		// because SQLite assigns the row id.
		switch (sUriMatcher.match(uri)) {
		case ALL_FAVORITE:
			table = TABLE_FAVORITE;
			break;
		case SINGLE_FAVORITE:
			table = TABLE_FAVORITE;
			break;
		case ALL_PLAYLIST:
			table = TABLE_PLAYLIST;
			break;
		case SINGLE_PLAYLIST:
			table = TABLE_PLAYLIST;
			break;
		case ALL_SEARCH:
			table = TABLE_SEARCH;
			break;
		case SINGLE_SEARCH:
			table = TABLE_SEARCH;
			break;
		case ALL_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			break;
		case SINGLE_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			break;
		default:
			throw new IllegalArgumentException("Invalid Uri: " + uri);
		}
		// SQLite returns -1 when the insert fails, e.g. a repeated track_id, playlist_name or
		// search name breaks a UNIQUE column. _uri then stays null and no change is announced.
		long id = db.insert(table, null, values);
		if (id > 0) {
			_uri = ContentUris.withAppendedId(CONTENT_URI, id);
			getContext().getContentResolver().notifyChange(uri, null);
			Log.d(TAG, "INSERTED");
		} else
			Log.d(TAG, "NOT INSERTED");

		return _uri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String table;
		// Stays null for the playlist, search and single-row cases, so those queries have no GROUP
		// BY.
		String group = null;
		switch (sUriMatcher.match(uri)) {
		case ALL_FAVORITE:
			table = TABLE_FAVORITE;
			// Grouping by track_id folds rows that share a track_id, including rows whose track_id
			// is NULL, into one result row.
			group = TRACK_ID;
			break;
		case SINGLE_FAVORITE:
			table = TABLE_FAVORITE;
			String id = uri.getLastPathSegment();
			// Same rule as delete and update: the Uri's number is a track_id.
			qb.appendWhere(TRACK_ID + " =" + id);
			break;
		case ALL_PLAYLIST:
			table = TABLE_PLAYLIST;
			break;
		case SINGLE_PLAYLIST:
			table = TABLE_PLAYLIST;
			String sId = uri.getLastPathSegment();
			// appendWhere adds this filter to the WHERE clause, and the query builder ANDs the
			// caller's selection onto it.
			qb.appendWhere(_ID + " =" + sId);
			break;
		case ALL_SEARCH:
			table = TABLE_SEARCH;
			break;
		case SINGLE_SEARCH:
			table = TABLE_SEARCH;
			String searchId = uri.getLastPathSegment();
			// Search rows are looked up by the _id primary key, as playlist rows are.
			qb.appendWhere(_ID + " =" + searchId);
			break;
		case ALL_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			group = TRACK_ID;
			break;
		case SINGLE_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			String downloadId = uri.getLastPathSegment();
			qb.appendWhere(TRACK_ID + " =" + downloadId);
			break;
		default:
			throw new IllegalArgumentException("Invalid Uri: " + uri);
		}

		qb.setTables(table);
		// Reads need only a readable database; the helper still creates the tables on first open.
		SQLiteDatabase db = mDatabase.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, group,
				null, sortOrder);
		// The cursor watches the requested URI, so a later notifyChange on it from insert, update
		// or delete tells holders of the cursor to requery.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int cnt = 0;
		String table;
		// Follows delete's rules: the URI's number is ANDed onto the selection, and search URIs
		// fall to the default and throw.
		switch (sUriMatcher.match(uri)) {
		case ALL_FAVORITE:
			table = TABLE_FAVORITE;
			break;
		case SINGLE_FAVORITE:
			table = TABLE_FAVORITE;
			String track_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				selection = TRACK_ID + " = " + track_id;
			} else {
				selection = selection + " AND track_id = " + track_id;
			}
			break;
		case ALL_PLAYLIST:
			table = TABLE_PLAYLIST;
			break;
		case SINGLE_PLAYLIST:
			table = TABLE_PLAYLIST;
			String playlist_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				selection = _ID + " = " + playlist_id;
			} else {
				selection = selection + " AND " + _ID + " = " + playlist_id;
			}
			break;
		case ALL_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			break;
		case SINGLE_DOWNLOAD:
			table = TABLE_DOWNLOAD;
			String downloadId = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				selection = TRACK_ID + " = " + downloadId;
			} else {
				selection = selection + " AND track_id = " + downloadId;
			}
			break;

		default:
			throw new IllegalArgumentException("Wrong URI: " + uri);
		}
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		// Returns the number of rows changed; an empty selection on a whole-table URI updates
		// every row.
		cnt = db.update(table, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);

		return cnt;
	}

	/**
	 * Opens the database named by DATABASE_NAME at version 1; the framework calls onCreate when
	 * the file does not exist yet and onUpgrade when a higher version is opened.
	 */
	private static class AppDB extends SQLiteOpenHelper {
		public static final String DATABASE_NAME = "sc_music_db";
		public static final int DATABASE_VERSION = 1;

		public AppDB(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase sqlitedatabase) {
			// The name column is UNIQUE, so inserting a search term already stored fails and
			// insert returns null.
			sqlitedatabase
					.execSQL("CREATE TABLE IF NOT EXISTS "
							+ TABLE_SEARCH
							+ " ( "
							+ _ID
							+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "name"
							+ " VARCHAR UNIQUE" + ");");
			sqlitedatabase
					.execSQL("CREATE TABLE IF NOT EXISTS "
							+ TABLE_PLAYLIST
							+ " ( "
							+ _ID
							+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "playlist_name"
							+ " VARCHAR UNIQUE"
							+ ");");
			// Favorite rows store full track details keyed by a UNIQUE track_id; both position
			// columns default to 0 and SQLite fills date_added with the insert time.
			sqlitedatabase
					.execSQL("CREATE TABLE IF NOT EXISTS "
							+ TABLE_FAVORITE
							+ " ( "
							+ _ID
							+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "playlist_name"
							+ " VARCHAR, "
							+ "genre"
							+ " VARCHAR, "
							+ "link"
							+ " VARCHAR, "
							+ "type"
							+ " VARCHAR, "
							+ "track_id"
							+ " VARCHAR UNIQUE, "
							+ "track_name"
							+ " VARCHAR, "
							+ "track_duration"
							+ " INTEGER, "
							+ "stream"
							+ " VARCHAR, "
							+ "position"
							+ " INTEGER DEFAULT 0, "
							+ "position_playlist"
							+ " INTEGER DEFAULT 0, "
							+ "album_id"
							+ " INTEGER, "
							+ "album_name"
							+ " VARCHAR, "
							+ "artwork"
							+ " VARCHAR, "
							+ "artist_name"
							+ " VARCHAR, "
							+ "artist_id"
							+ " VARCHAR, "
							+ "date_added"
							+ " DATETIME DEFAULT CURRENT_TIMESTAMP" + ");");

			// Download rows have the same columns as favorite rows except playlist_name.
			sqlitedatabase
					.execSQL("CREATE TABLE IF NOT EXISTS "
							+ TABLE_DOWNLOAD
							+ " ( "
							+ _ID
							+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "genre"
							+ " VARCHAR, "
							+ "link"
							+ " VARCHAR, "
							+ "type"
							+ " VARCHAR, "
							+ "track_id"
							+ " VARCHAR UNIQUE, "
							+ "track_name"
							+ " VARCHAR, "
							+ "track_duration"
							+ " INTEGER, "
							+ "stream"
							+ " VARCHAR, "
							+ "position"
							+ " INTEGER DEFAULT 0, "
							+ "position_playlist"
							+ " INTEGER DEFAULT 0, "
							+ "album_id"
							+ " INTEGER, "
							+ "album_name"
							+ " VARCHAR, "
							+ "artwork"
							+ " VARCHAR, "
							+ "artist_name"
							+ " VARCHAR, "
							+ "artist_id"
							+ " VARCHAR, "
							+ "date_added"
							+ " DATETIME DEFAULT CURRENT_TIMESTAMP" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion,
				int newVersion) {
			Log.i(TAG, "on upgrade table");
			// Reruns onCreate, and because every statement uses IF NOT EXISTS, existing tables and
			// their data stay as they are and only missing tables are created.
			onCreate(sqlitedatabase);
		}

	}
}
