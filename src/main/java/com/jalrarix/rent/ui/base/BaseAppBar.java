package com.jalrarix.rent.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A view made of one layout: the constructor inflates getLayoutId() into it, binds the subclass's
 * ButterKnife fields, then calls initParams().
 */
public abstract class BaseAppBar extends FrameLayout {
    protected Context mContext;

    public BaseAppBar(Context context) {
        this(context, null);
    }

    public BaseAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        initParams();
    }

    protected abstract int getLayoutId();

    protected abstract void initParams();
}
