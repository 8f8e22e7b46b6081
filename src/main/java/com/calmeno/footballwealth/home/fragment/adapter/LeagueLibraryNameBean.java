package com.calmeno.footballwealth.home.fragment.adapter;

/**
 * One area of the league library (left column). Built by LeagueLibraryFragment, not by the server:
 * id is the areaId sent to league/list.
 */
public class LeagueLibraryNameBean {

    private int id;
    private String name;

    public LeagueLibraryNameBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
