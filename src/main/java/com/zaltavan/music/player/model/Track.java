/*
 * Models one track, from a remote source or a local file, and carries it between screens and the
 * player as a Parcelable or as Serializable. Identity rests on id alone: equals and hashCode
 * compare nothing else. The album, artist and genre getters replace an empty value with the app's
 * unknown text and store it, while the isEmpty checks read the raw fields. Duration is kept as
 * text and parsed on demand, with a fallback value when parsing fails.
 */
package com.zaltavan.music.player.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.util.MyUtils;

import java.io.Serializable;

public class Track implements Parcelable, Serializable {
	private String id;
	private String name;
	private String streamUrl; // stream url
	private String artworkUrl;
	private String duration;
	private String albumId;
	private String albumName;
	private String artistId;
	private String artistName;
	private boolean isLocal;
	private String mType;
	private String mGenre;
	private String mDownloadUrl;
	/**
	 * A separate field from streamUrl; both are written to and read from the parcel.
	 */
	private String stream;
	private boolean isDownalodable;
	private String mOriginalFormat;
	private String mPath;
	private boolean isDownloaded;
	private String mLink;

	public void setLink(String link) {
		mLink = link;
	}

	public String getLink() {
		return mLink;
	}

	/**
	 * Hashes id alone, as equals compares id alone, so equal tracks with different streamUrl
	 * values hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Uses an exact class check, so an instance of a subclass never equals a plain Track even
		// with the same id.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Track other = (Track) obj;
		// Two tracks with null ids count as equal.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Fields go out in a fixed order that the Track(Parcel) constructor reads back in the same
		// order; adding or moving a field means changing both places alike.
		parcel.writeString(stream);
		parcel.writeString(artistId);
		parcel.writeString(artistName);
		parcel.writeString(albumId);
		parcel.writeString(albumName);
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(streamUrl);
		parcel.writeString(artworkUrl);
		parcel.writeString(duration);
		parcel.writeString(mType);
		parcel.writeString(mGenre);
		parcel.writeString(mDownloadUrl);
		parcel.writeString(mOriginalFormat);
		parcel.writeString(mPath);
		// Booleans are written as 1 or 0, as the parcel is given ints here.
		parcel.writeInt(isDownalodable ? 1 : 0);
		parcel.writeInt(isLocal ? 1 : 0);
		parcel.writeInt(isDownloaded ? 1 : 0);
		parcel.writeString(mLink);
	}

	/**
	 * Android rebuilds a Parcelable through this static CREATOR, which hands each parcel to the
	 * Track(Parcel) constructor.
	 */
	public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
		public Track createFromParcel(Parcel parcel) {
			return new Track(parcel);
		}

