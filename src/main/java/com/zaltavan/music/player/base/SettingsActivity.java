/*
 * Shows the settings screen. onCreate colors the action bar with the current theme color, then
 * shows SettingsFragment, which loads preferences from R.xml.settings. Each change listener passes
 * the new value to MySettings.instance and returns true, so the preference saves it. A change in
 * portrait mode, or any theme pick, sets a flag, and the app restarts when the fragment is
 * destroyed.
 */
package com.zaltavan.music.player.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.util.MyUtils;

/**
 *  Settings. Has a PreferenceFragment
 */
@SuppressLint("NewApi")
public class SettingsActivity extends PreferenceActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The action bar is set up before super.onCreate runs.
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowTitleEnabled(true);
		ab.setBackgroundDrawable(new ColorDrawable(MyTheme.currentColor));
		super.onCreate(savedInstanceState);
		// The fragment replaces the content on every onCreate, including when the activity is
		// recreated.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment())
				.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isBack;
		switch (item.getItemId()) {
		case android.R.id.home: // обработка кнопки "Назад"
			finish(); // закрываем activity
			isBack = true;
			break;
		default:
			// Other menu items fall through to the default handling.
			isBack = super.onOptionsItemSelected(item);
			break;
		}
		return isBack;
	}


	public static class SettingsFragment extends PreferenceFragment {

		protected static final String TAG = "MySettings";
		/**
		 * Set by the portrait and theme listeners and read only in onDestroy.
		 */
		private boolean isRestartApp = false;

		@Override
		public void onDestroy() {
			super.onDestroy();

			// The app restarts at most once, when the fragment is destroyed, however many changes
			// set the flag.
			if (isRestartApp) {
				MyUtils.restartApplication(getActivity());
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.settings);

			// These keys must match the keys in R.xml.settings.
			CheckBoxPreference sleep_mode = (CheckBoxPreference) findPreference("sleep_mode_off");
			sleep_mode
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							MySettings.instance.setSleepMode(getActivity(),
									(Boolean) newValue);
							// Returning true lets the preference save the new value; false would
							// reject it.
							return true;
						}
					});

			CheckBoxPreference portrait_mode = (CheckBoxPreference) findPreference("portrait_mode_off");
			portrait_mode
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							boolean result = (Boolean) newValue;
							// Compares against the stored static value before the setter updates
							// it; a restart is flagged only when the value actually differs.
							if (MySettings.isPortraitMode != result) {
								isRestartApp = true;
							}
							MySettings.instance.setPortraitMode(getActivity(),
									result);
							return true;
						}
					});
			CheckBoxPreference no_images = (CheckBoxPreference) findPreference("no_images");
			no_images
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							boolean result = (Boolean) newValue;
							MySettings.instance.setNoImagesMode(getActivity(),
									result);
							return true;
						}
					});

			ListPreference mainTheme = (ListPreference) findPreference("main_theme");
			mainTheme
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						@Override
						public boolean onPreferenceChange(Preference preference,
								Object newValue) {
							// The list value comes as a string; Integer.valueOf throws
							// NumberFormatException if it is not numeric.
							MySettings.instance.setCurrentTheme(getActivity(),
									Integer.valueOf(newValue.toString()));
							// Unlike portrait mode, a theme pick sets the restart flag without
							// comparing to the current theme.
							isRestartApp = true;
							return true;
						}
					});
		}
	}
}
