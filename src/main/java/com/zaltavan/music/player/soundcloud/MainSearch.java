/*
 * Runs the search screen: a text field suggests earlier queries matching what is typed, a spinner
 * picks an optional genre, and voice input offers its matches in a dialog. Each path ends in
 * performSearch, which replaces the inner page with a SearchSC fragment for the query and the
 * current genre, then stores the query. Pressing the search button also requests an interstitial
 * ad, and the ad is shown as soon as it loads.
 */
package com.zaltavan.music.player.soundcloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaltavan.music.player.R;
import com.zaltavan.music.player.base.MainBase;
import com.zaltavan.music.player.db.MyProvider;
import com.zaltavan.music.player.db.MySql;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.util.MyUtils;

import java.util.ArrayList;

public class MainSearch extends MainBase{
		
	private int mCurrentType;
	/**
	 * Set to "" for spinner position 0, meaning no genre. It is null until the spinner first
	 * reports a selection.
	 */
	private String mCurrentGenre;
	private Spinner mSpinnerSort;
	private ArrayAdapter<String> mAdapterSort;
	private ImageButton mSearchButton;
	private AutoCompleteTextView mAutocompleteSearch;
	/**
	 * Kept in a field so the list's click listener can dismiss the dialog that contains it.
	 */
	private AlertDialog ad = null;
	
	/**
	 * Fills the genre spinner from the genres_sc array; only the genre text is recorded, and no
	 * search starts until performSearch runs.
	 */
	protected void initSpinnerSort(){
		String[] dataSort = getResources().getStringArray(R.array.genres_sc);
		mAdapterSort = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, dataSort);		
		mAdapterSort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		mSpinnerSort.setAdapter(mAdapterSort);

		mSpinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {			
				String genre;
				if(position == 0){
					genre = "";
				}else{
					genre = (String) parent.getItemAtPosition(position);
				}
				mCurrentGenre = genre;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mSpinnerSort.setSelection(0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {	
		mLayout = R.layout.fragment_main_search;	
		
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		mSpinnerSort = (Spinner) rootView.findViewById(R.id.spinnerType);
		mMenuButton = (ImageButton) rootView.findViewById(R.id.menuButton);
		mSearchButton = (ImageButton) rootView.findViewById(R.id.searchButton);
		// mInters is created before initSearch wires the button whose click calls loadInters.
		initInters();
		initSearch(rootView);
		initVoiceSearch(rootView);
		initSpinnerSort();
		mLogo.setText(R.string.search);
		return rootView;
	}

	private void initVoiceSearch(View rootView){
		ImageButton voiceButton = (ImageButton) rootView.findViewById(R.id.voiceButton);
		voiceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Free-form speech recognition; the results return to onActivityResult.
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				// Display an hint to the user about what he should say.
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_search));
				startActivityForResult(intent, Constant.REQUEST_VOICE_SEARCH);
			}
		});
	}
	
	@Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Cancelled recognition and other request codes are ignored.
      if (requestCode == Constant.REQUEST_VOICE_SEARCH && resultCode == Activity.RESULT_OK) {

          // Fill the list view with the strings the recognizer thought it could have heard
          ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

          // A null or empty result list shows a toast instead of the dialog.
          if(matches != null && matches.size() > 0){
        	  Activity ctx = getActivity();
	      	AlertDialog.Builder builder = new AlertDialog.Builder(ctx);	      	
	      	
	      	ListView listView = new ListView(ctx);
	      	
		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, matches);
	      	listView.setAdapter(adapter);
	      	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	      	    @Override
	      	    public void onItemClick(AdapterView<?>parent, View view, int position, long id){
	      	    	String query = (String) parent.getItemAtPosition(position);
	      	    	
	      	    	// performSearch reads the query from the text field, so the field is filled
	      	    	// first.
	      	    	mAutocompleteSearch.setText(query);
	      	    				      	    			      	    	
	      	    	performSearch();
	      	    	
	      	    	// ad is assigned below before the dialog is shown, so it is set by the time an
	      	    	// item can be clicked.
	      	    	ad.dismiss();
	      	    }
	      	});
	      	
	      	builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialoginterface, int i) {
					dialoginterface.dismiss();
				}
			});
			
			ad = builder.create();
	      	
	      	// The view is set after create() because the dialog is built from the builder first.
	      	ad.setView(listView);
	      	ad.show();
        	  
              Log.i("REQUEST_VOICE_SEARCH", matches.toString());
          }else{
        	  Toast.makeText(getActivity(), R.string.nothing_found, Toast.LENGTH_SHORT).show();
          }
      }
	}
	
	protected void initSearch(View rootView) {					
		mSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the button requests an ad; searches from the keyboard or from voice do not.
				loadInters();
				performSearch();				
			}
		});

		mAutocompleteSearch = (AutoCompleteTextView) rootView.findViewById(R.id.searchEdit);

		// Starts with no cursor; the filter provider supplies a new cursor for each typed text.
		// CursorAdapter needs an _id column, which getSearchCursor projects.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity(),
				android.R.layout.simple_list_item_1, 
				null, 
				new String[] { "name" },
				new int[] { android.R.id.text1 }, 
				0);
		mAutocompleteSearch.setAdapter(adapter);
		adapter.setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				return getSearchCursor(constraint);
			}
		});

		// When a suggestion is picked, the field receives its name column rather than the cursor's
		// default string.
		adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
			@Override
			public CharSequence convertToString(Cursor cur) {
				int index = cur.getColumnIndex("name");
				return cur.getString(index);
			}
		});

		mAutocompleteSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the keyboard's search action triggers a search; other editor actions pass
				// through unhandled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
					handled = true;
				}
				return handled;
			}
		});
	}

	private InterstitialAd mInters;
	private void initInters(){
		mInters = new InterstitialAd(getActivity());
		mInters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		mInters.setAdListener(new AdListener() {					
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Shows the ad the moment it loads, so each button press can display one.
				mInters.show();
			}
		});					
	}
	
	@Override
	public void loadInters(){
		AdRequest req = new AdRequest.Builder().build();		
		mInters.loadAd(req);
	}
	
	private Cursor getSearchCursor(CharSequence constraint) {
		// A substring match, for example the constraint "rock" becomes "%rock%" and matches any
		// saved name containing it.
		String select = "name LIKE ? ";
		String[] selectArgs = { "%" + constraint + "%" };

		final String[] contactsProjection = new String[] { "_id", "name" };

		return getActivity().
				getContentResolver().
				query(MyProvider.SEARCH_URI,
						contactsProjection, select, selectArgs, null);
	}

	/**
	 * Reads the field, hides the keyboard, swaps the page, and then records the query in
	 * preferences and the database. An empty field is searched like any other text.
	 */
	private void performSearch() {
		String query = mAutocompleteSearch.getText().toString();
		MyUtils.hideQwuerty(getActivity(), mAutocompleteSearch);
		changePage(getSearchFragment(query));
		MyUtils.putPrefString(getActivity(), Constant.SEARCH_LAST_QUERY, query);
		MySql.saveSearchQuery(getActivity(), query);
	}


	private Fragment getSearchFragment(String query){
		return SearchSC.newInstance(query, mCurrentGenre);
	}
}
