/*
 * Wraps a HouseInfoBar with a delete icon. setData shows the icon only when the model's showDelete
 * flag is set, then forwards the model to the inner bar, which ignores its own clicks in that
 * mode. Tapping the icon reports the position from setPosition and the last model to the
 * registered RecycleViewCallBack, so setPosition and setCallBack should be current for each row.
 */
package com.jalrarix.rent.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.ui.base.BaseAppBar;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

public class HouseInfoBarDelete extends BaseAppBar {

    @BindView(R.id.iv_parent_delete)
    public ImageView iv_delete;
    @BindView(R.id.house_info_bar_parent)
    public HouseInfoBar house_info_bar;
    private HouseInfoModel mShowHouse;
    private RecycleViewCallBack callBack;
    private int mPosition;

    public HouseInfoBarDelete(Context context) {
        super(context);
    }

    public HouseInfoBarDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bar_house_info_delete;
    }

    @Override
    protected void initParams() {
        // The listener reads callBack, mPosition and mShowHouse at click time, so values set after
        // initParams still apply. With no callback, the tap is ignored.
        HouseInfoBarDelete d = this;
        iv_delete.setOnClickListener(v -> {
            if (d.callBack != null) {
                d.callBack.onItemClick(d.mPosition, d.mShowHouse);
            }
        });
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setData(HouseInfoModel bean) {
        if (bean == null) {
            return;
        }
        this.mShowHouse = bean;
        if (bean.showDelete) {
            iv_delete.setVisibility(VISIBLE);
        } else {
            iv_delete.setVisibility(GONE);
        }
        house_info_bar.setData(bean);
    }

    public void setCallBack(RecycleViewCallBack callBack) {
        this.callBack = callBack;
    }
}
