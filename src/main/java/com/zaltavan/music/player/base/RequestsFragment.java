/*
 * Shows a list of items of type T that a subclass loads through a LoaderManager loader, in an
 * AbsListView found in the inflated layout. onCreate builds a centered progress bar and a hidden
 * red failure banner, and tapping the banner reruns the loader. onCreateView attaches both to the
 * layout, then either adds a bar of ten page buttons or sets an endless-scroll listener that
 * reruns the loader until the limit is reached. Page state lives in countPagination and
 * countPaginationPage, and getCountItems returns countPagination in page mode or countItems
 * otherwise.
 */
package com.zaltavan.music.player.base;

import android.app.Activity;
import android.app.LoaderManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.app.MySettings;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.views.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RequestsFragment<T> extends BaseFragment implements
		AdapterView.OnItemClickListener {

	protected static int LOADER_ID_STATIC = 1234567;
	protected ProgressBar progress;
	protected TextView failLoad;
	protected AbsListView grid;
	protected int layout;
	protected RelativeLayout.LayoutParams lp;
	protected String id;
	protected boolean isForceLoad;
	protected boolean isPagination = true; // постраничная навигация с цифрами
	protected int limit = 500; // лимит элементов для бесконечной прокрутки
	protected boolean isEndlessScroll = true;
	protected Class<?> clz = this.getClass();
	/**
	 * Hashes the concrete subclass's simple name, so each subclass gets its own loader id; two
	 * subclasses with the same simple name would share one.
	 */
	protected int LOADER_ID = clz.getSimpleName().hashCode();

	protected ArrayList<T> list = new ArrayList<T>();
	protected String query = ""; // for search
	protected int countPagination = 0; // этот счетчик используется для
										// постраничной навигации
	protected int countPaginationPage = 1; // номер текущей страницы
											// при постраничной навигации
	protected volatile int countItems;

	// кнопки страниц
	protected final ArrayList<TextView> mPaginationList = new ArrayList<TextView>();
	protected View mPagimnationView;

	/**
	 * Called again on every restart, so each load gets callbacks from the current subclass state.
	 */
	protected abstract LoaderManager.LoaderCallbacks<List<T>> getLoader();

	/**
	 * Empty by default; subclasses override it to act on loaded data.
	 */
	protected void onLoadFinishedHook(List<T> data) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Built once per fragment and reused each time onCreateView runs again.
		progress = new ProgressBar(getActivity());
		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// These RelativeLayout params only center the view if the inflated root is a
		// RelativeLayout.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		progress.setLayoutParams(lp);

		// всплывающее окно, что не удалось загрузить лист
		failLoad = new TextView(getActivity());
		failLoad.setText(R.string.dialog_fail_load);
		failLoad.setTextColor(getResources().getColor(R.color.white));
		failLoad.setPadding(20, 10, 20, 10);
		failLoad.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		failLoad.setBackgroundResource(R.color.red);
		failLoad.setLayoutParams(lp);
		failLoad.setVisibility(View.GONE);
		
		failLoad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				failLoad.setVisibility(View.GONE);
				// restartLoader with null args replaces any earlier loader under this id, and
				// forceLoad starts the fetch at once.
				getLoaderManager().restartLoader(LOADER_ID, null, getLoader())
						.forceLoad();
			}
		});
	}
	
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs the first load once the activity exists.
		getActivity().getLoaderManager().restartLoader(LOADER_ID, null, getLoader()).forceLoad();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position indexes list directly, so list must hold Track items in the same
		// order as the adapter.
		List<Track> tracks = (List<Track>) list;
		runPlayer(tracks, position);
	}


	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(getLayoutID(), container, false);
		// The progress bar and banner outlive the view; a view can have only one parent, so an old
		// parent is emptied before they are added again.
		ViewGroup vg = (ViewGroup) failLoad.getParent();
		if (vg != null) {
			vg.removeAllViews();
		}
		((ViewGroup) view).addView(failLoad);
		((ViewGroup) view).addView(progress);
		// Every layout from getLayoutID must contain a view with id grid.
		grid = (AbsListView) view.findViewById(R.id.grid);
		grid.setOnItemClickListener(this);
		
		// Page buttons are used when both flags are set, endless loading when only isEndlessScroll
		// is set, and neither when it is false.
		if (isEndlessScroll) {
			if (isPagination) {
				initPagination(view);
			} else {
				grid.setOnScrollListener(new EndlessScrollListener() {
					@Override
					public void onLoadMore(int page, int totalItemsCount) {
						// если всего songs стало меньше чем лимит, то скачиваем
						// дальше
						if (totalItemsCount < limit) {
							getLoaderManager().restartLoader(LOADER_ID, null, getLoader()).forceLoad();
						} else {// лимит достигнут - дальше не скачиваем
							grid.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
						}
					}
				});
			}
		}

		return view;
	}
	
	/**
	 * Adds ten page buttons above the grid; a button tap sets the page offset and reloads from
	 * scratch.
	 */
	private void initPagination(View view) {
		final Activity ctx = getActivity();
		LayoutInflater li = LayoutInflater.from(ctx);
		mPagimnationView = li.inflate(R.layout.pagination, null);
		final OnClickListener onClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while the progress bar is visible, so two loads cannot overlap;
				// a toast asks the user to wait.
				if (progress.getVisibility() != View.VISIBLE) {
					failLoad.setVisibility(View.GONE);
					 
					final TextView tv = (TextView) v;
					switch (v.getId()) {
					case R.id.one:
						// Page n maps to offset (n-1) times ITEMS_COUNT; if ITEMS_COUNT were 20,
						// button three would give offset 40.
						countPaginationPage = 1;
						countPagination = 0;
						break;
					case R.id.two:
						countPaginationPage = 2;
						countPagination = MySettings.ITEMS_COUNT;
						break;
					case R.id.three:
						countPaginationPage = 3;
						countPagination = MySettings.ITEMS_COUNT * 2;
						break;
					case R.id.four:
						countPaginationPage = 4;
						countPagination = MySettings.ITEMS_COUNT * 3;
						break;
					case R.id.five:
						countPaginationPage = 5;
						countPagination = MySettings.ITEMS_COUNT * 4;
						break;
					case R.id.six:
						countPaginationPage = 6;
						countPagination = MySettings.ITEMS_COUNT * 5;
						break;
					case R.id.seven:
						countPaginationPage = 7;
						countPagination = MySettings.ITEMS_COUNT * 6;
						break;
					case R.id.eight:
						countPaginationPage = 8;
						countPagination = MySettings.ITEMS_COUNT * 7;
						break;
					case R.id.nine:
						countPaginationPage = 9;
						countPagination = MySettings.ITEMS_COUNT * 8;
						break;
					case R.id.ten:
						countPaginationPage = 10;
						countPagination = MySettings.ITEMS_COUNT * 9;
						break;
					// Any other id keeps the current page, which is then loaded again.
					default:
						break;
					}
					// Resets every button to plain black before highlighting the tapped one.
					for (TextView textView : mPaginationList) {
						textView.setTextColor(Color.BLACK);
						textView.setTypeface(null, Typeface.NORMAL);
					}
					tv.setTextColor(Color.RED);
					tv.setTypeface(null, Typeface.BOLD);
					((ArrayAdapter) mAdapter).clear();
					list.clear();
					getLoaderManager().restartLoader(LOADER_ID, null, getLoader())
							.forceLoad();
				} else {
					Toast.makeText(ctx, R.string.please_wait,
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		TextView one, two, three, four, five, six, seven, eight, nine, ten;
		one = (TextView) mPagimnationView.findViewById(R.id.one);
		two = (TextView) mPagimnationView.findViewById(R.id.two);
		three = (TextView) mPagimnationView.findViewById(R.id.three);
		four = (TextView) mPagimnationView.findViewById(R.id.four);
		five = (TextView) mPagimnationView.findViewById(R.id.five);
		six = (TextView) mPagimnationView.findViewById(R.id.six);
		seven = (TextView) mPagimnationView.findViewById(R.id.seven);
		eight = (TextView) mPagimnationView.findViewById(R.id.eight);
		nine = (TextView) mPagimnationView.findViewById(R.id.nine);
		ten = (TextView) mPagimnationView.findViewById(R.id.ten);
		mPaginationList.add(one);
		mPaginationList.add(two);
		mPaginationList.add(three);
		mPaginationList.add(four);
		mPaginationList.add(five);
		mPaginationList.add(six);
		mPaginationList.add(seven);
		mPaginationList.add(eight);
		mPaginationList.add(nine);
		mPaginationList.add(ten);
		one.setOnClickListener(onClick);
		two.setOnClickListener(onClick);
		three.setOnClickListener(onClick);
		four.setOnClickListener(onClick);
		five.setOnClickListener(onClick);
		six.setOnClickListener(onClick);
		seven.setOnClickListener(onClick);
		eight.setOnClickListener(onClick);
		nine.setOnClickListener(onClick);
		ten.setOnClickListener(onClick);

		// Page one starts highlighted to match the initial countPaginationPage of 1.
		one.setTextColor(Color.RED);
		one.setTypeface(null, Typeface.BOLD);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams gridLP = (RelativeLayout.LayoutParams) grid
				.getLayoutParams();
		// setMargins takes raw pixels; the 65-pixel top margin makes room for the page bar.
		gridLP.setMargins(0, 65, 0, 0);
		grid.setLayoutParams(gridLP);
		 
		// поглощаем клики, чтобы они не доходили до списка под панелью
		mPagimnationView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		((ViewGroup) view).addView(mPagimnationView, lp);
	}
	
	protected abstract void clearAdapter();


	/**
	 * Subclasses can override this; the returned layout must have a ViewGroup root and a grid
	 * view.
	 */
	protected int getLayoutID() {
		return R.layout.fragment_list;
	}

	public int getCountItems() {
		return isPagination ? countPagination : countItems;
	}

	public String getIds() {
		return id;
	}

	public void setCountItems() {
		// Each call moves the endless-scroll offset forward by one page; nothing here resets it.
		this.countItems += MySettings.ITEMS_COUNT;
	}

	public String getQuery() {
		return query;
	}
 

}
