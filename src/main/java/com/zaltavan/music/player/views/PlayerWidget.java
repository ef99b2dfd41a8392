/*
 * Renders the home-screen player widget by building a RemoteViews from the widget_player layout,
 * setting themed button icons and showing either the selected track's name, description and
 * thumbnail or a prompt to choose songs. Each button is wired to a PendingIntent that sends an
 * action to the player service or opens an activity. A static enabled flag, set by the widget
 * lifecycle callbacks, by onUpdate or by checkEnabled, gates every redraw, so updateWidget does
 * nothing until one of those has set it. onUpdate reads the current track and engine from the
 * running service when there is one and hands them to updateWidget, which other code can also call
 * directly with fresh player state.
 */
package com.zaltavan.music.player.views;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyApp;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.base.MainActivity;
import com.zaltavan.music.player.layout.TracksListActivity;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.player_music.MyPlayerEngine;
import com.zaltavan.music.player.player_music.MyPlayerService;
import com.zaltavan.music.player.player_music.MyPlaylist;

public class PlayerWidget extends AppWidgetProvider {

    private static final String TAG = "PlayerWidget";


    /**
     * Shared by every caller of updateWidget; being static, it starts false again after a process
     * restart until onEnabled, onUpdate or checkEnabled sets it.
     */
    private static boolean sEnabled = false;

    @Override
    public void onEnabled(Context context) {
        sEnabled = true;
    }

    @Override
    public void onDisabled(Context context) {
        sEnabled = false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Both stay null when no service is running, which updateWidget draws as the choose-songs
        // prompt with default icons.
        MyPlayerEngine playerEngine = null;
        Track track = null;
        MyPlayerService service = MyPlayerService.get(context);
        if (service != null) {
            playerEngine = service.getPlayerEngine();
            MyPlaylist playlist = playerEngine.getPlaylist();
            if (playlist != null) {
                track = playlist.getSelectedTrack();

            }

        }
        // The flag is forced true here because onUpdate is only delivered for placed widgets, and
        // without it the redraw below would be skipped after a process restart where onEnabled was
        // not called again.
        sEnabled = true;
        updateWidget(context, appWidgetManager, track, playerEngine);
    }


    /**
     * Resyncs the flag with the widgets actually placed, so zero placed IDs gives false and one or
     * more gives true.
     */
    public static void checkEnabled(Context context, AppWidgetManager appWidgetManager) {
        sEnabled = (appWidgetManager.getAppWidgetIds(new ComponentName(context, PlayerWidget.class)).length != 0);
    }

