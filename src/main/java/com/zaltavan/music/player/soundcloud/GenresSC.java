/*
 * Shows the genre names from the genres_sc string array as a group of clickable tags, sorted
 * alphabetically. A tap reads the tag's text and opens the genre page, passing a Track that
 * carries only that genre.
 */
package com.zaltavan.music.player.soundcloud;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.base.BaseFragment;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.util.MyUtils;
import com.zaltavan.music.player.views.TagGroup;

import java.util.Arrays;

public class GenresSC extends BaseFragment {

	private TagGroup mTagGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_tags, container, false);

		mTagGroup = (TagGroup) rootView.findViewById(R.id.tag_group);

		mTagGroup.setBrightColor(getResources().getColor(R.color.gray));

		String[] dataGenres = getActivity().getResources().getStringArray(R.array.genres_sc);

		// Sorts in natural String order, which is case-sensitive, so capitalized names come before
		// lowercase ones.
		Arrays.sort(dataGenres);
		
		Activity ctx = getActivity();

		// one clickable tag per genre, in alphabetical order
		for (int i = 0; i < dataGenres.length; i++) {
			String item = dataGenres[i];
			
			// Each tag gets the same listener, mTagListener, which tells genres apart only by the
			// tag's text.
			TagGroup.TagView tagView = mTagGroup.new TagView(ctx, 1, item);
			tagView.setOnClickListener(mTagListener);
			mTagGroup.setCustomTag(tagView);
			tagView.setBackgroundResource(R.drawable.selector_button);
			MyUtils.setShadows(Color.WHITE, tagView);
		}

		return rootView;
	}

	/**
	 * As a field initializer, this is set at construction, before onCreateView runs and hands it
	 * to the tags.
	 */
	private View.OnClickListener mTagListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TagGroup.TagView tag = (TagGroup.TagView) v;

			String genre = tag.getText().toString();

			Track track = new Track();
			track.setGenre(genre);
			
			startPage(Constant.Pages.SC_GENRE, track);
		}
	};
}
