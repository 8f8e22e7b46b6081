/*
 * Checks the league library's three columns against league/list for the chosen areaId. The left
 * column holds areas, the middle countries and the right leagues. areaId 0 loads first. The second
 * area row, at index 2 after a spacer, switches to areaId 1 and marks itself. Clicking a country
 * row replaces the right column with that country's leagueList.
 */
package com.calmeno.footballwealth.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.footballwealth.jisu.R;
import com.calmeno.testing.ServerTestCase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LeagueLibraryFragmentTest extends ServerTestCase {

    @Test
    public void choosingAnAreaReloadsItsCountriesAndAChosenCountryShowsItsLeagues() throws Exception {
        launchHome();
        device.tap("home_ll_league_library");
        RecyclerView left = (RecyclerView) device.need("league_library_rv_left");
        RecyclerView center = (RecyclerView) device.need("league_library_rv_center");
        RecyclerView right = (RecyclerView) device.need("league_library_rv_right");
        JsonArray intl = post("league/list", "{\"areaId\":\"0\"}").getAsJsonArray("data");
        // Country names are compared in row order; waiting for a match covers the asynchronous
        // load.
        await("first area", () -> texts(center, R.id.adapter_league_library_fragment_center_tv).equals(names(intl, "countryName")));
        // Before any country is clicked, the right column shows the first country's leagues.
        assertEquals(names(intl.get(0).getAsJsonObject().getAsJsonArray("leagueList"), "leagueName"),
                texts(right, R.id.adapter_league_library_fragment_right_tv));

        // the second area (the left column has a spacer row on top)
        assertEquals("欧洲", ((TextView) left.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.adapter_league_library_fragment_left_tv)).getText().toString());
        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        JsonArray europe = post("league/list", "{\"areaId\":\"1\"}").getAsJsonArray("data");
        await("area switched", () -> texts(center, R.id.adapter_league_library_fragment_center_tv).equals(names(europe, "countryName")));
        // The chosen area row's marker view must be visible.
        assertEquals(View.VISIBLE, left.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.adapter_league_library_fragment_left_v).getVisibility());
        assertEquals(names(europe.get(0).getAsJsonObject().getAsJsonArray("leagueList"), "leagueName"),
                texts(right, R.id.adapter_league_library_fragment_right_tv));

        // Row 1 of the middle list is the second country, so europe.get(1)'s leagues are expected.
        center.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.settle(100);
        assertEquals(names(europe.get(1).getAsJsonObject().getAsJsonArray("leagueList"), "leagueName"),
                texts(right, R.id.adapter_league_library_fragment_right_tv));
    }

    /** The texts the list shows, row by row. */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        // Walks attached children, not the adapter, so only laid-out rows count; rows without that
        // id are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) texts.add(tv.getText().toString());
        }
        return texts;
    }

    private static List<String> names(JsonArray array, String key) {
        List<String> names = new ArrayList<>();
        // Each element is cast to JsonObject, so the array must hold objects with key as a string
        // field.
        for (int i = 0; i < array.size(); i++) names.add(((JsonObject) array.get(i)).get(key).getAsString());
        return names;
    }
}