		public Track[] newArray(int size) {
			return new Track[size];
		}
	};

	public static Parcelable.Creator<Track> getCreator() {
		return CREATOR;
	}

	/**
	 * Reads fields in the exact order writeToParcel wrote them; a mismatch would put values into
	 * the wrong fields.
	 */
	public Track(Parcel parcel) {
		stream = parcel.readString();
		artistId = parcel.readString();
		artistName = parcel.readString();
		albumId = parcel.readString();
		albumName = parcel.readString();
		id = parcel.readString();
		name = parcel.readString();
		streamUrl = parcel.readString();
		artworkUrl = parcel.readString();
		duration = parcel.readString();
		mType = parcel.readString();
		mGenre = parcel.readString();
		mDownloadUrl = parcel.readString();
		mOriginalFormat = parcel.readString();
		mPath = parcel.readString();
		// Only the value 1 reads as true; any other int gives false.
		isDownalodable = parcel.readInt() == 1 ? true : false;
		isLocal = parcel.readInt() == 1 ? true : false;
		isDownloaded = parcel.readInt() == 1 ? true : false;
		mLink = parcel.readString();
		
	}
	
	/**
	 * Empty constructor for building a track through its setters.
	 */
	public Track() {
	}

	public String getDesc() {
		return getGenre();
	}

	/**
	 * Reads mGenre directly rather than through getGenre, so no unknown text is put in here; e.g.
	 * artist "Ann" and genre "rock" give "Ann ( rock )", and an empty artist gives "( rock )".
	 */
	public String getDescFavorite() {
		String desc;
		if (TextUtils.isEmpty(artistName)) {
			desc = "( " + mGenre + " )";
		} else {
			desc = artistName + " ( " + mGenre + " )";
		}
		return desc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public void setStreamUrl(String stream_url) {
		this.streamUrl = stream_url;
	}

	public String getArtworkUrl() {
		return artworkUrl;
	}

	public void setArtworkUrl(String artwork_url) {
		this.artworkUrl = artwork_url;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String album_id) {
		this.albumId = album_id;
	}

	/**
	 * Once called on an empty name this stores the unknown text, after which isEmptyAlbumName
	 * returns false.
	 */
	public String getAlbumName() {
		if (TextUtils.isEmpty(albumName)) {
			albumName = MyApp.getInstance().getmUnknown();
		}
		return albumName;
	}

	/**
	 * Checks the stored field, so the answer depends on whether getAlbumName has already filled it
	 * in.
	 */
	public boolean isEmptyAlbumName() {
		return TextUtils.isEmpty(albumName);
	}

	public boolean isEmptyArtistName() {
		return TextUtils.isEmpty(artistName);
	}

	public boolean isEmptyGenreName() {
		return TextUtils.isEmpty(mGenre);
	}

	public void setAlbumName(String album_name) {
		this.albumName = album_name;
	}

	public String getArtistId() {
		return artistId;
	}

	public void setArtistId(String artist_id) {
		this.artistId = artist_id;
	}

	/**
	 * Like getAlbumName, fills in and keeps the unknown text, which changes what isEmptyArtistName
	 * and getDescFavorite see afterwards.
	 */
	public String getArtistName() {
		if (TextUtils.isEmpty(artistName)) {
			artistName = MyApp.getInstance().getmUnknown();
		}
		return artistName;
	}

	public void setArtistName(String artist_name) {
		this.artistName = artist_name;
	}

	/**
	 * Parses the whole text as a number, e.g. "215000" gives 215000; text such as "3:35" or a null
	 * duration throws inside the try and the result stays 0.
	 */
	public long getDurationLong() {
		long res = 0;
		try {
			res = Long.valueOf(duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Text with a colon goes to MyUtils.stringToSeconds and other text is parsed as an int, e.g.
	 * "215" gives 215; a null duration or unparsable text is caught and gives 1.
	 */
	public int getDurationInt() {
		int res = 1;
		try {
			if (duration.contains(":")) {
				res = MyUtils.stringToSeconds(duration);
			} else {
				res = Integer.valueOf(duration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public void setType(String name) {
		mType = name;
	}

	public String getType() {
		return mType;
	}

	public void setGenre(String genre) {
		mGenre = genre;
	}

	/**
	 * Stores the unknown text on first read of an empty genre, after which isEmptyGenreName
	 * returns false.
	 */
	public String getGenre() {
		if (TextUtils.isEmpty(mGenre)) {
			mGenre = MyApp.getInstance().getmUnknown();
		}
		return mGenre;
	}

	public void setDownalodable(boolean isDownalodable) {
		this.isDownalodable = isDownalodable;
	}

	public boolean getDownalodable() {
		return false;
	}

	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		mDownloadUrl = downloadUrl;
	}

	public String getPath() {
		return mPath;
	}

	public void setPath(String path) {
		this.mPath = path;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	public String getOriginalFormat() {
		return mOriginalFormat;
	}

	public void setOriginalFormat(String originalFormat) {
		this.mOriginalFormat = originalFormat;
	}

	public void setIsDownloaded(boolean isDownloaded) {
		this.isDownloaded = isDownloaded;
	}

	public boolean isDownloaded() {
		return isDownloaded;
	}

}
