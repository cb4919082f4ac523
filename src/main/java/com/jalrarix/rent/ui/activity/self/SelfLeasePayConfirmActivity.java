/*
 * Collects the payer's name and ID number for LianLian payment, prefilled from the values
 * AppConfig holds. onConfirmClick saves both back to AppConfig and finishes with RESULT_OK, which
 * makes SelfLeasePayActivity retry its payment with the stored values.
 */
package com.jalrarix.rent.ui.activity.self;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.params.AppConfig;
import com.renyu.commonlibrary.baseact.BaseActivity;

/**
 * 填写连连支付的付款人姓名和身份证号
 */
public class SelfLeasePayConfirmActivity extends BaseActivity {

    EditText ed_name;
    EditText ed_id;

    @Override
    public int initViews() {
        return R.layout.activity_selfleasepay_confirm;
    }

    @Override
    public void initParams() {
        ((TextView) findViewById(R.id.tv_nav_title)).setText("付款人信息");
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> finish());
        ed_name.setText(AppConfig.getInstance().getLianLianPayName());
        ed_id.setText(AppConfig.getInstance().getLianLianPayId());
    }

    @Override
    public void loadData() {
    }

    public void onConfirmClick() {
        String name = ed_name.getText().toString().trim();
        String id = ed_id.getText().toString().trim();
        // Trimming makes whitespace-only input count as empty, and the page then stays open with a
        // toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            ToastUtils.showShort("请填写付款人姓名和身份证号");
            return;
        }
        AppConfig.getInstance().putLianLianName(name);
        AppConfig.getInstance().putLianLianId(id);
        // The opener retries only on RESULT_OK, so leaving by the back button retries nothing.
        setResult(RESULT_OK);
        finish();
    }
}
