/*
 * Lists one room of an apartment as a row with its name, rental state, area and monthly rent,
 * using the same layout as ApartmentRoomHolder. setData stores the item, uses orange text for the
 * current room, and sets isOk so that only a room that is not current and whose status is "1" can
 * be tapped. The click listener parses h_id and rid from the stored item and opens that room
 * through HouseDetails2Activity.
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

public class ApartmentRoomNorHolder extends RecyclerDataHolder<HouseDetailModel.RoomInfoEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int ViewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, HouseDetailModel.RoomInfoEntity item) {
        ((ViewHolder) holder).setData(item);
    }

    public ApartmentRoomNorHolder(HouseDetailModel.RoomInfoEntity item) {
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

        HouseDetailModel.RoomInfoEntity mData;

        /**
         * Only setData sets this flag, and the click listener checks it. Until a room is bound,
         * and for any room not marked as available, taps do nothing.
         */
        boolean isOk = false;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must parse as decimal integers. If either one does not, the exception is
            // caught and no screen opens.
            itemView.setOnClickListener((v) -> {
                if (!isOk || null == mData) {
                    return;
                }
                try {
                    int h_id = Integer.parseInt(mData.h_id);
                    int r_id = Integer.parseInt(mData.getRid());
                    HouseDetails2Activity.Companion.openApartment(mContext,h_id,r_id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            });
        }

        public void setData(HouseDetailModel.RoomInfoEntity d) {
            this.mData = d;
            int orange_color;
            if (mData.isCurrentRoom) {
                orange_color = ContextCompat.getColor(mContext, R.color.orange);
            }else {
                orange_color = ContextCompat.getColor(mContext, R.color.text_common_1);
            }
            tv_h_name.setTextColor(orange_color);
            tv_h_state.setTextColor(orange_color);
            tv_h_info.setTextColor(orange_color);
            tv_h_price.setTextColor(orange_color);
            tv_h_name.setText(mData.getR_name());
            // There are three cases. The current room shows "当前房源" and cannot be tapped. Status
            // "1" shows "未出租", with the arrow visible and the row tappable. Any other status shows
            // "已入住" and cannot be tapped.
            if (mData.isCurrentRoom) {
                isOk = false;
                iv_look.setVisibility(View.INVISIBLE);
                tv_h_state.setText("当前房源");
            } else {
                if (mData.getR_rental_status().equals("1")) { //未出租
                    iv_look.setVisibility(View.VISIBLE);
                    tv_h_state.setText("未出租");
                    isOk = true;
                }else {
                    iv_look.setVisibility(View.INVISIBLE);
                    isOk = false;
                    tv_h_state.setText("已入住");

                }
            }
            // For example, an area of 20 and a rent of 1500 give "20m²" and "1500元/月".
            String acreage = (mData.getR_acreage() + "m²");
            tv_h_info.setText(acreage);
            String price = (mData.getR_rent() + "元/月");
            tv_h_price.setText(price);
        }

    }
}
