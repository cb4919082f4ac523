/*
 * Renders one lease-payment record in a RecyclerView list: the data holder creates a ViewHolder
 * from the row layout and, on each bind, passes the record to its setData. setData fills the
 * expected and actual amount and date texts and maps the pay status string to a label and colour.
 * The pay-state text's click handler opens the payment screen only for an unpaid record. The
 * record is kept on the ViewHolder so that the click acts on the row's most recently bound data.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.LeaseRecordModel;
import com.jalrarix.rent.ui.activity.self.SelfLeasePayActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

public class SelfLeaseRecordDataHolder extends RecyclerDataHolder<LeaseRecordModel> {

    public SelfLeaseRecordDataHolder(LeaseRecordModel data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder vh1, LeaseRecordModel mData) {
        ViewHolder vh = (ViewHolder) vh1;
        vh.setData(mData);
    }


    @Override
    public int getLayoutId() {
        return R.layout.vh_self_lease_record;
    }

    @Override
    public int getType() {
        return 1;
    }

    public class ViewHolder extends RecyclerViewHolder {

        @BindView(R.id.tv_money_1)
        public TextView tv_money_1;
        @BindView(R.id.tv_time_1)
        public TextView tv_time_1;
        @BindView(R.id.tv_money_2)
        public TextView tv_money_2;
        @BindView(R.id.tv_time_2)
        public TextView tv_time_2;
        @BindView(R.id.tv_pay_state)
        public TextView tv_pay_state;

        private LeaseRecordModel mData;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(LeaseRecordModel mData) {
            // Stored before the null check, so binding a null record also makes later taps do
            // nothing.
            this.mData = mData;
            if (mData == null) {
                return;
            }
            // The rental is followed by its description in parentheses, e.g. rental "1500" and
            // description "May" give "1500(May)".
            tv_money_1.setText(mData.getRental() + "(" + mData.getP_des() + ")");
            tv_time_1.setText(mData.getPay_date());
            tv_money_2.setText(mData.getReal_rental());
            tv_time_2.setText(mData.getReal_pay_date());
            String pay_status = mData.getPay_status();
            // A null, empty or unrecognised status shows no label; only "0" and "1" set a label
            // and a colour.
            if (TextUtils.isEmpty(pay_status)) {
                tv_pay_state.setText("");
            } else if (pay_status.equals("0")) {
                tv_pay_state.setText("交租");
                tv_pay_state.setTextColor(ContextCompat.getColor(mContext, R.color.text_common_3));
            } else if (pay_status.equals("1")) {
                tv_pay_state.setTextColor(ContextCompat.getColor(mContext, R.color.text_common_4));
                tv_pay_state.setText("已交租");
            } else {
                tv_pay_state.setText("");
            }
        }

        @OnClick(R.id.tv_pay_state)
        public void onPayClick() {
            if (mData == null) {
                return;
            }
            String pay_status = mData.getPay_status();
            //0:未交租，1:已交租
            if (!TextUtils.isEmpty(pay_status) && pay_status.equals("0")) {
                // Only status "0" opens the payment screen, passing this record's id and
                // description; paid or blank records ignore the tap.
                SelfLeasePayActivity.open(mContext, mData.getP_id(), mData.getP_des());
            }
        }
    }
}
