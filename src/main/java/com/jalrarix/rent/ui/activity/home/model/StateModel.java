/*
 * Base for selectable filter options: a chosen flag plus a display name.
 */
package com.jalrarix.rent.ui.activity.home.model;

/**
 * 可选中的条件项
 */
public abstract class StateModel {
    public boolean isChosen;

    public abstract String getShowName();
}
