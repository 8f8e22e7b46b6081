/*
 * Opens the league-record screen for user 1003 and checks its two tabs, one per game type. Each
 * tab must list what userHome/goodAtCompetition returns for that type. Expected arrays are fetched
 * from the server directly. The private helper finds each tab by fragment class and argument and
 * returns the adapter of its list.
 */
package com.calmeno.footballwealth.leagueperformance;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.footballwealth.leagueperformance.adapter.LeaguePerformanceAdapter;
import com.calmeno.footballwealth.leagueperformance.fragment.LeaguePerformanceFragment;
import com.calmeno.footballwealth.leagueperformance.fragment.bean.LeaguePerformanceBean;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LeaguePerformanceTest extends ServerTestCase {

    @Test
    public void footballAndBasketballTabsListTheUsersRecordPerLeague() throws Exception {
        // The otherUserId extra picks whose record is shown. It must match the otherUserId posted
        // in both queries below.
        device.start(new Intent(device.app(), LeaguePerformanceActivity.class).putExtra("otherUserId", 1003));
        FragmentActivity screen = (FragmentActivity) device.top();
        // Both adapters are taken before any data arrives, so the await below polls their sizes
        // until both match.
        LeaguePerformanceAdapter football = adapter(screen, 1), basketball = adapter(screen, 2);
        JsonArray footballRecord = post("userHome/goodAtCompetition", "{\"otherUserId\":\"1003\",\"gameType\":\"1\"}").getAsJsonArray("data");
        JsonArray basketballRecord = post("userHome/goodAtCompetition", "{\"otherUserId\":\"1003\",\"gameType\":\"2\"}").getAsJsonArray("data");
        // Game type 1 is compared against the football query and game type 2 against the
        // basketball query.
        await("both tabs", () -> football.getData().size() == footballRecord.size() && basketball.getData().size() == basketballRecord.size());
        LeaguePerformanceBean nba = basketball.getData().get(0);
        // The first basketball entry must be NBA. Its sr and the length of its detailList come
        // straight from the server's first element.
        assertEquals("NBA", nba.getShortNameZh());
        assertEquals(basketballRecord.get(0).getAsJsonObject().get("sr").getAsString(), nba.getSr());
        assertEquals(basketballRecord.get(0).getAsJsonObject().get("detailList").getAsJsonArray().size(), nba.getDetailList().size());
        assertEquals(footballRecord.get(0).getAsJsonObject().get("shortNameZh").getAsString(), football.getData().get(0).getShortNameZh());
    }

    /**
     * Looks up the tab whose starType argument equals gameType and returns the adapter of its
     * list. The cast fails if that list holds another adapter type.
     */
    private static LeaguePerformanceAdapter adapter(FragmentActivity screen, int gameType) {
        View tab = tab(screen, LeaguePerformanceFragment.class, "starType", gameType);
        return (LeaguePerformanceAdapter) ((RecyclerView) tab.findViewById(R.id.fragment_league_performance_rv)).getAdapter();
    }
}
