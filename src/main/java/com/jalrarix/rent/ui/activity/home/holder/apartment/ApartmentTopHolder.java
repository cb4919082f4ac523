/*
 * Builds the top row of an apartment detail list from one HouseApartmentDetailModel, inflating
 * vh_house_apartment_top and reporting view type 11. The list calls onCreateViewHolder to wrap the
 * inflated view in the inner ViewHolder, then onBindViewHolder, which passes the model to setData.
 * setData fills the logo, name and remark. It then posts a runnable that measures the laid-out
 * description and wires the arrow to switch it between a three-line limit and no limit. The expand
 * flag is shared between that runnable and the click listener, and each bind resets it.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseApartmentDetailModel;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ApartmentTopHolder extends RecyclerDataHolder<HouseApartmentDetailModel> {

    public ApartmentTopHolder(HouseApartmentDetailModel dataModel) {
        super(dataModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder viewHolder, HouseApartmentDetailModel dataModel) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setData(dataModel);
    }

    @Override
    public int getType() {
        // Fixed type code returned for every instance of this holder.
        return 11;
    }


    class ViewHolder extends RecyclerViewHolder {

        @BindView(R.id.sd_apartment_icon)
        SimpleDraweeView sd_apartment_icon;
        @BindView(R.id.tv_apartment_name)
        TextView tv_apartment_name;
        @BindView(R.id.tv_apartment_desc)
        TextView tv_apartment_desc;
        @BindView(R.id.iv_apartment_expand)
        ImageView iv_apartment_expand;

        /**
         * Tells what the next arrow tap does. True means the tap shows every line and an up arrow.
         * False means the tap cuts the text to three lines and shows a down arrow.
         */
        private boolean expand;

        public ViewHolder(View itemView) {
            super(itemView);

        }

        public void setData(HouseApartmentDetailModel dataModel) {
            // With a null model the views keep whatever an earlier bind put in them.
            if (dataModel == null) return;

            sd_apartment_icon.setImageURI(dataModel.getLogo());
            tv_apartment_name.setText(dataModel.getCompanyid());
            tv_apartment_desc.setText(dataModel.getRemark());

            // Line count is only known after layout, so the toggle is set up in a posted runnable
            tv_apartment_desc.post(new Runnable() {
                @Override
                public void run() {
                    // Three or more measured lines start expand as false, so the first tap limits
                    // the text to three lines. For example, a two-line remark starts as true, and
                    // the first tap sets the limit to Integer.MAX_VALUE.
                    if (tv_apartment_desc.getLineCount() >= 3) {
                        expand = false;
                    } else {
                        expand = true;
                    }
                    // Setting a listener replaces any earlier one, so rebinding a recycled holder
                    // does not stack handlers. The listener reads expand at tap time, not at bind
                    // time.
                    iv_apartment_expand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The enter and exit calls wrap the whole handler body as a pair.
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (expand) {
                                expand = false;
                                iv_apartment_expand.setImageResource(R.mipmap.img_btn_arrow_up);
                                // Integer.MAX_VALUE lifts the line limit so the full remark shows.
                                tv_apartment_desc.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                expand = true;
                                iv_apartment_expand.setImageResource(R.mipmap.img_btn_arrow_down);
                                // Three matches the threshold used when the text was measured.
                                tv_apartment_desc.setMaxLines(3);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            });

        }

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this row; it must hold the four ids looked up by the binding class.
        return R.layout.vh_house_apartment_top;
    }
}
