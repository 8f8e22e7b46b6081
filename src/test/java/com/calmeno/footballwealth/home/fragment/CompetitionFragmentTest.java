/*
 * Compares every match row with its adapter bean, and the match count with the match/list reply. A
 * state above zero means in play, with red status text. A state of -1 means finished. Both show
 * the score, the red-card marker and bcStr; any other state shows VS. The data must hold all three
 * kinds, and a pull to refresh must keep the same count.
 */
package com.calmeno.footballwealth.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.home.bean.CompetitionBean;
import com.calmeno.footballwealth.home.fragment.adapter.CompetitionAdapter;
import com.calmeno.footballwealth.jisu.R;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompetitionFragmentTest extends ServerTestCase {

    @Test
    public void matchListShowsInPlayFinishedAndComingMatches() throws Exception {
        launchHome();
        device.tap("home_ll_competition");
        RecyclerView rv = (RecyclerView) device.need("fragment_competition_rv");
        CompetitionAdapter adapter = (CompetitionAdapter) rv.getAdapter();
        JsonArray matches = post("match/list", "{}").getAsJsonArray("data");
        // Waits until the adapter holds as many matches as the server returned.
        await("matches", () -> adapter.getData().size() == matches.size());

        List<CompetitionBean> data = adapter.getData();
        // The red comes from the shared library's resources, not the app's R.
        int red = ContextCompat.getColor(device.app(), com.calmeno.ushare.R.color.common_color_text_e74c5b_color);
        boolean inPlay = false, finished = false, coming = false;
        for (int i = 0; i < data.size(); i++) {
            CompetitionBean m = data.get(i);
            View row = row(rv, i);
            TextView status = row.findViewById(R.id.adapter_competition_tv_amidithion);
            String score = text(row, R.id.adapter_competition_tv_score);
            assertEquals(m.getHome(), text(row, R.id.adapter_competition_tv_left_name));
            assertEquals(m.getStateDesc(), status.getText().toString());
            // The status text is red exactly when the match is in play.
            assertEquals(m.getState() > 0, status.getCurrentTextColor() == red);
            if (m.getState() > 0 || m.getState() == -1) {
                assertEquals(m.getHomeScore() + "-" + m.getAwayScore(), score);
                // The home red-card marker is visible only when red1 is positive.
                assertEquals(m.getRed1() > 0, row.findViewById(R.id.adapter_competition_tv_left_red_brand).getVisibility() == View.VISIBLE);
                assertEquals(m.getBcStr(), text(row, R.id.adapter_competition_tv_half_corner_score));
            } else {
                assertEquals("VS", score);
            }
            inPlay |= m.getState() > 0;
            finished |= m.getState() == -1;
            coming |= m.getState() == 0;
        }
        // Fails unless the data covers all three states, so each branch above has run.
        assertTrue(inPlay && finished && coming);

        ((SmartRefreshLayout) device.need("fragment_competition_srl")).autoRefresh();
        await("refreshed", () -> !((SmartRefreshLayout) device.need("fragment_competition_srl")).isRefreshing());
        assertEquals(matches.size(), adapter.getData().size());
    }

    private View row(RecyclerView rv, int position) {
        // Only laid-out rows have view holders, so each row is scrolled to and given a pause
        // before lookup.
        rv.scrollToPosition(position);
        device.settle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
