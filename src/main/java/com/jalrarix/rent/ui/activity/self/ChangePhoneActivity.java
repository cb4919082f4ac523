/*
 * Changes the account's phone number with an SMS code sent to the new number. The code button
 * needs both numbers to pass isPhone, goes through VCodeFragment.check, then calls checkMobile
 * with type "4" and ChangePhoneGetVCodeObserver. getVCode sends the code to the new number with a
 * countdown observer. The commit button validates the old number, builds params from the new
 * number and code without a password, adds "old_mobile" and posts to changePhone.
 */
package com.jalrarix.rent.ui.activity.self;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.activity.signin.VCodeActivity;
import com.jalrarix.rent.ui.view.VCodeFragment;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.ClearEditText;

import java.util.HashMap;

/**
 * 更换手机号
 */
public class ChangePhoneActivity extends VCodeActivity {

    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.ed_changephone_oldphone)
    ClearEditText ed_changephone_oldphone;
    @BindView(R.id.ed_changephone_newphone)
    ClearEditText ed_changephone_newphone;
    @BindView(R.id.ed_changephone_code)
    ClearEditText ed_changephone_code;
    @BindView(R.id.btn_changephone_code)
    Button btn_changephone_code;
    @BindView(R.id.bt_changephone_commit)
    Button bt_changephone_commit;

    @Override
    public int initViews() {
        return R.layout.activity_changephone;
    }

    @Override
    public void initParams() {

        tv_nav_title.setText("更换手机号");
        super.initParams();
    }

    @OnClick({R.id.ib_nav_left, R.id.btn_changephone_code, R.id.bt_changephone_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.btn_changephone_code:
                // Both the old and the new number must pass isPhone before anything is sent.
                if (SignInSignUpActivity.isPhone(ed_changephone_oldphone) && SignInSignUpActivity.isPhone(ed_changephone_newphone)) {
                    // 先确认新手机号未被使用，再发送验证码
                    VCodeFragment.check(this, isOK, () -> checkMobile(ed_changephone_newphone, "4", new ChangePhoneGetVCodeObserver(this)));
                }
                break;
            case R.id.bt_changephone_commit:
                // The old number is checked here because commitParams only receives the new number
                // and the code.
                if (!SignInSignUpActivity.isPhone(ed_changephone_oldphone)) {
                    return;
                }
                // null takes the place of the password, which this screen does not have.
                HashMap<String, String> params = commitParams(ed_changephone_newphone, ed_changephone_code, null);
                if (params == null) {
                    return;
                }
                // old_mobile is added after commitParams returns, alongside the keys commitParams
                // built.
                params.put("old_mobile", ed_changephone_oldphone.getText().toString());
                retrofit.create(RetrofitImpl.class).changePhone(params)
                        .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new ChangePhoneSubmitObserver(this));
                break;
        }
    }

    void getVCode() {
        // Uses code type "4", the same type passed to checkMobile in onClick, and sends to the new
        // number.
        getCode(ed_changephone_newphone, "4").subscribe(new ChangePhoneVCodeCountdownObserver(this));
    }

    /**
     * All three listeners call enableCommit, so the button follows changes in any field.
     */
    @OnTextChanged(R.id.ed_changephone_oldphone)
    void onTextChangedOldPhone(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    @OnTextChanged(R.id.ed_changephone_newphone)
    void onTextChangedNewPhone(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    @OnTextChanged(R.id.ed_changephone_code)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    private void enableCommit() {
        // The old number only has to be exactly 11 characters here, for example 10 digits keeps
        // the button disabled; the full isPhone check on it happens on click.
        bt_changephone_commit.setEnabled(ed_changephone_oldphone.length() == 11 && filled(ed_changephone_newphone, ed_changephone_code, null));
    }
}
