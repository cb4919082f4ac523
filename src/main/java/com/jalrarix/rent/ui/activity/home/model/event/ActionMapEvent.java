package com.jalrarix.rent.ui.activity.home.model.event;

import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;

/**
 * Tells the map page what the house list did (2: its bottom sheet was closed), with the query it
 * showed.
 */
public class ActionMapEvent {
    private final int type;
    private HouseQueryData queryData;

    public ActionMapEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public HouseQueryData getQueryData() {
        return queryData;
    }

    public void setQueryData(HouseQueryData queryData) {
        this.queryData = queryData;
    }
}
