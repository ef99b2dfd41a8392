/*
 * Hosts the downloads screen with a genre spinner filled from the same genres_sc array. Each
 * selection swaps in a new Download fragment for that genre through changePage.
 */
package com.zaltavan.music.player.soundcloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.base.MainBase;

public class MainDownload extends MainBase {

	private ArrayAdapter<String> mAdapterSort;
	private Spinner mSpinnerSort;
	private String mCurrentGenre;

	protected void initSpinnerSort() {

		String[] dataSort = getResources().getStringArray(R.array.genres_sc);

		mAdapterSort = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, dataSort);

		mAdapterSort
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerSort.setAdapter(mAdapterSort);

		mSpinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String genre = "";

				// the first entry shows all genres
				if (position == 0) {
					genre = "";
				} else {
					genre = (String) parent.getItemAtPosition(position);
				}
				// The empty string for the first entry is what Download reads as no genre filter,
				// since it skips filtering for empty or "---".
				mCurrentGenre = genre;
				changePage(Download.createInstance(mCurrentGenre));
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Starts the spinner on the all-genres entry, so the first list shown is unfiltered.
		mSpinnerSort.setSelection(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assigned before the base onCreateView runs, which returns the root view that the spinner
		// is looked up in.
		mLayout = R.layout.fragment_main;

		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		mSpinnerSort = (Spinner) rootView.findViewById(R.id.spinnerType);

		mLogo.setText(R.string.downloaded);

		initSpinnerSort();

		return rootView;
	}

}
