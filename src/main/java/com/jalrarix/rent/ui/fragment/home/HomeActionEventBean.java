/*
 * Wraps a home-page action name, and optionally string details, into an event that is posted on
 * the default EventBus for subscribers to handle.
 */
package com.jalrarix.rent.ui.fragment.home;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HomeActionEventBean {
    private String event;

    private HashMap<String, String> map;

    /**
     * Private, so instances come only from the static sendEvent helpers; the map stays null unless
     * the two-argument form sets it.
     */
    private HomeActionEventBean(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public static void sendEvent(String event) {
        EventBus.getDefault().post(new HomeActionEventBean(event));
    }

    /**
     * The map is attached before posting, so subscribers see it with the event.
     */
    public static void sendEvent(String event, HashMap<String, String> map) {
        HomeActionEventBean bean = new HomeActionEventBean(event);
        bean.setMap(map);
        EventBus.getDefault().post(bean);
    }
}
