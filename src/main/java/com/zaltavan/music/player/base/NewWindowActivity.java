/*
 * Opens a secondary screen that shows either a genre listing or an artist's tracks, chosen by the
 * page extra and filled from the track extra; the header text becomes the genre or the artist
 * name. Tapping the header section closes the screen. A button toggles the player bar inherited
 * from the base activity with a fade and swaps its icon. The back key first hides a visible bar
 * and leaves the screen only when the bar is already hidden.
 */
package com.zaltavan.music.player.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltavan.music.player.R;
import com.zaltavan.music.player.model.Constant;
import com.zaltavan.music.player.model.Track;
import com.zaltavan.music.player.soundcloud.ByArtistSC;
import com.zaltavan.music.player.soundcloud.GenreSC;
import com.zaltavan.music.player.util.MyUtils;

public class NewWindowActivity extends PlayerActivity
{
    private TextView mLogo;
    private ImageButton mSwitchPlayerBar;
    private Track mTrack;
    private Constant.Pages mPage;

    /**
     * Chooses by current visibility: a visible bar fades out and gets ic_open_bar, any other state
     * fades in and gets ic_close_bar.
     */
    protected void switchPlayerBar()
    {
        if(mPlayerBar.getVisibility() == View.VISIBLE) {
            MyUtils.setFadeOut(mPlayerBar);
            mSwitchPlayerBar.setImageResource(R.drawable.ic_open_bar);
        }else{
            MyUtils.setFadeIn(mPlayerBar);
            mSwitchPlayerBar.setImageResource(R.drawable.ic_close_bar);
        }
    }
    /**
     * Returns true only when it hid the bar, so the back handler can consume that press instead of
     * finishing.
     */
    protected boolean isClosePlayerBar()
    {
        boolean result = false;
        if(mPlayerBar.getVisibility() == View.VISIBLE) {
            MyUtils.setFadeOut(mPlayerBar);
            mSwitchPlayerBar.setImageResource(R.drawable.ic_open_bar);
            result = true;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_new_window);

        super.onCreate(bundle);

        mSwitchPlayerBar = (ImageButton) findViewById(R.id.switchPlayerBar);
        mSwitchPlayerBar.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                switchPlayerBar();
            }
        });

        RelativeLayout logoSection = (RelativeLayout) findViewById(R.id.logoSection);
        mLogo = (TextView) findViewById(R.id.logo);
        logoSection.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                finish();
            }
        });

        Intent intent = getIntent();
        mTrack = intent.getParcelableExtra(Constant.EXTRA_TRACK);
        mPage = (Constant.Pages)intent.getSerializableExtra(Constant.EXTRA_PAGE);

        FragmentManager fm = getFragmentManager();
        // For pages other than the two handled below, whatever fragment is already at R.id.main
        // (possibly null) is used, titled with the app name.
        Fragment fragment = fm.findFragmentById(R.id.main);
        String title = getString(R.string.app_name);

        // Both extras must be present: switching on a null page, or reading a null track in either
        // case, throws NullPointerException.
        switch (mPage) {
            case SC_GENRE:
                fragment = GenreSC.newInstance(mTrack.getGenre());
                title = mTrack.getGenre();
                break;
            case SC_ARTIST:
                fragment = ByArtistSC.newInstance(mTrack.getArtistId());
                title = mTrack.getArtistName();
                break;
            default:
                break;
        }

        // With no fragment, nothing is added and the header keeps its layout text.
        if (fragment != null) {
            setMyTitle(title);
            fm.beginTransaction().replace(R.id.containerNewWindow, fragment).commit();
        }

        initAds("YOUR_AD_UNIT_ID", true);
    }

    private void setMyTitle(String title) {
        mLogo.setText(title);
    }

    @Override
    public void onBackPressed()
    {
        if (!isClosePlayerBar()) {
            super.onBackPressed();
        }
    }

}
