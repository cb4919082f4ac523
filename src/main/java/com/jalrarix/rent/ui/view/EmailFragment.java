/*
 * A dialog that edits the user's email. It opens with the address given to getInstance already
 * filled in. On commit it checks the trimmed text with Utils.isValidEmail and passes a one-key map
 * to the hosting SelfInfoActivity's updateUserInfo. Cancel and a valid commit both dismiss the
 * dialog, while an invalid commit shows a toast and keeps it open.
 */
package com.jalrarix.rent.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.self.SelfInfoActivity;
import com.jalrarix.rent.utils.Utils;

import java.util.HashMap;

/**
 * 个人资料中填写邮箱
 */
public class EmailFragment extends DialogFragment {

    @BindView(R.id.ed_email)
    EditText ed_email;

    public static EmailFragment getInstance(String email) {
        EmailFragment fragment = new EmailFragment();
        Bundle bundle = new Bundle();
        // Read back in onCreateView under the same "email" key, because arguments are kept when
        // the framework recreates the fragment.
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email, container, false);
        ButterKnife.bind(this, view);
        ed_email.setText(getArguments().getString("email"));
        return view;
    }

    @OnClick({R.id.tv_email_cancel, R.id.tv_email_commit})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_email_commit) {
            String email = ed_email.getText().toString().trim();
            if (!Utils.isValidEmail(email)) {
                ToastUtils.showShort("请输入正确的邮箱地址");
                return;
            }
            // The map carries only the email key, and the cast below means the dialog works only
            // when shown from SelfInfoActivity.
            HashMap<String, String> maps = new HashMap<>();
            maps.put("email", email);
            ((SelfInfoActivity) getActivity()).updateUserInfo(maps);
        }
        dismiss();
    }
}