    /**
     * Either argument may be null: a null track hides the control bar and shows only the prompt,
     * and a null engine leaves play, shuffle and repeat on their default icons.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    Track track, MyPlayerEngine playerEngine) {


        if (sEnabled) {


            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_player);

            // Defaults are set first so the engine-based block at the end only has to override
            // play, shuffle and repeat.
            views.setImageViewResource(R.id.play, MyTheme.play);
            views.setImageViewResource(R.id.next, MyTheme.next);
            views.setImageViewResource(R.id.prev, MyTheme.prev);
            views.setImageViewResource(R.id.playlist, MyTheme.playlist);
            views.setImageViewResource(R.id.stop, MyTheme.stop);
            views.setImageViewResource(R.id.shuffle, MyTheme.shuffle);
            views.setImageViewResource(R.id.repeat, MyTheme.repeat);


            if (track == null) {
                views.setViewVisibility(R.id.title, View.VISIBLE);
                views.setViewVisibility(R.id.playerBarControlls, View.GONE);
                views.setTextViewText(R.id.title, context.getText(R.string.choose_songs));
            } else {
                views.setViewVisibility(R.id.playerBarControlls, View.VISIBLE);
                views.setViewVisibility(R.id.title, View.VISIBLE);
                views.setTextViewText(R.id.title, track.getName());
                views.setTextViewText(R.id.desc, track.getDesc());

                // Thumbnail loading is handed to the app's image utility, which gets the manager
                // and views so it can apply the image itself.
                MyApp.getInstance().getMyImageUtil().setThumbWidget(appWidgetManager, views, track);
            }


            Intent intentMainActivity = new Intent(context, MainActivity.class);
            intentMainActivity.setAction(Intent.ACTION_MAIN);
            intentMainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentMainActivity, 0);
            // Tapping the image starts the main activity the same way the launcher would.
            views.setOnClickPendingIntent(R.id.image, pendingIntent);


            Intent buttonIntent = new Intent(context, MyPlayerService.class);

            buttonIntent.setAction(Constant.ACTION_SHUFFLE);
            // All service intents share request code 0 but carry different actions, which keeps
            // their PendingIntents distinct; two intents differing only in extras would map to the
            // same one.
            pendingIntent = PendingIntent.getService(context, 0, buttonIntent, 0);
            views.setOnClickPendingIntent(R.id.shuffle, pendingIntent);


            buttonIntent = new Intent(context, MyPlayerService.class);
            buttonIntent.setAction(Constant.ACTION_REPEAT);
            pendingIntent = PendingIntent.getService(context, 0, buttonIntent, 0);
            views.setOnClickPendingIntent(R.id.repeat, pendingIntent);

            buttonIntent = new Intent(context, MyPlayerService.class);
            buttonIntent.setAction(Constant.ACTION_STOP);
            pendingIntent = PendingIntent.getService(context, 0, buttonIntent, 0);
            views.setOnClickPendingIntent(R.id.stop, pendingIntent);

            buttonIntent = new Intent(context, MyPlayerService.class);
            buttonIntent.setAction(Constant.ACTION_PREV);
            pendingIntent = PendingIntent.getService(context, 0, buttonIntent, 0);
            views.setOnClickPendingIntent(R.id.prev, pendingIntent);

            buttonIntent = new Intent(context, MyPlayerService.class);
            buttonIntent.setAction(Constant.ACTION_NEXT);
            pendingIntent = PendingIntent.getService(context, 0, buttonIntent, 0);
            views.setOnClickPendingIntent(R.id.next, pendingIntent);

            // The intent object built for next is given a new action here so the play button sends
            // the toggle-playback action to the service.
            buttonIntent.setAction(Constant.ACTION_TOGGLE_PLAYBACK);
            pendingIntent = PendingIntent.getService(context, 0, buttonIntent, 0);
            views.setOnClickPendingIntent(R.id.play, pendingIntent);


            Intent intent = new Intent(context, TracksListActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.playlist, pendingIntent);

            if (playerEngine != null) {
                if (playerEngine.isPlaying()) {
                    // While playing, the play button shows the pause icon, since a tap toggles
                    // playback.
                    views.setImageViewResource(R.id.play, MyTheme.pause);
                } else {
                    views.setImageViewResource(R.id.play, MyTheme.play);
                }
                // SHUFFLE lights only the shuffle icon, REPEAT only the repeat icon,
                // SHUFFLE_AND_REPEAT lights both and NORMAL neither.
                switch (playerEngine.getPlaybackMode()) {
                    case NORMAL:
                        views.setImageViewResource(R.id.shuffle,  MyTheme.shuffle);
                        views.setImageViewResource(R.id.repeat,  MyTheme.repeat);
                        break;
                    case SHUFFLE:
                        views.setImageViewResource(R.id.shuffle, MyTheme.shuffleAciveWhite);
                        views.setImageViewResource(R.id.repeat, MyTheme.repeat);
                        break;
                    case REPEAT:
                        views.setImageViewResource(R.id.shuffle,  MyTheme.shuffle);
                        views.setImageViewResource(R.id.repeat, MyTheme.repeatAciveWhite);
                        break;
                    case SHUFFLE_AND_REPEAT:
                        views.setImageViewResource(R.id.shuffle,  MyTheme.shuffleAciveWhite);
                        views.setImageViewResource(R.id.repeat, MyTheme.repeatAciveWhite);
                        break;

                }
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(new ComponentName(context, PlayerWidget.class), views);
        }
    }
}
