/*
 * Drives the home screen in audit mode and checks three things about its info list: it loads a
 * first page of ten rows, it appends the second page on load-more, and a tapped row opens its
 * article. Expected data comes from posting to the same server endpoints directly. The test then
 * waits until the adapter and the views match that data. The server's mode flag is set only around
 * the launch and put back in a finally block.
 */
package com.calmeno.footballwealth.home.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.articledetials.ArticleDetailsActivity;
import com.calmeno.footballwealth.home.bean.RealTimeInfoBean;
import com.calmeno.footballwealth.home.fragment.adapter.RealTimeInfoAdapter;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RealTimeInfoFragmentTest extends ServerTestCase {

    @Test
    public void auditModeHomeTabPagesTheInfoListAndARowOpensItsArticle() throws Exception {
        // the splash's switch/query answers kgShenhe 0 (review mode): the home tab hosts the info list
        server.setReviewMode(true);
        // The mode only matters while the launch runs the splash's switch query. The finally block
        // puts it back even if the launch throws, so the server is not left in that mode.
        try {
            launchHome();
        } finally {
            server.setReviewMode(false);
        }
        RecyclerView rv = (RecyclerView) device.need("real_time_info_rv");
        RealTimeInfoAdapter adapter = (RealTimeInfoAdapter) rv.getAdapter();
        // Ten rows is the same pageSize the test posts for page 2 below, so the second page's rows
        // start at index 10.
        await("first page", () -> adapter.getData().size() == 10);
        assertEquals(android.view.View.GONE, device.need("home_ll_community").getVisibility());

        // Page 2 is fetched straight from the server, so the expected total after load-more
        // follows the data. If page 2 were empty, the await below would expect exactly ten rows.
        JsonObject page2 = post("article/pageList", "{\"pageNum\":\"2\",\"pageSize\":\"10\"}").getAsJsonObject("data");
        int rest = page2.getAsJsonArray("list").size();
        ((SmartRefreshLayout) device.need("real_time_info_srl")).autoLoadMore();
        await("second page appended", () -> adapter.getData().size() == 10 + rest);
        // The first appended row, at index 10, must carry the id of page 2's first element.
        assertEquals(page2.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt(), adapter.getData().get(10).getId());
        // The return value of autoLoadMore is read as whether load-more is still on; after the
        // last page it must be false.
        assertFalse("last page: load more is off", ((SmartRefreshLayout) device.need("real_time_info_srl")).autoLoadMore());

        RealTimeInfoBean first = adapter.getData().get(0);
        // Lets layout run so a view holder exists at position 0. Without it,
        // findViewHolderForAdapterPosition can return null.
        device.settle(100);
        assertEquals(first.getTitle(), ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.calmeno.footballwealth.jisu.R.id.adapter_real_time_info_tv_content)).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("article opened", () -> device.top() instanceof ArticleDetailsActivity);
        // The detail is fetched after the click. Its content is compared with the article screen,
        // and the title with the list row's title.
        JsonObject article = post("article/detail", "{\"id\":\"" + first.getId() + "\"}").getAsJsonObject("data");
        await("article shown", () -> ((TextView) device.need("article_details_tv_title")).getText().toString().equals(first.getTitle()));
        assertEquals(article.get("content").getAsString(), ((TextView) device.need("article_details_tv_content")).getText().toString());
    }
}
