/*
 * Supplies the two pages of the league performance screen. Fragments for star types 1 and 2 are
 * created up front with the same user id, and each page takes its title from a fixed two-entry
 * array by position.
 */
package com.calmeno.footballwealth.leagueperformance.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calmeno.footballwealth.leagueperformance.fragment.LeaguePerformanceFragment;

import java.util.ArrayList;
import java.util.List;

public class LeaguePerformancePageAdapter extends FragmentStatePagerAdapter {

    private List<LeaguePerformanceFragment> fragments;
    private String[] titles = {"足球", "篮球"};

    public LeaguePerformancePageAdapter(FragmentManager fm, int otherUserId) {
        super(fm);
        fragments = new ArrayList<>();
        // Index 0 gets star type 1 and index 1 gets star type 2, matching titles[0] and titles[1].
        fragments.add(LeaguePerformanceFragment.newInstance(1, otherUserId));
        fragments.add(LeaguePerformanceFragment.newInstance(2, otherUserId));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the titles array get an empty title instead of an exception.
        if (position < 0 || position >= titles.length) {
            return "";
        }
        return titles[position];
    }

}
