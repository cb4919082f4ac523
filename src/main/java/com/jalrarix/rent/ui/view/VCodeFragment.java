/*
 * Puts an image captcha in front of an action. check runs the action at once when isOK is true;
 * otherwise it shows this dialog with the action stored in onPass. Each edit of the four-box input
 * goes to onCodeChanged, which waits until four characters are typed and then compares them,
 * ignoring case, with the code the VerificationCodeView shows. A match dismisses the dialog and
 * then runs the action. A miss shows an error, clears the input and draws a new code.
 */
package com.jalrarix.rent.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.zhangym.customview.VerificationCodeView;

/**
 * 图形验证码：短信验证码发送次数达到上限后，须先输对图形验证码才能再次发送
 */
public class VCodeFragment extends DialogFragment {

    @BindView(R.id.vcode)
    VerificationCodeView vcode;
    @BindView(R.id.pview_vcode)
    PasswordInputView pview_vcode;
    @BindView(R.id.tv_vcode_state)
    TextView tv_vcode_state;

    /**
     * Set only through check; when it is null, a correct code just closes the dialog.
     */
    private Runnable onPass;

    /**
     * isOK 为 true 时直接发送，否则先验证图形验证码
     */
    public static void check(FragmentActivity activity, boolean isOK, Runnable send) {
        if (isOK) {
            send.run();
            return;
        }
        VCodeFragment fragment = new VCodeFragment();
        fragment.onPass = send;
        fragment.show(activity.getSupportFragmentManager(), "vcode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vcode, container, false);
        ButterKnife.bind(this, view);
        pview_vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s);
            }
        });
        return view;
    }

    private void onCodeChanged(Editable s) {
        if (s.length() < 4) {
            return;
        }
        if (s.toString().equalsIgnoreCase(vcode.getvCode())) {
            dismiss();
            if (onPass != null) {
                onPass.run();
            }
        } else {
            tv_vcode_state.setText("验证码错误，请重新输入");
            // Clearing fires afterTextChanged again with empty text, which the length check above
            // ignores.
            s.clear();
            vcode.refreshCode();
        }
    }

    @OnClick({R.id.vcode, R.id.iv_vcode_close})
    public void onClick(View view) {
        // Tapping the code image draws a new code; the only other bound view is the close icon.
        if (view.getId() == R.id.vcode) {
            vcode.refreshCode();
        } else {
            dismiss();
        }
    }
}
