// Stand-in for renyu CommonLibrary's ActionSheetUtils: shortcuts that show an ActionSheetFragment.
package com.renyu.commonlibrary.views.actionsheet;

import android.support.v4.app.FragmentActivity;

public class ActionSheetUtils {
    public static ActionSheetFragment showList(FragmentActivity activity, String title, String[] items,
                                               ActionSheetFragment.OnItemClickListener listener,
                                               ActionSheetFragment.OnCancelListener cancelListener) {
        ActionSheetFragment fragment = ActionSheetFragment.build().setChoice(ActionSheetFragment.CHOICE.ITEM)
                .setTitle(title).setItems(items, listener).setOnCancelListener(cancelListener);
        fragment.show(activity);
        return fragment;
    }
}
