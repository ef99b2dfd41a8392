/*
 * Runs music playback as a started Android service around a player engine that the application
 * object owns. onCreate takes the engine, puts a local listener on it and starts the widget timer,
 * and onDestroy hands the engine back to the app's listener. Buttons in the notification send
 * actions back to this same service. onStartCommand maps each action to an engine call, then
 * rebuilds the notification and widget and moves the service to the foreground. The local listener
 * records track changes and forwards every engine event to the remote listener, and other code
 * reaches the running service through the static instance, since binding is not supported.
 */
package com.zaltavan.music.player.player_music;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.layout.TracksListActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.util.MyImageUtil;
import com.zaltavan.music.player.util.MyUtils;
import com.zaltavan.music.player.views.PlayerWidget;

import java.util.concurrent.TimeUnit;

///////////////////////////////////////////////////////////////////////////////////////////////////
//
// Background service that drives music playback and its notification
//
///////////////////////////////////////////////////////////////////////////////////////////////////

public class MyPlayerService extends Service {
  private static final String TAG = "PlayerService";
  /**
   * One id serves notify, cancel and startForeground, so the playing notification is replaced in
   * place rather than stacked.
   */
  public static final int PLAYING_NOTIFY_ID = 93664432;

  /**
   * Set at the end of onCreate and cleared first in onDestroy; get and hasInstance read it, so it
   * is null whenever the service is not running.
   */
  public static MyPlayerService sInstance;

  private MyPlayerEngine mPlayerEngine;

  /**
   * The listener taken from the app in onCreate. Engine events are forwarded to it, and onDestroy
   * puts it back on the engine; setRemoteEngineListener can replace it.
   */
  private MyPlayerEngineListener mRemoteEngineListener;

  private PhoneStateListener mPhoneStateListener;
  private TelephonyManager mTelephonyManager;

  /**
   * Last track reported by onTrackChanged; the notification and widget read the playlist's
   * selected track instead of this field.
   */
  private Track mCurrentTrack;

  private MyApp mApp;
  private MyImageUtil mMyImageUtil;

  private NotificationManager mNotificationManager = null;

  /**
   * Created in onCreate with the no-argument constructor, so it uses that thread's looper and the
   * widget runnable runs there.
   */
  private Handler mHandler;
  /**
   * This runnable reposts itself every 10 seconds, so the widget refresh keeps running until
   * removeCallbacks is called. The stop action and onDestroy remove it.
   */
  private Runnable updateWidgetRunnable = new Runnable() {
    @Override
    public void run() {
      // Passes false so the periodic refresh redraws the notification and widget without
      // broadcasting the playing-row update.
      updateWidget(false);
      Log.i("updateWidget()", "updateWidget()");
      mHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(10));
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; they use the static instance instead.
    return null;
  }

  @Override
  public void onCreate() {
    Log.i(TAG, "Player Service onCreate");

    mHandler = new Handler();
    mNotificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    mApp = MyApp.getInstance();

    mPlayerEngine = mApp.getPlayerEngine();
    mRemoteEngineListener = mApp.getPlayerEngineListener();
    // From here on, every engine event goes through mLocalEngineListener first. The app's listener
    // was fetched just before, so it can still receive forwarded events and be restored in
    // onDestroy.
    mPlayerEngine.setListener(mLocalEngineListener);

    mMyImageUtil = mApp.getMyImageUtil();

    mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    mPhoneStateListener = new PhoneStateListener() {
      @Override
      public void onCallStateChanged(int state, String incomingNumber) {
        Log.i(TAG, "PlayerService::onCallStateChanged");
        // Pause playback whenever a call is ringing or active
        if (state != TelephonyManager.CALL_STATE_IDLE && mPlayerEngine != null) {
          mPlayerEngine.pauseTrack();
        }
      }
    };
    // Removed again with LISTEN_NONE in onDestroy.
    mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    mNotificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Update the widget every 10 seconds
    mHandler.postDelayed(updateWidgetRunnable, TimeUnit.SECONDS.toMillis(10));

    sInstance = this;
  }

