// Stand-in for Google's FlexboxLayout (support-library 1.0.x), as a wrapping row: the items lie left to right, wrapping to new lines.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renyu.commonlibrary.views.FlowLayout;

public class FlexboxLayout extends FlowLayout {
    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFlexItemCount() {
        return getChildCount();
    }

    public View getFlexItemAt(int index) {
        return getChildAt(index);
    }
}
