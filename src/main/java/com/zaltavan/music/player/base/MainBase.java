package com.zaltavan.music.player.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MyTheme;
import com.zaltavan.music.player.soundcloud.Favorite;

/**
 * A main page: a title, the menu button and a container for its list page. Subclasses set
 * mLayout before super.onCreateView when they use another layout.
 */
public class MainBase extends Fragment implements View.OnClickListener {

	protected int mLayout = R.layout.fragment_main;
	protected TextView mLogo;
	protected ImageButton mMenuButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mLayout is read only here, so changing it after this call has no effect.
		View rootView = inflater.inflate(mLayout, container, false);
		mLogo = (TextView) rootView.findViewById(R.id.logo);
		// Every layout used must contain menuButton, or the next line throws.
		mMenuButton = (ImageButton) rootView.findViewById(R.id.menuButton);
		mMenuButton.setImageResource(MyTheme.menu);
		mMenuButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The host must be a MainActivity.
		case R.id.menuButton:
			((MainActivity) getActivity()).switchMenu();
			break;
		// MainBase never attaches this button; a subclass's layout must. The page in conteiner
		// must be a Favorite, or the cast throws.
		case R.id.dragButton:
			// The list shown under the button takes its next two row taps as a move.
			((Favorite) getChildFragmentManager().findFragmentById(R.id.conteiner)).startDrag();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the given list page inside this page.
	 */
	protected void changePage(Fragment fragment) {
		// The child fragment manager keeps the list page inside this page, so it goes when this
		// page is replaced. No back stack is kept.
		getChildFragmentManager().beginTransaction().replace(R.id.conteiner, fragment).commit();
	}

	public void loadInters() {
		((BaseActivity) getActivity()).loadInters();
	}
}
