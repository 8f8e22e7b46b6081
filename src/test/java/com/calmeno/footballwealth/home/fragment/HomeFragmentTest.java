/*
 * Compares the home tab's expert and hot plan adapters with pages fetched straight from the same
 * server paths. Experts are matched by username and plans by title. After each tap, load more or
 * refresh, the test waits until the shown names equal the expected page lists.
 */
package com.calmeno.footballwealth.home.fragment;


import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.bean.BuyPostsBean;
import com.calmeno.footballwealth.home.bean.PageRecommendGodVoBean;
import com.calmeno.testing.ServerTestCase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class HomeFragmentTest extends ServerTestCase {

    /** Experts five a page (换一批 steps and wraps), hot plans ten a page (load more appends, pull to refresh starts over). */
    @Test
    public void homeTabShowsTheServersExpertsAndHotPlansPageByPage() throws IOException {
        launchHome();
        await("home tab data", () -> !adapter("home_rv").getData().isEmpty());
        // Fetched before any interaction, so the expected pages do not depend on the app's own
        // requests.
        List<String> experts1 = names("homePage/pageRecommendGodVo", 1, 5), experts2 = names("homePage/pageRecommendGodVo", 2, 5);
        List<String> plans1 = names("homePage/postHot", 1, 10), plans2 = names("homePage/postHot", 2, 10);
        assertEquals(experts1, shownExperts());
        assertEquals(plans1, shownPlans());

        device.tap("adapter_home_heard_ll_hyp");
        await("second expert page", () -> shownExperts().equals(experts2));
        tap("adapter_home_heard_ll_hyp");
        await("back to the first expert page", () -> shownExperts().equals(experts1));

        SmartRefreshLayout refresh = (SmartRefreshLayout) device.need("home_srl");
        List<String> both = new ArrayList<>(plans1);
        both.addAll(plans2);
        refresh.autoLoadMore();
        await("plans appended", () -> shownPlans().equals(both));

        // Waits for the layout to go idle before starting the refresh, so the two actions do not
        // overlap.
        await("load more done", () -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        await("plans reloaded", () -> shownPlans().equals(plans1));
        await("refresh done", () -> refresh.getState() == RefreshState.None);
        // Load more after a refresh must ask for page 2 again; paging that kept counting would
        // append page 3 instead.
        refresh.autoLoadMore();
        await("paging starts over", () -> shownPlans().equals(both));
    }

    private List<String> names(String path, int pageNum, int pageSize) throws IOException {
        List<String> names = new ArrayList<>();
        for (JsonElement e : post(path, "{\"pageNum\":\"" + pageNum + "\",\"pageSize\":\"" + pageSize + "\"}")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            // Plans are compared by title and experts by username, matching shownPlans and
            // shownExperts.
            names.add(e.getAsJsonObject().get(path.endsWith("postHot") ? "title" : "username").getAsString());
        }
        return names;
    }

    private List<String> shownExperts() {
        List<String> names = new ArrayList<>();
        // The adapter is typed with a wildcard, so each item is cast to its bean.
        for (Object o : adapter("adapter_home_heard_rv_expert").getData()) names.add(((PageRecommendGodVoBean) o).getUsername());
        return names;
    }

    private List<String> shownPlans() {
        List<String> titles = new ArrayList<>();
        for (Object o : adapter("home_rv").getData()) titles.add(((BuyPostsBean) o).getTitle());
        return titles;
    }

    private BaseQuickAdapter<?, ?> adapter(String recyclerViewId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) device.need(recyclerViewId)).getAdapter();
    }
}
