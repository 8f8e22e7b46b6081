/*
 * Creates the four statistics pages for one user at construction and serves those same instances
 * to a ViewPager through FragmentStatePagerAdapter. Page titles come from a parallel array that is
 * read by position.
 */
package com.calmeno.footballwealth.othercenter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calmeno.footballwealth.othercenter.fragment.OtherCenterStatisticsFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherCenterViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must stay in the same order as the fragments list, so that titles[i] labels
     * fragments.get(i).
     */
    private String[]                           titles    = {"全部", "足球", "竞足", "篮球"};
    private List<OtherCenterStatisticsFragment> fragments = new ArrayList<>();

    public OtherCenterViewPagerAdapter(FragmentManager fm, int otherUserId, List<String> goodAtCompetitionStrList) {
        super(fm);
        // Tab order follows the titles, so the type ids are not in ascending order
        fragments.add(OtherCenterStatisticsFragment.newInstance(otherUserId, 0, goodAtCompetitionStrList));
        fragments.add(OtherCenterStatisticsFragment.newInstance(otherUserId, 2, goodAtCompetitionStrList));
        fragments.add(OtherCenterStatisticsFragment.newInstance(otherUserId, 1, goodAtCompetitionStrList));
        fragments.add(OtherCenterStatisticsFragment.newInstance(otherUserId, 3, goodAtCompetitionStrList));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment built in the constructor rather than a new one, and List.get throws
        // for any position outside 0..3.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the array get an empty title instead of an exception.
        if (position >= 0 && position < titles.length) {
            return titles[position];
        } else {
            return "";
        }
    }

    /**
     * Returns the internal list itself, so callers reach the live page fragments.
     */
    public List<OtherCenterStatisticsFragment> getData() {
        return fragments;
    }
}
