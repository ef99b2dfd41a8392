/*
 * Turns the saved theme level into the resource ids the player screens draw with. init runs once
 * from the application and calls update; MySettings.setCurrentTheme calls update again after
 * saving a new level. update reads the "theme" preference, then a switch over levels 0 to 7 fills
 * the static color and drawable fields with one matching color set. Callers read the public
 * statics directly, so their values change only when update runs and views must re-read them to
 * follow a theme switch.
 */
package com.zaltavan.music.player.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zaltavan.music.player.R;

public class MyTheme {
    /**
     * Only assigned in init; update uses the context it is passed instead.
     */
    private static MyApp ctx;
    /**
     * Level read from preferences, kept even when it matches no case in update.
     */
    public static int currentThemeInt;
    public static int currentColor;
    private static final String TAG = "MyTheme";
    /**
     * Drawable resource ids, not loaded drawables; each theme case overwrites all of these plus
     * currentColor.
     */
    public static int play, pause, stop, prev, next, shuffle, repeat, sound, soundOff, playlist, menu, progressDrawable, progressThumb, favorite;
    public static int picture;

    /**
     * Set in update before the switch and never vary with the theme.
     */
    public static int shuffleAciveWhite;
    public static int repeatAciveWhite;

    public static void init(MyApp app) {
        ctx = app;
        update(app);
        Log.i(TAG, currentThemeInt + "");
    }

