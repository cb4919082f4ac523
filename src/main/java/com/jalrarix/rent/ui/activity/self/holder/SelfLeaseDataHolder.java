/*
 * Shows one lease record in a recycler row and opens its contract or its history. onBindViewHolder
 * passes the LeaseModel to the ViewHolder, which copies its text fields into eight TextViews and
 * keeps the model for later taps. A tap on the contract view opens a signed document as a PDF when
 * one is present. Otherwise it shows a comma-separated list of contract images in an image
 * preview. A tap on the record view opens the lease record screen for the contract id, and neither
 * tap does anything while no model is bound.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.LeaseModel;
import com.jalrarix.rent.ui.activity.other.PDFActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeaseRecordActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.renyu.commonlibrary.params.InitParams;
import com.renyu.imagelibrary.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class SelfLeaseDataHolder extends RecyclerDataHolder<LeaseModel> {

    public SelfLeaseDataHolder(LeaseModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_self_lease;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder baseViewHolder, LeaseModel mData) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        holder.setData(mData);
    }

    public class ViewHolder extends RecyclerViewHolder {
        /**
         * This id comes from com.jalrarix.aizuna.R while the others come from com.jalrarix.rent.R.
         * Both must resolve to views inside vh_self_lease.
         */
        @BindView(com.jalrarix.aizuna.R.id.tv_house_name)
        public TextView tv_house_name;
        @BindView(R.id.tv_house_room)
        public TextView tv_house_room;
        @BindView(R.id.tv_info_rent_money)
        public TextView tv_info_rent_money;
        @BindView(R.id.tv_info_rent_name)
        public TextView tv_info_rent_name;
        @BindView(R.id.tv_info_rent_type)
        public TextView tv_info_rent_type;
        @BindView(R.id.tv_info_pay_type)
        public TextView tv_info_pay_type;
        @BindView(R.id.tv_info_start)
        public TextView tv_info_start;
        @BindView(R.id.tv_info_end)
        public TextView tv_info_end;

        /**
         * Stored before the null check in setData, so binding null clears it and turns both taps
         * into no-ops.
         */
        private LeaseModel mData;

        /**
         * The annotated fields must already be bound when the constructor returns, since setData
         * writes to them directly.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(LeaseModel mData) {
            this.mData = mData;
            // A null model leaves the previous texts on screen; only the stored model is cleared.
            if (mData==null){
                return;
            }
            tv_house_name.setText(mData.getHouse_info());
            tv_house_room.setText(mData.getRoom_name());
            tv_info_rent_money.setText(mData.getRental());
            tv_info_rent_name.setText(mData.getU_name());
            tv_info_rent_type.setText(mData.getLease_mode());
            tv_info_pay_type.setText(mData.getPay_type());
            tv_info_start.setText(mData.getDate_start());
            tv_info_end.setText(mData.getDate_end());
        }

        @OnClick(R.id.tv_rent_ht)
        public void onContractClick() {
            if (mData == null) {
                return;
            }
            // Either image field may be null or empty, and TextUtils.isEmpty treats both the same.
            String ct_img = mData.getCt_img();
            String sign_img = mData.getSign_img();
            if (TextUtils.isEmpty(ct_img) && TextUtils.isEmpty(sign_img)) {
                ToastUtils.showLong("暂无合同信息");
                return;
            }
            // A signed document wins even when contract images also exist.
            if (!TextUtils.isEmpty(sign_img)) {
                PDFActivity.openPDF(mContext, sign_img, InitParams.FILE_PATH);
            } else {
                // For example, "a.jpg,b.jpg" yields two URLs previewed from the first; a trailing
                // comma adds no empty entry, because split drops trailing empty strings.
                String[] ss = ct_img.split(",");
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urls", new ArrayList<>(Arrays.asList(ss)));
                bundle.putInt("position", 0);
                // The preview opens read-only, with download and edit both turned off.
                bundle.putBoolean("canDownload", false);
                bundle.putBoolean("canEdit", false);
                bundle.putBoolean("canHead", true);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.tv_rent_record)
        public void onRecordClick() {
            if (mData == null) {
                return;
            }
            // An empty or missing contract id makes the tap do nothing, with no message to the
            // user.
            if (!TextUtils.isEmpty(mData.getCt_id())) {
                SelfLeaseRecordActivity.open(mContext, mData.getCt_id());
            }
        }
    }
}
