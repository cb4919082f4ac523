/*
 * Changes the password through an SMS code, using helpers inherited from VCodeActivity. The phone
 * field is prefilled from the cached "user_phone" entry. The code button checks the number with
 * isPhone, then goes through VCodeFragment.check before requesting a code of type "3". The commit
 * button builds its request from phone, code and password with commitParams and posts it to
 * changePassword. Every edit in any of the three fields re-runs enableCommit, so the button
 * reflects the current input.
 */
package com.jalrarix.rent.ui.activity.self;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.HashMap;

/**
 * 通过短信验证码修改密码
 */
public class ChangePasswordActivity extends VCodeActivity {

    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.ed_changepassword_password)
    EditText ed_changepassword_password;
    @BindView(R.id.ed_changepassword_phone)
    EditText ed_changepassword_phone;
    @BindView(R.id.ed_changepassword_code)
    EditText ed_changepassword_code;
    @BindView(R.id.btn_changepassword_code)
    Button btn_changepassword_code;
    @BindView(R.id.iv_changepassword_display_password)
    ImageView iv_changepassword_display_password;
    @BindView(R.id.bt_changepassword_commit)
    Button bt_changepassword_commit;

    @Override
    public int initViews() {
        return R.layout.activity_changepassword;
    }

    @Override
    public void initParams() {

        tv_nav_title.setText("修改密码");
        // Prefills the number stored under "user_phone"; the field stays editable.
        ed_changepassword_phone.setText(ACache.get(this).getAsString("user_phone"));
        // The shared VCodeActivity setup runs after this screen's title and phone are set.
        super.initParams();
    }

    @OnClick({R.id.ib_nav_left, R.id.btn_changepassword_code, R.id.iv_changepassword_display_password, R.id.bt_changepassword_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.iv_changepassword_display_password:
                // Uses the shared SignInSignUpActivity helper with this screen's eye icon and
                // password field.
                SignInSignUpActivity.togglePassword(iv_changepassword_display_password, ed_changepassword_password);
                break;
            case R.id.btn_changepassword_code:
                // A number that fails isPhone sends no request from this click.
                if (SignInSignUpActivity.isPhone(ed_changepassword_phone)) {
                    // isOK, from VCodeActivity, is passed to VCodeFragment.check, which decides
                    // whether to run the lambda; the lambda requests a code of type "3" for the
                    // number in the phone field and subscribes ChangePasswordVCodeObserver to it.
                    VCodeFragment.check(this, isOK, () -> getCode(ed_changepassword_phone, "3")
                            .subscribe(new ChangePasswordVCodeObserver(this)));
                }
                break;
            case R.id.bt_changepassword_commit:
                // commitParams returns null when the input is rejected; returning here sends no
                // request.
                HashMap<String, String> params = commitParams(ed_changepassword_phone, ed_changepassword_code, ed_changepassword_password);
                if (params == null) {
                    return;
                }
                // The empty-body response is handled by ChangePasswordSubmitObserver.
                retrofit.create(RetrofitImpl.class).changePassword(params)
                        .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new ChangePasswordSubmitObserver(this));
                break;
        }
    }

    /**
     * The phone, code and password listeners all call enableCommit, so the button follows changes
     * in any field.
     */
    @OnTextChanged(R.id.ed_changepassword_password)
    void onTextChangedPwd(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    @OnTextChanged(R.id.ed_changepassword_phone)
    void onTextChangedPhone(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    @OnTextChanged(R.id.ed_changepassword_code)
    void onTextChangedCode(CharSequence s, int start, int before, int count) {
        enableCommit();
    }

    private void enableCommit() {
        // filled receives all three fields, and its result is applied directly as the button's
        // enabled state.
        bt_changepassword_commit.setEnabled(filled(ed_changepassword_phone, ed_changepassword_code, ed_changepassword_password));
    }
}
