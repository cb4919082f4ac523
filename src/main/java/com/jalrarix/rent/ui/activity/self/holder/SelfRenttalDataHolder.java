/*
 * Renders one of the user's rental listings in a RecyclerView. The data holder builds a ViewHolder
 * from the row layout, hands each bound record to its setData, and forwards delete taps to the
 * callback given at construction. setData shows the house type and splits the comma-separated
 * street and subway titles into tag chips through deal. It also fills the contact name and phone
 * as grey-valued spans and formats the timestamp as a publish time. deal reuses the TextViews
 * already inside each FlexboxLayout, so the layout decides how many tags can appear.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyRentalResponse;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SelfRenttalDataHolder extends RecyclerDataHolder<MyRentalResponse.DataBean> {

    /**
     * Receives delete taps with the adapter position and record; it is invoked without a null
     * check.
     */
    private RecycleViewCallBack<MyRentalResponse.DataBean> callBack;

    public SelfRenttalDataHolder(MyRentalResponse.DataBean data, RecycleViewCallBack<MyRentalResponse.DataBean> callBack) {
        super(data);
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder vh1, MyRentalResponse.DataBean mData) {
        ViewHolder vh = (ViewHolder) vh1;
        vh.setData(mData);
    }

    private void deal(String[] streetArr, FlexboxLayout flexboxLayout) {


        // With no tags, the whole flexbox is hidden; e.g. "," splits to an empty array, while ""
        // splits to one empty tag.
        if (streetArr == null || streetArr.length == 0) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        }
        flexboxLayout.setVisibility(View.VISIBLE);

        // Every existing chip is hidden first, so tags left over from a previously bound record
        // don't stay visible.
        int itemCount = flexboxLayout.getFlexItemCount();
        for (int i = 0; i < itemCount; i++) {
            View item = flexboxLayout.getFlexItemAt(i);
            item.setVisibility(View.GONE);
        }

        int index = 0;
        for (String tag : streetArr) {
            // Tags beyond the number of chips are dropped; e.g. five tags with three chips show
            // only the first three.
            if (index >= flexboxLayout.getFlexItemCount()) {
                continue;
            }

            View item = flexboxLayout.getFlexItemAt(index);
            resolveItem(item, tag);
            index++;
        }
    }

    private void resolveItem(View item, String tag) {
        // A child that is not a TextView stays hidden but still uses up one tag slot, because deal
        // advances the index regardless.
        if (item instanceof TextView) {
            item.setVisibility(View.VISIBLE);
            ((TextView) item).setText(tag);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.vh_self_rent_tal;
    }

    class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.tv_rent_type)
        TextView tv_rent_type;
        @BindView(R.id.tv_rental_time)
        TextView tv_rental_time;
        @BindView(R.id.tv_rent_name)
        TextView tv_rent_name;
        @BindView(R.id.tv_rent_phone)
        TextView tv_rent_phone;
        @BindView(R.id.ll_subway)
        View ll_subway;
        @BindView(R.id.tv_rental_delete)
        View tv_rental_delete;
        @BindView(R.id.tag_layout_area)
        FlexboxLayout tag_layout_area;
        @BindView(R.id.tag_layout_subway)
        FlexboxLayout tag_layout_subway;

        MyRentalResponse.DataBean mData;

        /**
         * One formatter per holder, with minute precision and the China locale.
         */
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder's record and adapter position are read when the tap happens, not at
            // construction, so a recycled row reports its current data.
            tv_rental_delete.setOnClickListener(v -> {
                if (mData != null) {
                    getOuter().callBack.onItemClick(getAdapterPosition(), mData);
                }
            });
        }

        public void setData(MyRentalResponse.DataBean mData) {
            if (mData == null) {
                return;
            }
            // Rebinding the same object instance is skipped, so changes made inside that instance
            // are not redrawn.
            if (mData == this.mData) {
                return;
            }
            this.mData = mData;
            if (!TextUtils.isEmpty(mData.getNewRentHouseType())) {
                tv_rent_type.setVisibility(View.VISIBLE);
                tv_rent_type.setText(mData.getNewRentHouseType());
            } else {
                tv_rent_type.setVisibility(View.GONE);
            }

            AppRentFileConfig.getInstance().getGlobalConfig();
            String street = mData.getStreet_title();
            // Requires a non-null street title; a null value throws here.
            String[] streetArr = street.split(",");
            deal(streetArr, tag_layout_area);

            // The subway row is hidden entirely without a subway title; otherwise its tags are
            // laid out like the street ones.
            if (TextUtils.isEmpty(mData.getSs_title())) {
                ll_subway.setVisibility(View.GONE);
            } else {
                ll_subway.setVisibility(View.VISIBLE);
                String[] subwayArr = mData.getSs_title().split(",");
                deal(subwayArr, tag_layout_subway);
            }

            tv_rent_name.setText(getTipText("联 系 人 ：", mData.getRealname()));
            tv_rent_phone.setText(getTipText("手 机 号 ：", mData.getPhone()));
            // add_time is read as seconds: appending "000" makes it milliseconds, e.g.
            // "1700000000" becomes 1700000000000. Non-numeric input throws NumberFormatException.
            tv_rental_time.setText(String.format("发布时间：%s", format.format(Long.parseLong(mData.getAdd_time() + "000")) + "更新"));


        }

        /**
         * Lets the click lambda reach the enclosing holder's callback.
         */
        private SelfRenttalDataHolder getOuter() {
            return SelfRenttalDataHolder.this;
        }
    }

    /**
     * The hint keeps the TextView's own colour; only the value part is tinted grey.
     */
    private CharSequence getTipText(String hint, String value) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(hint);
        spanUtils.append(value).setForegroundColor(Color.parseColor("#666666"));
        return spanUtils.create();
    }
}
