package com.jalrarix.rent.ui.activity.self;

import com.jalrarix.rent.bean.LeasePayModel;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;

import io.reactivex.disposables.Disposable;

/**
 * Observer for the lease payment details. It fills the bill fields and discount labels, and closes
 * the activity if the request fails.
 */
class SelfLeasePayActivity$1 extends BaseRentObserver<LeasePayModel> {
    final SelfLeasePayActivity this$0;

    SelfLeasePayActivity$1(SelfLeasePayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // One loading dialog is shared by this activity's requests. A new one is created only when
        // none exists.
        if (this.this$0.mLoading == null) {
            this.this$0.mLoading = LoadingDialog.getInstance(1);
        }
        // Cancelling the dialog disposes this request and drops the dialog, so the next request
        // builds a fresh one.
        this.this$0.mLoading.setOnDialogCancelListener(() -> {
            d.dispose();
            this.this$0.mLoading = null;
        });
        // A dialog that is already showing is put back into its loading state rather than shown
        // twice.
        if (this.this$0.mLoading.isAdded()) {
            this.this$0.mLoading.setloading();
            return;
        }
        try {
            this.this$0.mLoading.show(this.this$0.mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(LeasePayModel leasePayModel) {
        this.this$0.mLoading.setFinish();
        this.this$0.mPayData = leasePayModel;
        this.this$0.monthpay_rent_orderno.setText(leasePayModel.getPay_date());
        this.this$0.monthpay_rent_payee.setText(leasePayModel.getPayee());
        this.this$0.monthpay_rent_paymoney.setText(leasePayModel.getTxnAmt() + "元");
        this.this$0.mUserName = this.this$0.mPayData.getAcct_name();
        this.this$0.mUserId = this.this$0.mPayData.getId_no();
        // The labels show only for a positive discount. Zero or less hides both. For example, 5.0
        // reads "立减5.0元". 0 is View.VISIBLE and 8 is View.GONE.
        float reduce_money = leasePayModel.getReduced();
        if (reduce_money > 0.0f) {
            String reduce_str = "立减" + reduce_money + "元";
            this.this$0.tv_pay_1_reduce.setVisibility(0);
            this.this$0.tv_pay_1_reduce.setText(reduce_str);
            this.this$0.tv_pay_2_reduce.setVisibility(0);
            this.this$0.tv_pay_2_reduce.setText(reduce_str);
            return;
        }
        this.this$0.tv_pay_1_reduce.setVisibility(8);
        this.this$0.tv_pay_2_reduce.setVisibility(8);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.this$0.finish();
    }
}
