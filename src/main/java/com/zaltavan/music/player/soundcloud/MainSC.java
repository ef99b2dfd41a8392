/*
 * Shows one SoundCloud page picked by the Pages argument: songs with a sort spinner, or genres
 * with the spinner hidden. The sort choice lives in static volatile fields that other classes read
 * (SCRequestsFragment checks sSortPosition), and it is mirrored into preferences. These fields are
 * reloaded each time the view is created. Picking a different sort stores it and recreates the
 * songs page so it loads with the new order.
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
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.util.MyUtils;

public class MainSC extends MainBase {

	private Constant.Pages mPage;
	/**
	 * Static, so every instance and SCRequestsFragment share it. Its value stays current only
	 * while the preferences are written alongside it.
	 */
	public static volatile int sSortPosition = 0;
	public static volatile String sSortString;
	private ArrayAdapter<String> mAdapterSort;

	private int mCurrentType;
	
	private Spinner mSpinnerSort;

	/**
	 * The page travels in the fragment arguments and is read back in onCreate.
	 */
	public static MainSC newInstance(Constant.Pages page) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(Constant.EXTRA_PAGE, page);
		MainSC fragment = new MainSC();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPage = (Constant.Pages) getArguments().getSerializable(Constant.EXTRA_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		// Restored before the SongsSC page is created below, so that page sees the saved sort.
		sSortPosition = MyUtils.getPrefInt(getActivity(), Constant.SPINNER_POSITION_SORT_SC, 0);
		sSortString = MyUtils.getPrefString(getActivity(), Constant.SORT_SC_STRING, "");
		
		mSpinnerSort = (Spinner) rootView.findViewById(R.id.spinnerType);
		
		switch (mPage) {
		case SC_SONGS:
			changePage(new SongsSC());
			mLogo.setText(R.string.songs);	
			mSpinnerSort.setVisibility(View.VISIBLE);
			initSpinnerSort(rootView);
			break;
		case SC_GENRES:
			mLogo.setText(R.string.genres);
			changePage(new GenresSC());
			mSpinnerSort.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		return rootView;
	}

	protected void initSpinnerSort(View rootView) {
		String[] dataSort = getResources().getStringArray(R.array.entries_sc_sort);
		mAdapterSort = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, dataSort);		
		mAdapterSort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		mSpinnerSort.setAdapter(mAdapterSort);

		mSpinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {					
				// Saved before the comparison, so an unchanged pick still rewrites the preference.
				// The pick that setSelection makes at startup matches the restored position, so it
				// returns here without creating SongsSC a second time.
				MyUtils.putPrefInt(getActivity(), Constant.SPINNER_POSITION_SORT_SC, position);
				if(position == sSortPosition){
					return;
				}
								
				String sortStr = dataSort[position];					
				
				sSortPosition = position;
				
				// Position 0 is the default sort and is stored as an empty string, here and in the
				// preference.
				if(position == 0){
					sSortString = "";
				}else{
					sSortString = sortStr;
				}
				MyUtils.putPrefString(getActivity(), Constant.SORT_SC_STRING, sSortString);
								
				// mCurrentType is never assigned in this class and stays 0, so every changed sort
				// recreates the songs page.
				switch (mCurrentType) {
				case 0:
					changePage(new SongsSC());
					break;
				default:
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		int typePosition = MyUtils.getPrefInt(getActivity(), Constant.SPINNER_POSITION_SORT_SC, 0);
		// Falls back to 0 when the sort array has fewer entries than the saved position.
		if (typePosition < dataSort.length) {
			mSpinnerSort.setSelection(typePosition);
		} else {
			mSpinnerSort.setSelection(0);
		}
	}
}
