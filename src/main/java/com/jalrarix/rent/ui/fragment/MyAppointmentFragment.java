/*
 * Shows a paged list of appointments, either current or past, chosen by the "type" argument set in
 * getInstance. initParams builds the refresh list and an adapter over the shared beans list and
 * registers on EventBus; loadData starts the first refresh, which requests the page given by
 * mPageIndex and mPageSize and either replaces or extends beans. An error with result -14 opens
 * the sign-in screen, and a SignInResponse event triggers a top refresh. cancelAppointment asks
 * for confirmation, posts the cancellation, and after the success dialog closes marks the matching
 * row with status 3. The EventBus registration from initParams is undone in onDestroyView.
 */
package com.jalrarix.rent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyAppointmentListResponse;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.adpter.MyAppointmentAdapter;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;
import com.renyu.commonlibrary.network.params.ResponseList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAppointmentFragment extends BaseAppFragment{

    /**
     * Backing list shared with the adapter; it is only changed in place and followed by
     * notifyDataSetChanged, never replaced, so the adapter keeps seeing the same object.
     */
    ArrayList<MyAppointmentListResponse> beans;
    MyAppointmentAdapter adapter;
    /**
     * Holds the confirmation dialog, which is then reused as the progress and result dialog;
     * onSubscribe builds a new one only if a cancel has set this to null.
     */
    LoadingDialog loadingDialog;

    /**
     * 实例化fragment
     * @param type 1已预约，2历史预约
     */
    public static MyAppointmentFragment getInstance(String type) {
        MyAppointmentFragment myAppointmentFragment=new MyAppointmentFragment();

        Bundle bundle=new Bundle();
        bundle.putString("type", type);
        myAppointmentFragment.setArguments(bundle);

        return myAppointmentFragment;
    }

    @Override
    public int initViews() {
        return R.layout.fragment_myreleasehouse;
    }

    @Override
    public void initParams() {
        // Base-class setup runs first; the adapter is then attached to mRecyclerView, and
        // refreshing is enabled from both ends (BOTH).
        super.initRefreshRecyclerView();
        super.initSwipeRefreshLayout(SwipyRefreshLayoutDirection.BOTH);

        beans = new ArrayList<>();
        adapter = new MyAppointmentAdapter(getActivity(), beans, this, Integer.parseInt(getArguments().getString("type")));
        mRecyclerView.setAdapter(adapter);

        mContentNull.setText("当前无预约房源");

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so that unregister lets a recreated view register again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        // Posting defers showing the spinner and sending the request until the refresh layout's
        // queued work runs, instead of doing it during setup.
        mRefresh.post(()->{
            mRefresh.setRefreshing(true);
            refresh();
        });
    }

    /**
     * Sends status 1 for type "1" and status 0 for type "2", sets the matching empty-list text,
     * and merges the result into beans according to mPageIndex.
     */
    private void refresh() {
        Observable<ResponseList<MyAppointmentListResponse>> observable=null;
        if (getArguments().getString("type").equals("1")) {
            mContentNull.setText("当前无预约房源");
            observable=retrofit.create(RetrofitImpl.class).myAppointmentListResponse(1, mPageIndex, mPageSize);
        } else if (getArguments().getString("type").equals("2")) {
            mContentNull.setText("当前无历史预约");
            observable=retrofit.create(RetrofitImpl.class).myAppointmentListResponse(0, mPageIndex, mPageSize);
        }

        observable.compose(Retrofit2Utils.backgroundList())
                .subscribe(new BaseRentObserver<List<MyAppointmentListResponse>>() {
                    @Override
                    public void onNext(List<MyAppointmentListResponse> t) {
                        mRefresh.setRefreshing(false);
                        // The placeholder appears only when the first page is empty; for example,
                        // with mPageIndex 2 and an empty t, showNullUi(false) is called and beans
                        // keeps its rows.
                        if(t.size()==0&&mPageIndex==1) {
                            showNullUi(true);
                        } else {
                            showNullUi(false);
                        }
                        // Page 1 replaces the list and later pages append.
                        if (mPageIndex == 1) {
                            beans.clear();
                        }
                        beans.addAll(t);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner stops on every error. For a NetworkException the list is
                        // left as it is; only result -14 opens sign-in, and other codes change
                        // nothing here.
                        mRefresh.setRefreshing(false);
                        if (e instanceof NetworkException) {
                            // 未登录
                            if (((NetworkException) e).getResult() == -14) {
                                Intent it = new Intent(getActivity(), SignInSignUpActivity.class);
                                // CLEAR_TOP with SINGLE_TOP reuses a sign-in activity already in
                                // the task and removes the activities above it, instead of
                                // stacking another copy.
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(it);
                            }
                        } else {
                            // For any other failure, page 1 empties the list and shows the
                            // placeholder, while later pages keep the rows already loaded.
                            if (mPageIndex == 1) {
                                showNullUi(true);
                            } else {
                                showNullUi(false);
                            }
                            if (mPageIndex == 1) {
                                beans.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefreshTop() {
        // Shows the spinner explicitly because this method is also reached from the sign-in event,
        // not only from a pull by the user.
        mRefresh.setRefreshing(true);
        super.onRefreshTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse signInResponse) {
        // 登录状态改变
        onRefreshTop();
    }

    /**
     * 取消预约
     * @param appointmentId 预约编号
     */
    public void cancelAppointment(String appointmentId) {
        // The request starts only from this dialog's positive-button listener; the same dialog
        // object then shows progress and the result.
        loadingDialog=LoadingDialog.getInstance_NoCloseChoice("确定取消本次吗？", "确定", "取消");
        loadingDialog.setOnDialogPosListener(()->{
            HashMap<String, String> hashMap=new HashMap<>();
            hashMap.put("city", LocationUtils.readCity().getCity());
            hashMap.put("appointment_id", appointmentId);
            retrofit.create(RetrofitImpl.class).cancelAppointment(hashMap)
                    .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                    .subscribe(new Observer<EmptyResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The field is null only after an earlier cancel cleared it, in which
                            // case a fresh loading dialog is created.
                            if (loadingDialog==null) {
                                loadingDialog=LoadingDialog.getInstance(1);
                            }
                            // Cancelling the dialog disposes this request, so onNext and onError
                            // no longer arrive, and it clears the field.
                            loadingDialog.setOnDialogCancelListener(()->{
                                d.dispose();
                                loadingDialog =null;
                            });
                            // 执行任务
                            if (loadingDialog.isAdded()) {
                                loadingDialog.setloading();
                            } else {
                                try {
                                    loadingDialog.show(getActivity());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onNext(EmptyResponse value) {
                            // The list update waits until the success dialog is dismissed. Ids are
                            // compared as strings by appending "" to getId, so id 57 matches "57",
                            // and only the first match is changed.
                            loadingDialog.setOnDialogDismissListener(()-> {
                                // 更新被取消预约的状态
                                for (int i=0;i<beans.size();i++) {
                                    if ((beans.get(i).getId()+"").equals(appointmentId)) {
                                        beans.get(i).setStatus(3);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            });
                            loadingDialog.setTextSuccessWithClose(value.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Result -14 closes the dialog and opens sign-in; other API errors
                            // show the server message, and any other failure shows a fixed
                            // network-error text.
                            if (e instanceof NetworkException) {
                                // 未登录
                                if (((NetworkException) e).getResult() == -14) {
                                    loadingDialog.setFinish();
                                    Intent it = new Intent(getActivity(), SignInSignUpActivity.class);
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(it);
                                } else {
                                    loadingDialog.setTextSuccessWithClose(e.getMessage());
                                }
                            } else {
                                loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
        // The confirmation is shown first, and nothing is sent until the user confirms.
        loadingDialog.show(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering together with the view keeps sign-in events from refreshing a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
