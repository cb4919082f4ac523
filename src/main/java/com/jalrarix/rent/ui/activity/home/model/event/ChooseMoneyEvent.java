package com.jalrarix.rent.ui.activity.home.model.event;

import com.jalrarix.rent.ui.activity.home.model.ConditionMoneyModel;

/**
 * The price range confirmed in the price picker.
 */
public class ChooseMoneyEvent {
    public ConditionMoneyModel model;
}
