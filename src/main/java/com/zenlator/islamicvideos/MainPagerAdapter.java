/*
 * Supplies the main screen's three tabs: most viewed, channels and favorites, in that order.
 * getItem builds a new fragment for a position, and getPageTitle returns the matching string
 * resource. The count of 3 in getCount must stay in step with both switches.
 */
package com.zenlator.islamicvideos;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    // recreate the pages whenever the data set changes
    @Override
    public int getItemPosition(Object item) {
        // POSITION_NONE tells the pager that no page keeps its place, so notifyDataSetChanged
        // rebuilds every page through getItem.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new MostViewedFragment();
                break;
            case 1:
                fragment = new ChannelListFragment();
                break;
            case 2:
                fragment = new FavoriteFragment();
                break;
            // Any position outside 0–2 falls back to the most viewed page.
            default:
                fragment = new MostViewedFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = activity.getResources().getString(R.string.viewpager_mostviewed);
                break;
            case 1:
                title = activity.getResources().getString(R.string.viewpager_channels);
                break;
            case 2:
                title = activity.getResources().getString(R.string.viewpager_favorites);
                break;
        }
        // Null for positions outside 0–2.
        return title;
    }
}
