/*
 * Checks the home ranking cards against homePage/userRankingList for three filter combinations,
 * comparing user ids page by page. The reply is an array of pages, each an array of users. The
 * charts adapter holds a list of pages, so both sides become lists of id lists. Each ranking tab
 * inflates its own copy of the same ids, so views are found by walking the decor view for the
 * shown one with the wanted id name.
 */
package com.calmeno.footballwealth.home.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.bean.UserRankingListBean;
import com.calmeno.footballwealth.home.fragment.adapter.HomeTheChartsAdapter;
import com.calmeno.footballwealth.othercenter.OtherCenterActivity;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class HomeViewPagerFragmentTest extends ServerTestCase {

    /** 全部/连中 first; 篮球 then 近30天 shows the server's pages for leagueType 3, winRateType 3; a card opens its user's centre. */
    @Test
    public void switchingTheRankingShowsTheServersRankingAndACardOpensItsUser() throws IOException {
        launchHome();
        // All three expectations are fetched before switching, for leagueType 0 or 3 and
        // winRateType 1 or 3.
        List<List<Integer>> all = ranking(0, 1), basketball = ranking(3, 1), basketball30 = ranking(3, 3);
        await("全部 连中", () -> shownRanking().equals(all));

        device.tap("adapter_home_heard_tv_lq");
        await("篮球 连中", () -> shownRanking().equals(basketball));
        // Looked up again after the switch, so the click reaches the copy that is now on screen.
        shown(screen(), "home_viewpager_tv_j30").performClick();
        await("篮球 近30天", () -> shownRanking().equals(basketball30));

        shown(screen(), "adapter_home_the_charts_cl_one").performClick();
        await("user centre", () -> device.top() instanceof OtherCenterActivity);
        Intent opened = device.top().getIntent();
        // The first card belongs to the first user of the first page.
        assertEquals(basketball30.get(0).get(0).intValue(), opened.getIntExtra("otherId", 0));
        assertEquals(3, opened.getIntExtra("leagueType", 0));
    }

    private List<List<Integer>> ranking(int leagueType, int winRateType) throws IOException {
        List<List<Integer>> pages = new ArrayList<>();
        for (JsonElement page : post("homePage/userRankingList", "{\"leagueType\":\"" + leagueType + "\",\"winRateType\":\"" + winRateType + "\"}")
                .getAsJsonArray("data")) {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement user : page.getAsJsonArray()) ids.add(user.getAsJsonObject().get("userId").getAsInt());
            pages.add(ids);
        }
        return pages;
    }

    /** The user ids on the ranking pages of the ranking tab on screen. */
    private List<List<Integer>> shownRanking() {
        List<List<Integer>> pages = new ArrayList<>();
        View charts = shown(screen(), "home_viewpager_rv_the_charts");
        // Returns an empty list while no charts view is shown, so the equality checks keep failing
        // until it appears.
        if (charts == null) return pages;
        for (List<UserRankingListBean> page : ((HomeTheChartsAdapter) ((RecyclerView) charts).getAdapter()).getData()) {
            List<Integer> ids = new ArrayList<>();
            for (UserRankingListBean user : page) ids.add(user.getUserId());
            pages.add(ids);
        }
        return pages;
    }

    /** The home screen under the update dialog it shows (the server holds a newer version). */
    private View screen() {
        return device.top().getWindow().getDecorView();
    }

    /** The view with that id name that is on screen (each ranking tab has its own copy of the ids). */
    private View shown(View view, String idName) {
        // Views without an id are skipped before asking for a name. The match must be shown, so
        // copies in hidden tabs are ignored.
        if (view.getId() != View.NO_ID && view.isShown() && idName.equals(name(view))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first: the first shown match in child order wins.
                View found = shown(((ViewGroup) view).getChildAt(i), idName);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String name(View view) {
        try {
            // Throws for ids not backed by a resource; those count as having no name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
