/*
 * Collects a feedback text and an optional contact and posts them to the server. initParams sets
 * up the title bar with a submit action and keeps a live character counter under the text box. The
 * submit click checks that the text is not blank, sends both trimmed fields, and closes the screen
 * once the request succeeds. The back button closes it at once.
 */
package com.jalrarix.rent.ui.activity.self;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.txt_suggesion_content)
    TextView txt_suggesion_content;
    @BindView(R.id.text_count_suggest)
    TextView text_count_suggest;
    @BindView(R.id.txt_suggesion_phone)
    EditText txt_suggesion_phone;

    @Override
    public int initViews() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText("意见反馈");
        tv_nav_right.setText("提交");
        tv_nav_right.setVisibility(View.VISIBLE);
        // Recomputed on every edit, so the counter stays right after typing, deleting or pasting.
        txt_suggesion_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length of the untrimmed text. For example, five characters with one
                // trailing space give "5/200".
                text_count_suggest.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.ib_nav_left, R.id.tv_nav_right})
    public void onClick(View view) {
        // Only the back button and the submit text are wired to this handler, so any other id here
        // means submit.
        if (view.getId() == R.id.ib_nav_left) {
            finish();
            return;
        }
        // The text is trimmed first, so input made only of whitespace counts as empty and is
        // rejected with a toast.
        String content = txt_suggesion_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的意见或建议");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        // The contact is not checked. It may be an empty string, and it is sent as is.
        params.put("contact", txt_suggesion_phone.getText().toString().trim());
        // The request runs through asyncEmptyBackground and BaseRentObserver, which is given this
        // activity and a label. Only onNext is overridden here.
        retrofit.create(RetrofitImpl.class).suggestion(params).compose(Retrofit2Utils.asyncEmptyBackground())
                .subscribe(new BaseRentObserver<EmptyResponse>(this, "提交中") {
                    @Override
                    public void onNext(EmptyResponse value) {
                        // On success, the message the server returned is toasted before the screen
                        // closes.
                        ToastUtils.showShort(value.getMessage());
                        finish();
                    }
                });
    }
}
