/*
 * Wraps a HouseInfoBar with commute text for a work location. setData fills the time and type
 * hints, forces lineType 0 so the inner bar hides its separators, and forwards the model. Tapping
 * the guide row opens a route from the xiaoqu coordinates to the work target, with the commute
 * type choosing the traffic mode. onGuideClick relies on the model stored by setData.
 */
package com.jalrarix.rent.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.ui.activity.map.RouteActivity;
import com.jalrarix.rent.ui.base.BaseAppBar;

public class HouseInfoBarWork extends BaseAppBar {

    @BindView(R.id.tv_work_time)
    public TextView tv_work_time;
    @BindView(R.id.tv_work_type)
    public TextView tv_work_type;
    @BindView(R.id.house_info_bar)
    public HouseInfoBar house_info_bar;
    private HouseInfoModel mShowHouse;

    public HouseInfoBarWork(Context context) {
        super(context);
    }

    public HouseInfoBarWork(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bar_house_info_work;
    }

    @Override
    protected void initParams() {
        // Hides both separators up front; setData also sets lineType 0, so the inner update keeps
        // them hidden.
        house_info_bar.line1.setVisibility(GONE);
        house_info_bar.line2.setVisibility(GONE);
    }

    @OnClick(R.id.rl_work_guide)
    public void onGuideClick() {
        // setData must have run first. Without workInfo or a destination, nothing
        // happens.
        if (mShowHouse.workInfo == null) {
            return;
        }
        LatLng destLngLat = mShowHouse.workInfo.target;
        if (destLngLat == null) {
            return;
        }
        // The route start comes from the xiaoqu lat/lng strings. A missing xiaoqu or an unparsable
        // coordinate ends the click without opening anything.
        HouseInfoModel.XiaoquInfoEntity xiaoquInfoEntity = mShowHouse.getXiaoqu_info();
        if (xiaoquInfoEntity != null) {
            LatLng startLngLat = null;
            try {
                startLngLat = new LatLng(Double.parseDouble(xiaoquInfoEntity.getLat()), Double.parseDouble(xiaoquInfoEntity.getLng()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (startLngLat == null) {
                return;
            }
            String startTitle = xiaoquInfoEntity.getXiaoqu_name();
            String endTitle = mShowHouse.workInfo.targetName;

            // Types 1 to 4 map to walking, biking, transit and driving; any other type passes a
            // null traffic type.
            RouteActivity.TrafficType trafficType = null;
            if (mShowHouse.workInfo.type == 3) {
                trafficType = RouteActivity.TrafficType.Transit;
            } else if (mShowHouse.workInfo.type == 4) {
                trafficType = RouteActivity.TrafficType.Driving;
            } else if (mShowHouse.workInfo.type == 1) {
                trafficType = RouteActivity.TrafficType.Walking;
            } else if (mShowHouse.workInfo.type == 2) {
                trafficType = RouteActivity.TrafficType.Biking;
            }

            // The destination comes before the start, and the start title is the last argument.
            RouteActivity.openActivity(getContext(), destLngLat, startLngLat, endTitle, trafficType, startTitle);
        }
    }

    public void setData(HouseInfoModel bean) {
        if (bean == null) {
            return;
        }
        this.mShowHouse = bean;
        // Without workInfo, the commute texts are cleared.
        if (bean.workInfo != null) {
            tv_work_time.setText(bean.getWorkHint());
            tv_work_type.setText(bean.getWorkTypeHint());
        } else {
            tv_work_time.setText("");
            tv_work_type.setText("");
        }
        // This changes the passed model itself, so its lineType stays 0 after this call.
        bean.lineType = 0;
        house_info_bar.setData(bean);
    }

}
