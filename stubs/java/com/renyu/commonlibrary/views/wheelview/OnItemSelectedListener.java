// Stand-in for renyu CommonLibrary's wheel-picker callback: the index the wheel settled on.
package com.renyu.commonlibrary.views.wheelview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
