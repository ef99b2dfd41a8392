/*
 * Caches user preferences in static fields so hot paths read them without touching storage. init,
 * called once from the application, copies volume and three boolean modes from the default shared
 * preferences; each setter updates its static field and then commits the same key synchronously.
 * Theme color and theme level are not cached here: they are read from and written to preferences
 * directly, and a level change reloads MyTheme.
 */
package com.zaltavan.music.player.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MySettings {

    public static int ITEMS_COUNT = 50;

    public static boolean isNoImagesMode;
    public static boolean isPortraitMode;
    public static boolean isSleepMode;

    private MySettings() {
    }

    private static int playerVolumes;

    public static MySettings instance = new MySettings();

    private SharedPreferences getPref(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    public void init(MyApp mc) {
        isNoImagesMode = getPref(mc).getBoolean("no_images", false);
        isPortraitMode = getPref(mc).getBoolean("portrait_mode_off", false);
        // Defaults to 100 when no volume has been saved.
        playerVolumes = getPref(mc).getInt("player_volum", 100);
        isSleepMode = getPref(mc).getBoolean("sleep_mode_off", false);
    }

    public void setThemeColor(Activity ctx, int c) {
        // commit writes synchronously on the calling thread, unlike apply.
        getPref(ctx).edit().putInt("themes_picker", c).commit();
    }

    public void setCurrentTheme(Activity ctx, int level) {
        // Skips the write and the resource reload when the requested level is already active.
        if (MyTheme.currentThemeInt != level) {
            getPref(ctx).edit().putInt("theme", level).commit();
            MyTheme.update(ctx);
        }
    }



    public void setSleepMode(Context ctx, Boolean newValue) {
        isSleepMode = newValue;
        // Application context is used so the preference lookup does not depend on the caller's
        // lifetime.
        getPref(ctx.getApplicationContext()).edit().putBoolean("sleep_mode_off", newValue).commit();
    }

    public int getThemeColor(Context c) {
        // Falls back to the opaque color 0xff6699cc when no color has been picked.
        return getPref(c).getInt("themes_picker", 0xff6699cc);
    }

    public static int getPlayerVolum() {
        return playerVolumes;
    }

    public void setPlayerVolum(Context ctx, int progress) {
        playerVolumes = progress;
        getPref(ctx.getApplicationContext()).edit().putInt("player_volum", progress).commit();
    }

    public void setPortraitMode(Context ctx, Boolean newValue) {
        isPortraitMode = newValue;
        getPref(ctx.getApplicationContext()).edit().putBoolean("portrait_mode_off", newValue).commit();
    }

    public void setNoImagesMode(Context ctx, Boolean newValue) {
        isNoImagesMode = newValue;
        getPref(ctx.getApplicationContext()).edit().putBoolean("no_images", newValue).commit();
    }
}
