package com.jalrarix.rent.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.analytics.AnalyticsAgent;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MessageInfoModel;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.ui.activity.home.ActiveMessageListActivity;
import com.jalrarix.rent.ui.activity.home.SysMessageListActivity;
import com.jalrarix.rent.ui.activity.home.model.event.MessageEvent;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.MyDateUtils;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.commonutils.BarUtils;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息模块
 */
@NBSInstrumented
public class MessageFragment extends BaseAppFragment {
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.layout_nav_message)
    LinearLayout layout_nav_message;

    @BindView(R.id.sys_message_detail)
    TextView sys_message_detail;
    @BindView(R.id.sys_message_image_red)
    TextView sys_message_image_red;
    @BindView(R.id.sys_message_time)
    TextView sys_message_time;
    @BindView(R.id.active_message_detail)
    TextView active_message_detail;
    @BindView(R.id.active_message_image_red)
    TextView active_message_image_red;
    @BindView(R.id.active_message_time)
    TextView active_message_time;

    /**
     * Last server reply. It is null until the first loadData succeeds, and refresh() reads it
     * without a null check, so refresh must only run after this is set.
     */
    private MessageInfoModel messageInfoModel;

    @Override
    public int initViews() {
        return R.layout.activity_message;
    }

    @Override
    public void initParams() {
        // 改变状态栏的高度
        BarUtils.adjustStatusBar(getActivity(), layout_nav_message, Color.WHITE);
        tv_nav_title.setText("消息");
        ib_nav_left.setVisibility(View.GONE);
        tv_nav_right.setVisibility(View.VISIBLE);
        tv_nav_right.setText("一键已读");
        // Dot state is read from the local cache so it shows before any network reply. A later
        // refresh() overrides it with the server flags but does not write the cache back.
        if (!StringUtils.isEmpty(ACache.get(getContext().getApplicationContext()).getAsString("msg_red"))) {
            if (ACache.get(getContext().getApplicationContext()).getAsString("msg_red").equals("1")) {
                sys_message_image_red.setVisibility(View.VISIBLE);
            }
        } else {
            sys_message_image_red.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(ACache.get(getContext().getApplicationContext()).getAsString("active_red"))) {
            if (ACache.get(getContext().getApplicationContext()).getAsString("active_red").equals("1")) {
                active_message_image_red.setVisibility(View.VISIBLE);
            }
        } else {
            active_message_image_red.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all three views. The trace enter and exit calls bracket every branch,
     * including ids the switch does not match.
     */
    @OnClick({R.id.sys_message_rl, R.id.active_message_rl, R.id.tv_nav_right})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.active_message_rl:
                AnalyticsAgent.onCustomClick("com.jalrarix.rent.ui.fragment.MessageFragment", "Message-HotActivity", "");
                // Writing "0" before opening the list keeps this dot hidden the next time
                // initParams reads the cache.
                ACache.get(getContext().getApplicationContext()).put("active_red", "0");
                active_message_image_red.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), ActiveMessageListActivity.class));
                break;
            case R.id.sys_message_rl:
                AnalyticsAgent.onCustomClick("com.jalrarix.rent.ui.fragment.MessageFragment", "Message-SystemMsg", "");
                ACache.get(getContext().getApplicationContext()).put("msg_red", "0");
                sys_message_image_red.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), SysMessageListActivity.class));
                break;
            case R.id.tv_nav_right:
                AnalyticsAgent.onCustomClick("com.jalrarix.rent.ui.fragment.MessageFragment", "Message-ReadAll", "");
                // Both dots are cleared in cache and view before the request is sent. They stay
                // cleared even if readAll fails.
                ACache.get(getContext().getApplicationContext()).put("msg_red", "0");
                ACache.get(getContext().getApplicationContext()).put("active_red", "0");
                sys_message_image_red.setVisibility(View.GONE);
                active_message_image_red.setVisibility(View.GONE);
                readAll();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void loadData() {
        // The request carries only the device id.
        retrofit.create(RetrofitImpl.class).getMessageInfo(Utils.getDeviceId(getActivity()))
                .compose(Retrofit2Utils.background())
                .subscribe(new BaseRentObserver<MessageInfoModel>() {
                    @Override
                    public void onNext(MessageInfoModel messageInfoModel) {
                        MessageFragment.this.messageInfoModel = messageInfoModel;
                        refresh();
                    }
                });
    }

    private void refresh() {
        // 消息
        if (!StringUtils.isEmpty(messageInfoModel.getMessagesInfo().getCreate_time())) {
            sys_message_time.setVisibility(View.VISIBLE);
            // Server time is in seconds. Multiplying by 1000 gives the milliseconds longToString
            // takes, e.g. "1500000000" becomes 1500000000000L. A non-numeric value throws
            // NumberFormatException.
            sys_message_time.setText(MyDateUtils.longToString("MM-dd", Long.parseLong(messageInfoModel.getMessagesInfo().getCreate_time()) * 1000L));
        } else {
            sys_message_time.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(messageInfoModel.getMessagesInfo().getContent())) {
            sys_message_detail.setText(messageInfoModel.getMessagesInfo().getContent());
        } else {
            sys_message_detail.setText("暂无系统消息");
        }
        // A false flag shows the dot and true hides it. This replaces whatever initParams read
        // from the cache.
        if (!messageInfoModel.getMessagesInfo().isAccess()) {
            sys_message_image_red.setVisibility(View.VISIBLE);
        } else {
            sys_message_image_red.setVisibility(View.GONE);
        }

        // 活动
        if (!StringUtils.isEmpty(messageInfoModel.getHotActivity().getAdvert_editTime())) {
            active_message_time.setVisibility(View.VISIBLE);
            active_message_time.setText(MyDateUtils.longToString("MM-dd", Long.parseLong(messageInfoModel.getHotActivity().getAdvert_editTime()) * 1000L));
        } else {
            active_message_time.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(messageInfoModel.getHotActivity().getAdvert_name())) {
            active_message_detail.setText(messageInfoModel.getHotActivity().getAdvert_name());
        } else {
            active_message_detail.setText("暂无热门活动");
        }
        // Same rule as the system dot, using the activity flag.
        if (!messageInfoModel.getHotActivity().isAdvert_access()) {
            active_message_image_red.setVisibility(View.VISIBLE);
        } else {
            active_message_image_red.setVisibility(View.GONE);
        }
    }

    private void readAll() {
        retrofit.create(RetrofitImpl.class).readAll(Utils.getDeviceId(getActivity()))
                .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                .subscribe(new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EmptyResponse value) {
                        // On success the server's own message is shown.
                        Toast.makeText(getActivity(), value.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NetworkException) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            // 未登录
                            if (((NetworkException) e).getResult() == -14) {
                                Intent it = new Intent(getActivity(), SignInSignUpActivity.class);
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(it);
                            }
                        } else {
                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * MAIN delivery is needed because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            // "1" marks a system message and any other type lights the activity dot. The dot shows
            // at once, then loadData replaces it with the server's flag.
            if (event.getMsgType().equals("1")) {
                sys_message_image_red.setVisibility(View.VISIBLE);
            } else {
                active_message_image_red.setVisibility(View.VISIBLE);
            }
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse signInResponse) {
        // 登录状态改变
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a user token is stored.
        if (!StringUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
            // 有登录状态
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and removed in onDestroy. Registering the
        // same subscriber twice throws, so keep this pair together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
