/*
 * A row view with an optional icon, a title, a hint, an arrow and a bottom divider, set up either
 * from its layout or from a ShowInfo passed in code. The ShowInfo constructor stores the
 * description and then calls initParams. initParams copies the title, hint, image, view id and
 * click listener onto the bound views, and hides the arrow or the divider when the ShowInfo asks
 * for it.
 */
package com.jalrarix.rent.ui.bar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.base.BaseAppBar;

public class ActionInfoBar extends BaseAppBar {

    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;
    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    @BindView(R.id.line)
    public View line;

    private ActionInfoBar.ShowInfo mInfo;

    /**
     * mInfo must be assigned before initParams runs, since initParams does nothing while mInfo is
     * null.
     */
    public ActionInfoBar(Context context, ActionInfoBar.ShowInfo info) {
        super(context);
        this.mInfo = info;
        initParams();
    }

    /**
     * mInfo stays null here, so the row keeps what its layout defines.
     */
    public ActionInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bar_action_info;
    }

    @Override
    protected void initParams() {
        if (mInfo != null) {
            setTitle(mInfo.title);
            setTint(mInfo.hint);
            setImageRes(mInfo.resImage);
            // viewId defaults to -1, which equals View.NO_ID, so the bar has no id unless
            // setViewId was called.
            setId(mInfo.viewId);
            setOnClickListener(mInfo.listener);
            // The arrow uses INVISIBLE, so its space is kept; the divider uses GONE and takes no
            // space.
            if (!mInfo.showArrow) {
                iv_arrow.setVisibility(View.INVISIBLE);
            }
            if (!mInfo.showLine) {
                line.setVisibility(GONE);
            }
        }
    }

    public void showLine(boolean setShow) {
        if (setShow) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        // Null or empty text is ignored, leaving the layout's text in place.
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
    }

    public void setTint(String tint) {
        if (!TextUtils.isEmpty(tint))
            tv_hint.setText(tint);
    }

    public void setImageRes(int resId) {
        // A resource id of 0 means no image, and the icon is removed from the row. For example,
        // new ShowInfo("Title", "", 0) shows the title, keeps the layout's hint and hides the
        // icon.
        if (resId != 0) {
            iv_image.setVisibility(VISIBLE);
            iv_image.setImageResource(resId);
        } else {
            iv_image.setVisibility(GONE);
        }
    }

    public static class ShowInfo {
        private String title = "";
        private String hint = "";
        private View.OnClickListener listener;
        private int viewId = -1;
        private int resImage = 0;
        private boolean showArrow = true;
        private boolean showLine = true;

        public ShowInfo(String title, String hint, int resId) {
            this.title = title;
            this.hint = hint;
            this.resImage = resId;
        }

        public void setShowLine(boolean showLine) {
            this.showLine = showLine;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public void setViewId(int id) {
            this.viewId = id;
        }

    }
}
