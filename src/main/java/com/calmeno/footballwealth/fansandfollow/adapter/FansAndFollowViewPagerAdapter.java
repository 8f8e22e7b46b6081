/*
 * Supplies the two fan and follow pages. Both fragments are created once, in the constructor, for
 * the same user and with kinds 0 and 1. Page titles come from a fixed array in the same order.
 */
package com.calmeno.footballwealth.fansandfollow.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calmeno.footballwealth.fansandfollow.fragment.FansAndFollowFragment;

import java.util.ArrayList;
import java.util.List;

public class FansAndFollowViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The index order matches the fragment list: index 0 is the fans page and index 1 is the
     * follow page.
     */
    private String[] titles = new String[]{"粉丝", "关注"};

    private List<FansAndFollowFragment> fragments = new ArrayList<>();

    private int otherUserId;

    public FansAndFollowViewPagerAdapter(FragmentManager fm, int otherUserId) {
        super(fm);
        this.otherUserId = otherUserId;
        fragments.add(FansAndFollowFragment.newInstance(0, otherUserId));
        fragments.add(FansAndFollowFragment.newInstance(1, otherUserId));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same pre-built instances each time rather than creating new fragments.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside the array gives an empty title. For example, position 2 returns "".
        return position >= 0 && position < titles.length ? titles[position] : "";
    }
}