  @Override
  public int onStartCommand(Intent serviceIntent, int flags, int startId) {
    super.onStartCommand(serviceIntent, flags, startId);

    // A null intent or missing action leaves the engine and notification untouched.
    // START_NOT_STICKY asks the system not to recreate the service after it is killed.
    if (serviceIntent == null) return START_NOT_STICKY;

    String action = serviceIntent.getAction();

    if (action == null) {
      return START_NOT_STICKY;
    }

    Log.i(TAG, "Player Service onStart - " + action);

    // Stop is the only action that returns before the common refresh below, so no foreground
    // notification is posted again. stopSelfResult(startId) stops the service only if no newer
    // start request has arrived.
    if (action.equals(Constant.ACTION_STOP)) {
      mPlayerEngine.pauseTrack();
      // Cancel the notification
      mNotificationManager.cancel(PLAYING_NOTIFY_ID);
      // Remove the update widget handler
      mHandler.removeCallbacks(updateWidgetRunnable);
      stopSelfResult(startId);
      return START_NOT_STICKY;
    } else if (action.equals(Constant.ACTION_TOGGLE_PLAYBACK)) {
      Log.i(TAG, "PLAYER ACTION_TOGGLE_PLAYBACK");
      if (mPlayerEngine.isPlaying()) {
        mPlayerEngine.pauseTrack();
      } else {
        mPlayerEngine.playTrack();
      }
    } else if (action.equals(Constant.ACTION_PLAY)) {
      Log.i(TAG, "ACTION_PLAY");
      mPlayerEngine.playTrack();
    } else if (action.equals(Constant.ACTION_PAUSE)) {
      mPlayerEngine.pauseTrack();
    } else if (action.equals(Constant.ACTION_NEXT)) {
      Log.i(TAG, "ACTION_NEXT");
      mPlayerEngine.nextTrack(false);
      updateWidget(true);
    } else if (action.equals(Constant.ACTION_PREV)) {
      Log.i(TAG, "ACTION_PREV");
      mPlayerEngine.prevTrack(false);
      updateWidget(true);
    } else if (action.equals(Constant.ACTION_SKIP_TO)) {
      Log.i(TAG, "ACTION_SKIP_TO");
      // The index defaults to 0 when the extra is absent, so a bare skip intent jumps to the first
      // track.
      int index = serviceIntent.getIntExtra(Constant.EXTRA_INDEX, 0);
      getPlayerEngine().skipToTrack(index);
    } else if (action.equals(Constant.ACTION_SHUFFLE)) {
      Log.i(TAG, "ACTION_SHUFFLE");
      // Shuffle flips only its own half of the mode. NORMAL becomes SHUFFLE and REPEAT becomes
      // SHUFFLE_AND_REPEAT, and both of these reshuffle and restart at track 0. Turning shuffle
      // off just sets the mode back, with no shufflePlaylist call.
      switch (getPlayerEngine().getPlaybackMode()) {
        case NORMAL:
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.SHUFFLE);
          shufflePlaylist(true);
          break;
        case SHUFFLE:
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.NORMAL);
          break;
        case REPEAT:
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.SHUFFLE_AND_REPEAT);
          shufflePlaylist(true);
          break;
        case SHUFFLE_AND_REPEAT:
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.REPEAT);
          break;
      }
      // Tell all listener the shuffle status changed
      sendBroadcast(new Intent(Constant.ACTION_UPDATE_PLAYER_BAR));
    } else if (action.equals(Constant.ACTION_REPEAT)) {
      Log.i(TAG, "ACTION_REPEAT");
      // Repeat flips its half the same way and also sets the repeat flag on the playlist itself.
      // For example, SHUFFLE becomes SHUFFLE_AND_REPEAT with setRepeat(true), and REPEAT becomes
      // NORMAL with setRepeat(false).
      switch (getPlayerEngine().getPlaybackMode()) {
        case NORMAL:
          setRepeat(true);
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.REPEAT);
          break;
        case SHUFFLE:
          setRepeat(true);
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.SHUFFLE_AND_REPEAT);
          break;
        case REPEAT:
          setRepeat(false);
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.NORMAL);
          break;
        case SHUFFLE_AND_REPEAT:
          setRepeat(false);
          getPlayerEngine().setPlaybackMode(MyPlaylist.PlaylistPlaybackMode.SHUFFLE);
          break;
      }
      // Tell all listener the repeat status changed
      sendBroadcast(new Intent(Constant.ACTION_UPDATE_PLAYER_BAR));
    }

    // Update the notification and widget
    Notification notification = updateWidget(true);

    // Create an ongoing notification for the playing track
    startForeground(PLAYING_NOTIFY_ID, notification);

    // Every action except stop reaches this point after updateWidget and startForeground. When the
    // engine, playlist or selected track is null, updateWidget returns an empty notification that
    // was not posted, and that empty one is what startForeground receives.
    return START_NOT_STICKY;
  }

  private void shufflePlaylist(boolean shuffle) {
    // Does nothing when shuffle is false or no playlist is loaded. skipToTrack(0) after shuffling
    // makes playback start from the head of the new order.
    MyPlaylist playlist = getPlayerEngine().getPlaylist();
    // Shuffle and restart from the first track
    if (shuffle && playlist != null) {
      playlist.shuffle();
      getPlayerEngine().skipToTrack(0);
    }
  }

  private void setRepeat(boolean repeat) {
    // Without a playlist only the engine's mode changes; there is no playlist flag to set.
    MyPlaylist playlist = getPlayerEngine().getPlaylist();
    if (playlist != null) {
      playlist.setRepeat(repeat);
    }
  }

  @Override
  public void onDestroy() {
    // Cleared first so callers of get or hasInstance stop seeing the service while it tears down.
    sInstance = null;
    Log.i(TAG, "Player Service onDestroy");
    mPlayerEngine.stopTrack();
    // The engine outlives the service: the app's listener takes it back, and the widget timer ends.
    mPlayerEngine.setListener(mRemoteEngineListener);
    mHandler.removeCallbacks(updateWidgetRunnable);
    // With the field null, updateWidget and the phone listener both find no engine and skip it if
    // they run afterwards.
    mPlayerEngine = null;
    // Unregisters the call listener registered in onCreate.
    mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    Log.i(TAG, "onDestroy()");
    super.onDestroy();
  }

  // Local listener handles app updates then passes on to ui listener
  private MyPlayerEngineListener mLocalEngineListener = new MyPlayerEngineListener() {
    @Override
    public void onTrackBuffering(int percent) {
      // Each callback forwards to mRemoteEngineListener only when it is set, so events are dropped
      // quietly when no UI listener is attached.
      if (mRemoteEngineListener != null) {
        mRemoteEngineListener.onTrackBuffering(percent);
      }
    }

    @Override
    public void onTrackChanged(Track track) {
      mCurrentTrack = track;
      // Keep the app's current track in sync
      mApp.setmCurrentTrack(track);

      if (mRemoteEngineListener != null) {
        mRemoteEngineListener.onTrackChanged(track);
      }
      Log.i("onTrackChanged()", "");
      // Passes true so the playing row in track lists is also told to refresh.
      updateWidget(true);
    }

    @Override
    public void onTrackProgress(int progress) {
      if (mRemoteEngineListener != null) {
        mRemoteEngineListener.onTrackProgress(progress);
      }
    }

    @Override
    public void onTrackStop() {
      // Removes the playing notification whenever the engine reports a stop, before the UI
      // listener hears about it.
      mNotificationManager.cancel(PLAYING_NOTIFY_ID);
      if (mRemoteEngineListener != null) {
        mRemoteEngineListener.onTrackStop();
      }
    }

    @Override
    public boolean onTrackStart() {
      if (mRemoteEngineListener != null) {
        // The remote listener can veto the start: a false from it is returned to the engine. With
        // no remote listener, the start always goes ahead with true.
        if (!mRemoteEngineListener.onTrackStart()) {
          return false;
        }
      }
      Log.i(TAG, "onTrackStart()");
      return true;
    }

    @Override
    public void onTrackPause() {
      if (mRemoteEngineListener != null) {
        mRemoteEngineListener.onTrackPause();
      }
    }

    @Override
    public void onTrackStreamError() {
      if (mRemoteEngineListener != null) {
        mRemoteEngineListener.onTrackStreamError();
      }
    }
  };

  public MyPlayerEngine getPlayerEngine() {
    return mPlayerEngine;
  }

  /**
   * Replaces both the listener that events are forwarded to and the one that onDestroy restores on
   * the engine.
   */
  public void setRemoteEngineListener(MyPlayerEngineListener listener) {
    mRemoteEngineListener = listener;
  }

  /**
   * Get the running player service instance
   */
  public static MyPlayerService get(Context c) {
    // The context argument is not read. The result is null before onCreate finishes and after
    // onDestroy begins.
    return sInstance;
  }

  /**
   * Verify the player service exists
   *
   * @return true if the service instance is not null
   */
  public static boolean hasInstance() {
    return sInstance != null;
  }

  /**
   * Builds a notification with a custom layout. The button icons are set on every call, but the
   * title, time, click targets and state icons are set only when track is non-null. A null track
   * therefore gives buttons with default icons and no actions.
   */
  public Notification createNotification(Track track) {
    Log.i("createNotification", "createNotification");
    // Assign the widget layout views
    RemoteViews contentViews =
        new RemoteViews(getPackageName(), R.layout.notify_player);

    // Setup the notification with all the info
    NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this)
        .setSmallIcon(R.drawable.ic_launcher).setPriority(Notification.PRIORITY_HIGH)
        .setContent(contentViews);

    contentViews.setImageViewResource(R.id.play, MyTheme.play);
    contentViews.setImageViewResource(R.id.next, MyTheme.next);
    contentViews.setImageViewResource(R.id.prev, MyTheme.prev);
    contentViews.setImageViewResource(R.id.playlist, MyTheme.playlist);
    contentViews.setImageViewResource(R.id.stop, MyTheme.stop);
    contentViews.setImageViewResource(R.id.shuffle, MyTheme.shuffle);
    contentViews.setImageViewResource(R.id.repeat, MyTheme.repeat);

    if (track != null) {
      // Update the title
      contentViews.setTextViewText(R.id.title, track.getName());

      // Update the time
      contentViews.setTextViewText(R.id.time,
          MyUtils.secondsToString(track.getDurationInt()));

      // Shuffle
      Intent shuffle = new Intent(this, MyPlayerService.class);
      shuffle.setAction(Constant.ACTION_SHUFFLE);
      // All service PendingIntents here share request code 0. They stay distinct because their
      // actions differ, and FLAG_CANCEL_CURRENT replaces the earlier one with the same action on
      // each rebuild.
      PendingIntent pendingIntent = PendingIntent
          .getService(this, 0, shuffle, PendingIntent.FLAG_CANCEL_CURRENT);
      contentViews.setOnClickPendingIntent(R.id.shuffle, pendingIntent);

      // Repeat
      Intent repeat = new Intent(this, MyPlayerService.class);
      repeat.setAction(Constant.ACTION_REPEAT);
      pendingIntent = PendingIntent
          .getService(this, 0, repeat, PendingIntent.FLAG_CANCEL_CURRENT);
      contentViews.setOnClickPendingIntent(R.id.repeat, pendingIntent);

      // Stop
      Intent stop = new Intent(this, MyPlayerService.class);
      stop.setAction(Constant.ACTION_STOP);
      pendingIntent = PendingIntent
          .getService(this, 0, stop, PendingIntent.FLAG_CANCEL_CURRENT);
      contentViews.setOnClickPendingIntent(R.id.stop, pendingIntent);

      // Previous
      Intent prev = new Intent(this, MyPlayerService.class);
      prev.setAction(Constant.ACTION_PREV);
      pendingIntent = PendingIntent
          .getService(this, 0, prev, PendingIntent.FLAG_CANCEL_CURRENT);
      contentViews.setOnClickPendingIntent(R.id.prev, pendingIntent);

      // Next
      Intent next = new Intent(this, MyPlayerService.class);
      next.setAction(Constant.ACTION_NEXT);
      pendingIntent = PendingIntent
          .getService(this, 0, next, PendingIntent.FLAG_CANCEL_CURRENT);
      contentViews.setOnClickPendingIntent(R.id.next, pendingIntent);

      // Play
      next.setAction(Constant.ACTION_TOGGLE_PLAYBACK);
      // The play button reuses the next Intent object with its action switched, so this
      // PendingIntent carries ACTION_TOGGLE_PLAYBACK.
      pendingIntent = PendingIntent
          .getService(this, 0, next, PendingIntent.FLAG_CANCEL_CURRENT);
      contentViews.setOnClickPendingIntent(R.id.play, pendingIntent);

      // Open the track list
      Intent startActivity = new Intent(this, TracksListActivity.class)
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The two activity PendingIntents also share request code 0, but they target different
      // activities, so neither matches the other.
      pendingIntent = PendingIntent.getActivity(this, 0, startActivity, 0);
      contentViews.setOnClickPendingIntent(R.id.playlist, pendingIntent);

      Intent startMainActivity = new Intent(this, MainActivity.class);
      startMainActivity.setAction(Intent.ACTION_MAIN);
      startMainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
      pendingIntent = PendingIntent.getActivity(this, 0, startMainActivity, 0);
      contentViews.setOnClickPendingIntent(R.id.image, pendingIntent);

      // Play/Pause
      if (getPlayerEngine().isPlaying()) {
        contentViews.setImageViewResource(R.id.play, MyTheme.pause);
      } else {
        contentViews.setImageViewResource(R.id.play, MyTheme.play);
      }

      // Shuffle and Repeat
      switch (getPlayerEngine().getPlaybackMode()) {
        case NORMAL:
          contentViews.setImageViewResource(R.id.shuffle, MyTheme.shuffle);
          contentViews.setImageViewResource(R.id.repeat, MyTheme.repeat);
          break;
        case REPEAT:
          contentViews.setImageViewResource(R.id.shuffle, MyTheme.shuffle);
          contentViews.setImageViewResource(R.id.repeat, MyTheme.repeatAciveWhite);
          break;
        case SHUFFLE:
          contentViews.setImageViewResource(R.id.shuffle, MyTheme.shuffleAciveWhite);
          contentViews.setImageViewResource(R.id.repeat, MyTheme.repeat);
          break;
        case SHUFFLE_AND_REPEAT:
          contentViews.setImageViewResource(R.id.shuffle, MyTheme.shuffleAciveWhite);
          contentViews.setImageViewResource(R.id.repeat, MyTheme.repeatAciveWhite);
          break;
      }
    }

    Notification notification = notificationCompat.build();
    // Handed to the image helper after build, together with the id, the views and the track, which
    // may be null.
    mMyImageUtil.setThumbNotification(PLAYING_NOTIFY_ID, notification, contentViews, track);
    return notification;
  }

  private void updateBigWidget() {
    Intent widgetIntent = new Intent(this, PlayerWidget.class);
    widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

    // Ask the widget provider to refresh
    int[] ids = new int[] { 0 };
    widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
    sendBroadcast(widgetIntent);
  }

  /**
   * Returns the notification that onStartCommand passes to startForeground. Only when the engine,
   * playlist and selected track are all present does it post under PLAYING_NOTIFY_ID and refresh
   * the widget. On that path, when updateRow is true, it also broadcasts the playing-row update.
   * Each null case returns an empty built notification and posts nothing.
   */
  private Notification updateWidget(boolean updateRow) {
    Notification notification;

    // Update the widget

    // If anything is null abort
    MyPlayerEngine playerEngine = getPlayerEngine();
    if (playerEngine == null) {
      notification = new NotificationCompat.Builder(this).build();
    } else {
      MyPlaylist playlist = playerEngine.getPlaylist();
      if (playlist == null) {
        notification = new NotificationCompat.Builder(this).build();
      } else {
        Track track = playlist.getSelectedTrack();
        if (track == null) {
          notification = new NotificationCompat.Builder(this).build();
        } else {
          notification = createNotification(track);
          mNotificationManager.notify(PLAYING_NOTIFY_ID, notification);

          // Update the big widget
          updateBigWidget();
          if (updateRow) {
            sendBroadcast(new Intent(Constant.ACTION_UPDATE_PLAYING_ROW));
          }
        }
      }
    }

    return notification;
  }
}
