/*
 * Boots the app's shared singletons when the process starts, then serves as the single holder of
 * player and favorites state. onCreate loads preferences into MySettings, resolves the theme in
 * MyTheme, creates the download manager, image utility and SCAPI setup, and only then publishes
 * itself through getInstance. The player engine is created on first request unless setPlayer
 * supplies one, and listener changes go to the running MyPlayerService if one exists, otherwise
 * straight to the engine. Favorites live in a concurrent map from track id to track type.
 */
package com.zaltavan.music.player.app;

import android.app.Application;
import android.app.Fragment;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zaltavan.music.player.R;
import com.zaltavan.music.player.api.SCAPI;
import com.zaltavan.music.player.download.DownloadManager;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.player_music.MyPlayerEngine;
import com.zaltavan.music.player.player_music.MyPlayerEngineListener;
import com.zaltavan.music.player.player_music.MyPlayerService;
import com.zaltavan.music.player.util.MyImageUtil;

import java.util.concurrent.ConcurrentHashMap;

public class MyApp extends Application {

    /**
     * Holds only the latest resumed/paused call, so with overlapping activities a late pause from
     * one leaves it false even though another is showing.
     */
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Assigned inside initState, so getInstance returns null before onCreate and during the init
     * calls that precede the assignment.
     */
    private static MyApp instance;
    /**
     * Volatile so an engine set or created on one thread is seen by others; replaced by setPlayer
     * or filled lazily in getPlayerEngine.
     */
    private volatile MyPlayerEngine mPlayerEngine;
    private MyPlayerEngineListener mPlayerEngineListener;
    /**
     * Starts as an empty Track rather than null so the isPlaying checks can call getId before any
     * track is chosen.
     */
    private Track mCurrentTrack = new Track();
    private MyImageUtil mMyImageUtil;
    private String mUnknown;

    /**
     * Maps track id to track type; a ConcurrentHashMap rejects null keys and values with
     * NullPointerException.
     */
    private ConcurrentHashMap<String, String> mFavoriteMap = new ConcurrentHashMap<>();
    private GoogleAnalytics analytics;
    private Tracker tracker;

    public MyImageUtil getMyImageUtil() {
        return mMyImageUtil;
    }

    public String getmUnknown() {
        return mUnknown;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initState();

    }

    private void initState() {
        // Settings, theme, downloads and SCAPI are set up before instance is assigned, so code run
        // from them cannot rely on getInstance.
        MySettings.instance.init(this);
        MyTheme.init(this);
        DownloadManager.createInstance(this);

        mMyImageUtil = new MyImageUtil(this);

        SCAPI.init(this);
        instance = this;
        // Cached once, so a locale change after start does not refresh it.
        mUnknown = getString(R.string.unknown);


    }

    public static MyApp getInstance() {
        return instance;
    }

    public void setPlayer(MyPlayerEngine pl) {
        mPlayerEngine = pl;
    }

    public MyPlayerEngine getPlayerEngine() {
        // Check-then-create without a lock; a caller racing setPlayer may briefly get a default
        // engine that setPlayer then replaces.
        if (mPlayerEngine == null) {
            mPlayerEngine = new MyPlayerEngine();
        }
        return mPlayerEngine;
    }


    /**
     * Stores the listener and attaches it to the engine, creating the engine if none exists yet.
     * A running player service keeps the engine's listener and forwards to this one.
     */
    public void setPlayerEngineListener(MyPlayerEngineListener playerEngineListener) {
        this.mPlayerEngineListener = playerEngineListener;
        MyPlayerService service = MyPlayerService.get(this);
        if (service != null) {
            service.setRemoteEngineListener(playerEngineListener);
        } else {
            getPlayerEngine().setListener(playerEngineListener);
        }
    }

    public MyPlayerEngineListener getPlayerEngineListener() {
        return mPlayerEngineListener;
    }

    public Track getmCurrentTrack() {
        return mCurrentTrack;
    }

    public void setmCurrentTrack(Track mCurrentTrack) {
        this.mCurrentTrack = mCurrentTrack;
    }

    public boolean isPlayingSongLocal(String id) {
        // Empty or null ids never match; otherwise an id like "42" matches only when the current
        // track's id is exactly "42".
        if (TextUtils.isEmpty(id)) return false;
        return id.equals(mCurrentTrack.getId());
    }

    public boolean isPlayingSong(String data) {
        if (TextUtils.isEmpty(data)) return false;
        return data.equals(mCurrentTrack.getId());
    }

    public static int getLoaderId(Fragment fragment) {
        return 0;
    }

    public ConcurrentHashMap<String, String> getFavoriteMap() {
        return mFavoriteMap;
    }

    public void addToFavoriteMap(Track track) {
        // putIfAbsent keeps the first type for an id: adding ("7","a") then ("7","b") leaves "a".
        mFavoriteMap.putIfAbsent(track.getId(),track.getType());
    }

    public void removeFromFavoriteMap(Track track){
        // Removing an id that is not present changes nothing.
        mFavoriteMap.remove(track.getId());
    }

    public void removeFromFavoriteMap(String id){
        mFavoriteMap.remove(id);
    }

    public boolean isFavorite(Track track) {
        // Only the id key is checked; the stored type is ignored.
        return mFavoriteMap.containsKey(track.getId());
    }

    public void clearFavoriteMap(){
        mFavoriteMap.clear();
    }

    public void addToFavoriteMap(String id, String type) {
        mFavoriteMap.putIfAbsent(id, type);
    }

}
