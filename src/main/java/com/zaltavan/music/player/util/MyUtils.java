/*
 * Static helpers used across the player: network checks, app restart, duration formatting and
 * parsing, preference storage, file path splitting, date and size text, keyboard show and hide,
 * and fade animations. None of the methods keeps state. Two preference stores are used: the
 * putGlobal and getGlobal methods use the app-wide default shared preferences, while the other put
 * and get methods use Activity.getPreferences, a file private to the calling activity's class, so
 * a value written from one activity is not seen by another. Every write uses commit, which saves
 * synchronously on the calling thread.
 */
package com.zaltavan.music.player.util;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {	
	
	/**
	 * Проверяем подключение к интернету
	 * @param context
	 * @return
	 */
    public static boolean isNetworkConnected(Context context){
        // Any active network counts as a connection, because only a null check is made and the
        // network's state is never read.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null;
    }
    
    /**
     * Перезпуск приложения.
     * @param a - Активити, откуда вызывается приложение.
     */
    public static void restartApplication(Activity a){
    	// The launch intent with CLEAR_TOP brings the app's entry activity back and clears the
    	// activities above it; the calling activity is not finished here.
    	Intent i = a.getBaseContext().getPackageManager().getLaunchIntentForPackage( a.getBaseContext().getPackageName() );
    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	a.startActivity(i);
    }
    
    /**
     * Конвент секунд в строку формат (2:34)
     * @param seconds
     * @return
     */
    public static String secondsToString(String seconds){    	
    	// Null or empty input becomes "00:00", and text that already has a colon is returned
    	// unchanged.
    	if(TextUtils.isEmpty(seconds)){
    		seconds = "00:00";
    	}else if(!seconds.contains(":")){
    		try {
    			// For example, "154" gives 154 / 60 = 2 and 154 % 60 = 34, so "2:34"; minutes are
    			// not padded, so "65" gives "1:05". Non-numeric text throws before the variable is
    			// reassigned, so it is returned as given.
    			int sec = Integer.valueOf(seconds);
    			seconds = (sec / 60) + ":";    		
    			int t = (sec % 60);
    			seconds += t < 10 ? "0" + t : t;
			} catch (Exception e) {
			}   		 		
    	}
    	return seconds;
    }
    
    /**
     * Конвент секунд в строку формат (2:34)
     * @param seconds
     * @return
     */
    public static String secondsToString(int seconds){    	
    	// For example, 5 gives "0:05" and 125 gives "2:05".
    	String s = (seconds / 60) + ":";    		
		int t = (seconds % 60);
		s += t < 10 ? "0" + t : t;
    	return s;
    }
   
    /**
     * Конвертируем строку формата (2:34) в секунды
     * @param duration
     * @return
     */
    public static int stringToSeconds(String duration){   
    	int i = 0;
    	// The input must contain a colon with integers on both sides, as in "2:34", which gives 2
    	// * 60 + 34 = 154; only the first two fields are read, and null or empty input returns 0.
    	if(!TextUtils.isEmpty(duration)){
    		String[] split = duration.split(":");
            int one = Integer.valueOf(split[0]);
            int two = Integer.valueOf(split[1]);
            i = one * 60 + two;    		
    	}    	
    	return i;
    }
    
    
    /**
     * Книтролируем наличие интернет соединения
     * @return
     */
    public static boolean isConnectingToInternet(Context ctx){
        ConnectivityManager connectivity = (ConnectivityManager)
        		ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
          if (connectivity != null) 
          {
              // Every known network is scanned, and true is returned at the first one in the
              // CONNECTED state; a null manager or array gives false.
              NetworkInfo[] info = connectivity.getAllNetworkInfo();
              if (info != null) 
                  for (int i = 0; i < info.length; i++) 
                      if (info[i].getState() == NetworkInfo.State.CONNECTED)
                      {
                          return true;
                      }
 
          }
          return false;
    }

    /**
     * Задаем общую конфигурацию.
     * @param ctx
     * @param name
     * @param value
     */
    public static void putGlobalPrefString(Context ctx, String name, String value) {
		// Writes to the app-wide default preferences, which every component of the app can read
		// with getGlobalPrefString.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(name, value).commit();
	}
    
    /**
     * Получаем значение из общей конфигурации
     * @param ctx
     * @param name
     * @param value
     * @return
     */
    public static String getGlobalPrefString(Context ctx, String name, String value) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getString(name, value);
	}
    /**
	 * Задаем значение настройки в активити
	 * @param ctx
	 * @param name
	 * @param value
	 */
	public static void putPrefString(Activity ctx, String name, String value) {
		// Preferences here belong to the activity's class, so read them back with getPrefString
		// from the same activity.
		ctx.getPreferences(Context.MODE_PRIVATE).edit().putString(name, value).commit();
	}
	/**
	 * Сохраняем int настройку в активити
	 * @param ctx
	 * @param name
	 * @param value
	 */
	public static void putPrefInt(Activity ctx, String name, int value) {
		ctx.getPreferences(Context.MODE_PRIVATE).edit().putInt(name, value).commit();
	}
	/**
	 * Сохраняем bool настройку в активити
	 * @param ctx
	 * @param name
	 * @param value
	 */
	public static void putPrefBoolean(Activity ctx, String name, boolean value) {
		ctx.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(name, value).commit();
	}
	
	/**
	 * Получаем String настройку в активити
	 * @param ctx
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static String getPrefString(Activity ctx, String name, String defaultValue) {
		return ctx.getPreferences(Context.MODE_PRIVATE).getString(name, defaultValue);
	}
	/**
	 * Получаем int настройку в активити
	 * @param ctx
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static int getPrefInt(Activity ctx, String name, int defaultValue) {
		return ctx.getPreferences(Context.MODE_PRIVATE).getInt(name, defaultValue);
	}
	/**
	 * Get bool preference or returns the default value
	 * @param ctx
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static boolean getPrefBoolean(Activity ctx, String name, boolean defaultValue) {
		return ctx.getPreferences(Context.MODE_PRIVATE).getBoolean(name, defaultValue);
	}
	
	
	
	 /**
     * Устанавливаем тень для TextView
     * @param txt
     */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setShadows(int color, TextView txt){
    	// A software layer is set before adding a shadow with radius 1, offset one pixel right and
    	// down, in the given color.
    	txt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    	txt.setShadowLayer(1, 1, 1, color);	        		
    }

    /**
     * Конвент секунд в строку формат (2:34)
     * @param pTime
     * @return
     */
    public static String secondsToString(long pTime) {
	    // For example, 3725 gives 1 hour, a remainder of 125, 2 minutes and 5 seconds, so
	    // "01:02:05"; 125 gives "02:05" because an hours field of "00" is dropped.
	    int hours = (int) pTime/(3600); 
	    int remainder = (int) pTime - hours * 3600;
	    int mins = remainder / 60;
	    remainder = remainder - mins * 60;
	    int secs = remainder;
	 
	    String time = "";
	    String hoursStr, minuteStr, secondStr;
	    if(hours < 10) hoursStr = "0" + hours; else hoursStr = "" + hours;
	    if(hoursStr.equals("00")) hoursStr = ""; else hoursStr += ":";
	    if(mins < 10) minuteStr = "0" + mins; else minuteStr = "" + mins;
	    if(secs < 10) secondStr = "0" + secs; else secondStr  = "" + secs;
	    time = hoursStr + minuteStr + ":" + secondStr;
	    return time;
	}
    
    
    public static String getFilename(String data) {
		String result = "";
		if (!TextUtils.isEmpty(data)) {
			// For example, "/music/song.mp3" gives "song"; the path must have a dot after its last
			// slash, or the substring range is invalid.
			result = data.substring(data.lastIndexOf("/") + 1, data.lastIndexOf("."));
		}
		return result;
	}
	public static String getFileDir(String data) {
		String result = "";
		if (!TextUtils.isEmpty(data)) {
			// For example, "/music/song.mp3" gives "/music"; the path must contain a slash.
			result = data.substring(0, data.lastIndexOf("/"));
		}
		return result;
	}
	
	public static String getFileFormat(String data) {
		String result = "";
		if (!TextUtils.isEmpty(data)) {
			// For example, "/music/song.mp3" gives "mp3"; with no dot, lastIndexOf returns -1, so
			// the whole string is returned.
			result = data.substring(data.lastIndexOf(".") + 1, data.length());
		}
		return result;
	}
	
	public static String cleanFilename(String fileName) {
		// Removes every slash, so the name cannot add a directory level to a path; the argument
		// must not be null.
		return fileName.replaceAll("/", "");		
	}
	
	/**
	 * Получаем дату настоящего момента.
	 * @return
	 */
	public static String getDateNowString(String format){
		// A null format falls back to "yyyy-MM-dd HH:mm:ss" in the default locale.
		String s = format == null ? "yyyy-MM-dd HH:mm:ss" : format;
		SimpleDateFormat sdf = new SimpleDateFormat(s, Locale.getDefault());
		Date d = new Date();
		return sdf.format(d);
	}
	
	public static String getDateString(long time, String format){
		SimpleDateFormat f = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
		// The time is taken in seconds and multiplied by 1000 for Date, then printed with the "d
		// MMM yyyy" pattern.
		Date i = new Date(time * 1000);
		return f.format(i);
	}
	
	public static String getFileSizeString(long bytes){
		String size = "";
	    if(bytes < 1024){
	    	size = bytes + " B"; 
	    }else {
	    	int unit = 1024;
	        // The exponent is the whole number of powers of 1024 in the size, which picks the unit
	        // letter. For example, 5000 gives log(5000) / log(1024) ≈ 1.23, so exp is 1 and "K",
	        // and 5000 / 1024 ≈ 4.88 prints as "4.9 KB". The decimal separator follows the default
	        // locale.
	        int exp = (int) (Math.log(bytes) / Math.log(unit));
	        String pre = ("KMGTPE").charAt(exp-1) + "";
	        size = String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	    }
	    return size;
	}
	
	public static void hideQwuerty(final Context ctx, final EditText autocomplete) {
		InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the window token of the given field, so the field must be
		// attached to a window.
		imm.hideSoftInputFromWindow(autocomplete.getWindowToken(), 0);
	}
	public static void showQwuerty(Context ctx, EditText autocomplete) {
		InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(autocomplete, InputMethodManager.SHOW_IMPLICIT);
	}
	
	public static void setFadeOut(View view){
		if(view!= null){
			// Before Honeycomb a view animation with fillAfter keeps the faded look; later
			// versions animate the alpha property itself.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
				AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
				alphaAnimation.setDuration(300);
				alphaAnimation.setFillAfter(true);
				view.startAnimation(alphaAnimation);
			}else{ 				
				  ObjectAnimator.ofFloat(view, "alpha", 0f).setDuration(300).start();
			}
			// Visibility is set to GONE right after the fade starts, so the view leaves the layout
			// at once.
			view.setVisibility(View.GONE);	
		}		
	}
	public static void setGone(View view){
		// Unlike the fade methods, this method and setVisible have no null check.
		view.setVisibility(View.GONE);
	}
	public static void setVisible(View view) {
		view.setVisibility(View.VISIBLE);
		
	}
	public static void setFadeIn(View view){
		if(view!= null){
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
				 AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
				 alphaAnimation.setDuration(300);
				 alphaAnimation.setFillAfter(true);
				 view.startAnimation(alphaAnimation);
			}else{
				  // Alpha is animated up to 1, and the view is made visible at once, so a view
				  // whose alpha is already 1 appears without a visible fade.
				  ObjectAnimator.ofFloat(view, "alpha", 1f).setDuration(300).start();						
			}
			view.setVisibility(View.VISIBLE);
		}		
	}

}
