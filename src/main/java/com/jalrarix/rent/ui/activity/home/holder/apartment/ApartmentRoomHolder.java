/*
 * Lists one room type of an apartment as a row showing its name, a state, its area and its price.
 * The row highlighted in orange is the current listing. setData stores the item, colors the four
 * text views and sets isOk. The click listener reads isOk and the stored item to decide whether to
 * open the focus-apartment screen for that type's l_id. The current row is shown but cannot be
 * opened.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseDetailModel;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

public class ApartmentRoomHolder extends RecyclerDataHolder<HouseDetailModel.HouseTypeListsEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int ViewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, HouseDetailModel.HouseTypeListsEntity item) {
        ((ViewHolder) holder).setData(item);
    }

    public ApartmentRoomHolder(HouseDetailModel.HouseTypeListsEntity item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_house_apartment_room;
    }

    class ViewHolder extends RecyclerViewHolder {

        @BindView(R.id.tv_h_name)
        TextView tv_h_name;

        @BindView(R.id.tv_h_state)
        TextView tv_h_state;

        @BindView(R.id.tv_h_info)
        TextView tv_h_info;

        @BindView(R.id.tv_h_price)
        TextView tv_h_price;

        @BindView(R.id.iv_look)
        ImageView iv_look;

        @BindView(R.id.line)
        View line;

        HouseDetailModel.HouseTypeListsEntity mData;

        /**
         * Set only by setData: it is false for the current type and true for the others. The click
         * listener checks it, so a tap before binding or on the current row does nothing.
         */
        boolean isOk = false;

        public ViewHolder(View itemView) {
            super(itemView);
            // A tap on a non-current row parses l_id and opens the focus-apartment screen. If l_id
            // is not a number, the exception is caught and nothing opens.
            itemView.setOnClickListener((v) -> {
                if (!isOk || null == mData) {
                    return;
                }
                try {
                    int l_id = Integer.parseInt(mData.getL_id());
                    HouseDetails2Activity.Companion.openFocusApartment(mContext,l_id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            });
        }

        public void setData(HouseDetailModel.HouseTypeListsEntity d) {
            this.mData = d;
            int orange_color;
            // The current type uses orange text and an INVISIBLE arrow, which keeps its space so
            // the row layout does not shift. Other types use the normal text color and a visible
            // arrow.
            if (mData.isIs_current()) {
                isOk = false;
                orange_color = ContextCompat.getColor(mContext, R.color.orange);
                iv_look.setVisibility(View.INVISIBLE);
            }else {
                isOk = true;
                orange_color = ContextCompat.getColor(mContext, R.color.text_common_1);
                iv_look.setVisibility(View.VISIBLE);
            }
            tv_h_name.setTextColor(orange_color);
            tv_h_state.setTextColor(orange_color);
            tv_h_info.setTextColor(orange_color);
            tv_h_price.setTextColor(orange_color);
            tv_h_name.setText(mData.getL_name());
            if (mData.isIs_current()) {
                tv_h_state.setText("当前房源");
            } else {
                // For example, a total of 5 gives "剩余5间".
                String total = ("剩余" +mData.getTotal()+"间");
                tv_h_state.setText(total);
            }
            String acreage = (mData.getL_acreage() + "m²");
            tv_h_info.setText(acreage);
            String price;
            // For example, low and high rents of 2000 give "2000元/月", while 1800 and 2200 give
            // "1800-2200元/月".
            if (mData.getL_rent_low().equals(mData.getL_rent_high())) {
                price = (mData.getL_rent_high() + "元/月");
            }else {
                price = (mData.getL_rent_low() + "-" + mData.getL_rent_high() + "元/月");
            }
            tv_h_price.setText(price);
        }

    }
}
