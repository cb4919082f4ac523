/*
 * Shows one promotion card in a house detail list, wrapping a HouseDetailModel.CardListEntity and
 * inflating vh_house_apartment_promotion. onCreateViewHolder wraps the inflated view in the inner
 * ViewHolder, and onBindViewHolder hands the card to setData. setData fills the card name,
 * validity range and description. It styles the action button from the card's hasActived value and
 * resets the usage-rules section to collapsed, with a tap that toggles it. The callBack given at
 * construction is shared by every bind. It receives the current position and the card when the
 * button on a card with hasActived "0" is tapped.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseDetailModel;
import com.jalrarix.rent.utils.MyDateUtils;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

public class CardItemHolder extends RecyclerDataHolder<HouseDetailModel.CardListEntity> {

    /**
     * May be null; the click handler checks for that and then does nothing.
     */
    RecycleViewCallBack<HouseDetailModel.CardListEntity> callBack;

    public CardItemHolder(HouseDetailModel.CardListEntity dataModel, RecycleViewCallBack<HouseDetailModel.CardListEntity> callBack) {
        super(dataModel);
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder viewHolder, HouseDetailModel.CardListEntity dataModel) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setData(dataModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_house_apartment_promotion;
    }

    class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.house_promotion_rl)
        RelativeLayout house_promotion_rl;
        @BindView(R.id.house_promotion_ll)
        LinearLayout house_promotion_ll;
        @BindView(R.id.house_promotion_title)
        TextView house_promotion_title;
        @BindView(R.id.house_promotion_validatetime)
        TextView house_promotion_validatetime;
        @BindView(R.id.house_promotion_userules_ll)
        LinearLayout house_promotion_userules_ll;
        @BindView(R.id.house_promotion_userules)
        TextView house_promotion_userules;
        @BindView(R.id.house_promotion_userules_img)
        ImageButton house_promotion_userules_img;
        @BindView(R.id.house_promotion_userules_detail)
        TextView house_promotion_userules_detail;
        @BindView(R.id.house_promotion_type)
        TextView house_promotion_type;

        /**
         * Holds the card most recently passed to setData.
         */
        HouseDetailModel.CardListEntity mData;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(HouseDetailModel.CardListEntity data) {
            this.mData = data;

            house_promotion_title.setText(data.getCard_name());

            // The start and end times are parsed as whole seconds and multiplied by 1000 into
            // milliseconds before formatting as yyyy.MM.dd. For example, "1500000000" becomes
            // 1500000000000 ms. A null or non-numeric time makes Long.parseLong throw, which stops
            // the bind.
            String text = "有效期：" + MyDateUtils.longToString("yyyy.MM.dd", Long.parseLong(data.getCard_startTime()) * 1000) + "-" + MyDateUtils.longToString("yyyy.MM.dd", Long.parseLong(data.getCard_endTime()) * 1000);
            house_promotion_validatetime.setText(text);

            house_promotion_userules_detail.setText(data.getCard_description());

            // Only "0" and "1" are styled. A null value throws on equals. Any other value leaves
            // the text, colour, background and listener from the previous bind of this view.
            String actived = data.getHasActived();
            if (actived.equals("0")) {
                house_promotion_type.setText("立即领取");
                house_promotion_type.setTextColor(Color.parseColor("#ffffff"));
                house_promotion_type.setBackgroundResource(R.drawable.shape_rounded_corner_orange3);
                house_promotion_type.setOnClickListener(v -> {
                    if (CardItemHolder.this.callBack != null) {
                        // getAdapterPosition is read at tap time, so it reflects the row's current
                        // place in the list rather than its place at bind time.
                        CardItemHolder.this.callBack.onItemClick(getAdapterPosition(), data);
                    }
                });
            } else if (actived.equals("1")) {
                // An empty listener replaces the one a recycled view may still carry from a "0"
                // card, so tapping a claimed card never reaches callBack.
                house_promotion_type.setOnClickListener((view) -> {
                });
                house_promotion_type.setText("已领取");
                house_promotion_type.setTextColor(Color.parseColor("#ffac00"));
                house_promotion_type.setBackgroundResource(R.drawable.shape_rounded_corner_white3);
            }

            // Every bind resets the rules section to collapsed, with the short background and down
            // arrow, so a recycled view does not keep another card's expanded state.
            house_promotion_rl.setBackgroundResource(R.mipmap.img_bj_vouchers);
            house_promotion_userules_detail.setVisibility(View.GONE);
            house_promotion_userules_img.setBackgroundResource(R.mipmap.img_btn_arrow_down);
            house_promotion_userules_ll.setOnClickListener(v -> {
                // The detail view's visibility is the toggle state itself. GONE means expand: show
                // the detail, the up arrow and the taller background. Any other state collapses
                // back to the short background.
                if (house_promotion_userules_detail.getVisibility() == View.GONE) {
                    house_promotion_userules_detail.setVisibility(View.VISIBLE);
                    house_promotion_userules_img.setBackgroundResource(R.mipmap.img_btn_arrow_up);
                    house_promotion_rl.setBackgroundResource(R.mipmap.img_bj_vouchers_detailed);
                } else {
                    house_promotion_userules_detail.setVisibility(View.GONE);
                    house_promotion_userules_img.setBackgroundResource(R.mipmap.img_btn_arrow_down);
                    house_promotion_rl.setBackgroundResource(R.mipmap.img_bj_vouchers);
                }
            });
        }
    }
}
