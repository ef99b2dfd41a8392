/*
 * Hosts the main pages in R.id.main, plus a toggled menu whose buttons replace the page or open
 * settings. Each page's menu button calls switchMenu, and the back key closes an open menu before
 * leaving. The setup service is started on every create.
 */
package com.zaltavan.music.player.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.service.SetupService;
import com.zaltavan.music.player.soundcloud.MainDownload;
import com.zaltavan.music.player.soundcloud.MainFavorite;
import com.zaltavan.music.player.soundcloud.MainSC;
import com.zaltavan.music.player.soundcloud.MainSearch;

/**
 * The launcher: the player bar under the main pages, and the menu that switches them.
 */
public class MainActivity extends PlayerActivity implements View.OnClickListener {

	private View mMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view the superclass looks up already
		// exists.
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		mMenu = findViewById(R.id.menuSec);
		findViewById(R.id.menuSongs).setOnClickListener(this);
		findViewById(R.id.menuGenres).setOnClickListener(this);
		findViewById(R.id.menuFavorite).setOnClickListener(this);
		findViewById(R.id.menuDownloaded).setOnClickListener(this);
		findViewById(R.id.menuSearch).setOnClickListener(this);
		findViewById(R.id.menuSettings).setOnClickListener(this);
		// Fills the favorite map from the table, so the track menu knows the favorites.
		startService(new Intent(this, SetupService.class));
		// After recreation the fragment manager restores the page that was shown, so the first
		// page is added only on a fresh start.
		if (savedInstanceState == null) {
			changePage(MainSC.newInstance(Constant.Pages.SC_SONGS));
		}
	}

	public void switchMenu() {
		mMenu.setVisibility(mMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Every tap closes the menu first, the settings button included.
		mMenu.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.menuSongs:
			changePage(MainSC.newInstance(Constant.Pages.SC_SONGS));
			break;
		case R.id.menuGenres:
			changePage(MainSC.newInstance(Constant.Pages.SC_GENRES));
			break;
		case R.id.menuFavorite:
			changePage(new MainFavorite());
			break;
		case R.id.menuDownloaded:
			changePage(new MainDownload());
			break;
		case R.id.menuSearch:
			changePage(new MainSearch());
			break;
		case R.id.menuSettings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		default:
			break;
		}
	}

	private void changePage(Fragment fragment) {
		// No back stack entry is added, so back leaves the activity instead of returning to the
		// previous page.
		getFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		if (mMenu.getVisibility() == View.VISIBLE) {
			mMenu.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}
