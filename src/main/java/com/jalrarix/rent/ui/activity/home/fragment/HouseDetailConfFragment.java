/*
 * Shows a house's facilities as a grid of icon-and-name cells. initParams reads the
 * comma-separated facility keys from the "house_conf" argument, loads the global config and then
 * builds the grid. For each key, addAllConfInfo inflates a cell, fills it from the config entry
 * with the same key and adds it at a quarter of the screen width, so four cells fit per row. The
 * back icon pops this fragment from the back stack.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.base.BaseAppFragment;

import java.util.List;

public class HouseDetailConfFragment extends BaseAppFragment {

    @BindView(R.id.grid_house_detail_conf_all)
    GridLayout grid_house_detail_conf_all;
    @BindView(R.id.house_detail_conf_all)
    TextView house_detail_conf_all;
    //房子配置
    private String houseConf;
    /**
     * Global config that supplies each facility's key, display name and icon URI.
     */
    private RentAllConfigBean houseDetailConfigBean;

    @Override
    public int initViews() {
        return R.layout.fragment_home_detail_conf;
    }

    @OnClick(R.id.iv_back_house_detail_conf_rl_all)
    public void onBackClick() {
        try {
            getFragmentManager().popBackStackImmediate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initParams() {
        houseDetailConfigBean = AppRentFileConfig.getInstance().getGlobalConfig();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or this key, houseConf stays null and the split in addAllConfInfo
            // throws NullPointerException.
            houseConf = bundle.getString("house_conf");
        }
        addAllConfInfo();
    }

    private void addAllConfInfo() {
        //房子配置
        String[] confs = houseConf.split(",");
        // Clearing the grid first means a repeated call rebuilds the cells instead of appending
        // duplicates.
        if (grid_house_detail_conf_all.getChildCount() > 0) {
            grid_house_detail_conf_all.removeAllViews();
        }
        for (int i = 0; i < confs.length; i++) {
            // Empty entries, such as the middle one in "1,,3", and the keys "10" and "12" are
            // skipped, so they get no cell.
            if (!StringUtils.isEmpty(confs[i]) && !confs[i].equals("10") && !confs[i].equals("12")) {
                // The cell is inflated without a parent, so its width comes from the
                // GridLayout.LayoutParams added below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_house_detail_conf, null, false);
                SimpleDraweeView iv_house_conf_pic = (SimpleDraweeView) view.findViewById(R.id.iv_house_conf_pic);
                TextView tv_house_conf_name = (TextView) view.findViewById(R.id.tv_house_conf_name);

                List<RentAllConfigBean.RoomFacilitiesBean> room_facilities = houseDetailConfigBean.getRoom_facilities_13();
                for (int j = 0; j < room_facilities.size(); j++) {
                    // Keys are compared as strings. If no entry matches or the value is empty, the
                    // cell is still added with the layout's default text and image; if several
                    // entries match, the last one wins.
                    if (confs[i].equals("" + room_facilities.get(j).getKey())
                            && !StringUtils.isEmpty(room_facilities.get(j).getValue())) {
                        tv_house_conf_name.setText(room_facilities.get(j).getValue());

                        Uri imageUri = Uri.parse(room_facilities.get(j).getIcon());

                        ImageRequest imageRequest = null;
                        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(imageUri);
                        // The icon is decoded resized to about 30dp square, and animated icons
                        // play automatically.
                        int w = SizeUtils.dp2px(30);
                        int h = SizeUtils.dp2px(30);
                        ResizeOptions resizeOptions = new ResizeOptions(w, h);
                        imageRequest = builder.setResizeOptions(resizeOptions).build();
                        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequest)
                                .setAutoPlayAnimations(true)
                                .build();
                        iv_house_conf_pic.setController(mDraweeController);
                    }
                }
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                // For example, a 1080 px wide screen gives cells 270 px wide.
                lp.width = ScreenUtils.getScreenWidth() / 4;
                grid_house_detail_conf_all.addView(view, lp);
            }
        }
    }
}
