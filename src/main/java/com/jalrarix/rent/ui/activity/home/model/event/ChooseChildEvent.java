package com.jalrarix.rent.ui.activity.home.model.event;

/**
 * A child location was tapped in a location filter.
 */
public class ChooseChildEvent {
}