    private static SharedPreferences getPref(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    public static void update(Context ctx) {
        // Defaults to 1, the blue set, when no theme has been saved.
        currentThemeInt = getPref(ctx).getInt("theme", 1);
        // Used only to resolve the theme's color value; every other field takes a raw resource id.
        Resources r = ctx.getResources();

        shuffleAciveWhite = R.drawable.ic_shuffle_active_white;
        repeatAciveWhite = R.drawable.ic_repeat_active_white;


        // A level outside 0 to 7 matches no case and leaves the color and icon fields from the
        // previous update, or zero on the first run, while currentThemeInt still holds the stored
        // value.
        switch (currentThemeInt) {
            // Level 0: gray set. Unlike the other levels, favorite uses the plain ic_like drawable
            // rather than a color-suffixed one.
            case 0:
                currentColor = r.getColor(R.color.gray);
                play = R.drawable.ic_play_gray;
                pause = R.drawable.ic_pause_gray;
                stop = R.drawable.ic_stop_gray;
                prev = R.drawable.ic_prev_gray;
                next = R.drawable.ic_next_gray;
                shuffle = R.drawable.ic_shuffle_gray;
                repeat = R.drawable.ic_repeat_gray;
                sound = R.drawable.ic_sound_gray;
                soundOff = R.drawable.ic_sound_off_gray;
                playlist = R.drawable.ic_playlist_gray;
                menu = R.drawable.ic_menu_gray;
                favorite = R.drawable.ic_like;
                picture = R.drawable.ic_picture_gray;
                // The seek bar's progress track and thumb selector follow the same color suffix as
                // the icons.
                progressDrawable = R.drawable.gray_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.gray_scrubber_control_selector_holo_light;
                break;
            // Level 1: blue set, also chosen when no theme preference exists.
            case 1:
                currentColor = r.getColor(R.color.blue);
                play = R.drawable.ic_play_blue;
                pause = R.drawable.ic_pause_blue;
                stop = R.drawable.ic_stop_blue;
                prev = R.drawable.ic_prev_blue;
                next = R.drawable.ic_next_blue;
                shuffle = R.drawable.ic_shuffle_blue;
                repeat = R.drawable.ic_repeat_blue;
                sound = R.drawable.ic_sound_blue;
                soundOff = R.drawable.ic_sound_off_blue;
                playlist = R.drawable.ic_playlist_blue;
                menu = R.drawable.ic_menu_blue;
                favorite = R.drawable.ic_like_blue;
                picture = R.drawable.ic_picture_blue;
                progressDrawable = R.drawable.blue_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.blue_scrubber_control_selector_holo_light;
                break;
            // Level 2: pink set, every icon and seek bar drawable taking the pink suffix.
            case 2:
                currentColor = r.getColor(R.color.pink);
                play = R.drawable.ic_play_pink;
                pause = R.drawable.ic_pause_pink;
                stop = R.drawable.ic_stop_pink;
                prev = R.drawable.ic_prev_pink;
                next = R.drawable.ic_next_pink;
                shuffle = R.drawable.ic_shuffle_pink;
                repeat = R.drawable.ic_repeat_pink;
                sound = R.drawable.ic_sound_pink;
                soundOff = R.drawable.ic_sound_off_pink;
                playlist = R.drawable.ic_playlist_pink;
                menu = R.drawable.ic_menu_pink;
                favorite = R.drawable.ic_like_pink;
                picture = R.drawable.ic_picture_pink;
                progressDrawable = R.drawable.pink_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.pink_scrubber_control_selector_holo_light;
                break;
            // Level 3: green set, with matching green seek bar drawables.
            case 3:
                currentColor = r.getColor(R.color.green);
                play = R.drawable.ic_play_green;
                pause = R.drawable.ic_pause_green;
                stop = R.drawable.ic_stop_green;
                prev = R.drawable.ic_prev_green;
                next = R.drawable.ic_next_green;
                shuffle = R.drawable.ic_shuffle_green;
                repeat = R.drawable.ic_repeat_green;
                sound = R.drawable.ic_sound_green;
                soundOff = R.drawable.ic_sound_off_green;
                playlist = R.drawable.ic_playlist_green;
                menu = R.drawable.ic_menu_green;
                favorite = R.drawable.ic_like_green;
                picture = R.drawable.ic_picture_green;
                progressDrawable = R.drawable.green_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.green_scrubber_control_selector_holo_light;
                break;
            // Level 4: orange set.
            case 4:
                currentColor = r.getColor(R.color.orange);
                play = R.drawable.ic_play_orange;
                pause = R.drawable.ic_pause_orange;
                stop = R.drawable.ic_stop_orange;
                prev = R.drawable.ic_prev_orange;
                next = R.drawable.ic_next_orange;
                shuffle = R.drawable.ic_shuffle_orange;
                repeat = R.drawable.ic_repeat_orange;
                sound = R.drawable.ic_sound_orange;
                soundOff = R.drawable.ic_sound_off_orange;
                playlist = R.drawable.ic_playlist_orange;
                menu = R.drawable.ic_menu_orange;
                favorite = R.drawable.ic_like_orange;
                picture = R.drawable.ic_picture_orange;
                progressDrawable = R.drawable.orange_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.orange_scrubber_control_selector_holo_light;
                break;
            // Level 5: red set.
            case 5:
                currentColor = r.getColor(R.color.red);
                play = R.drawable.ic_play_red;
                pause = R.drawable.ic_pause_red;
                stop = R.drawable.ic_stop_red;
                prev = R.drawable.ic_prev_red;
                next = R.drawable.ic_next_red;
                shuffle = R.drawable.ic_shuffle_red;
                repeat = R.drawable.ic_repeat_red;
                sound = R.drawable.ic_sound_red;
                soundOff = R.drawable.ic_sound_off_red;
                playlist = R.drawable.ic_playlist_red;
                menu = R.drawable.ic_menu_red;
                favorite = R.drawable.ic_like_red;
                picture = R.drawable.ic_picture_red;
                progressDrawable = R.drawable.red_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.red_scrubber_control_selector_holo_light;
                break;
            // Level 6: cyan set.
            case 6:
                currentColor = r.getColor(R.color.cyan);
                play = R.drawable.ic_play_cyan;
                pause = R.drawable.ic_pause_cyan;
                stop = R.drawable.ic_stop_cyan;
                prev = R.drawable.ic_prev_cyan;
                next = R.drawable.ic_next_cyan;
                shuffle = R.drawable.ic_shuffle_cyan;
                repeat = R.drawable.ic_repeat_cyan;
                sound = R.drawable.ic_sound_cyan;
                soundOff = R.drawable.ic_sound_off_cyan;
                playlist = R.drawable.ic_playlist_cyan;
                menu = R.drawable.ic_menu_cyan;
                favorite = R.drawable.ic_like_cyan;
                picture = R.drawable.ic_picture_cyan;
                progressDrawable = R.drawable.cyan_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.cyan_scrubber_control_selector_holo_light;
                break;
            // Level 7: dark blue set, the highest level handled; resource names use the dark_blue
            // suffix throughout.
            case 7:
                currentColor = r.getColor(R.color.dark_blue);
                play = R.drawable.ic_play_dark_blue;
                pause = R.drawable.ic_pause_dark_blue;
                stop = R.drawable.ic_stop_dark_blue;
                prev = R.drawable.ic_prev_dark_blue;
                next = R.drawable.ic_next_dark_blue;
                shuffle = R.drawable.ic_shuffle_dark_blue;
                repeat = R.drawable.ic_repeat_dark_blue;
                sound = R.drawable.ic_sound_dark_blue;
                soundOff = R.drawable.ic_sound_off_dark_blue;
                playlist = R.drawable.ic_playlist_dark_blue;
                menu = R.drawable.ic_menu_dark_blue;
                favorite = R.drawable.ic_like_dark_blue;
                picture = R.drawable.ic_picture_dark_blue;
                progressDrawable = R.drawable.dark_blue_scrubber_progress_horizontal_holo_light;
                progressThumb = R.drawable.dark_blue_scrubber_control_selector_holo_light;
                break;
        }


    }


}
