/*
 * Shows one category of the user's coupons as a paged list that can be pulled from either end. The
 * "type" argument chosen in getInstance picks the category. initParams wires the list and swipe
 * layout, then loadData calls refresh, which asks for page `page` of ten items and either fills
 * the shared list or shows the empty placeholder. A bottom pull moves to the next page and appends
 * it; a top pull goes back to page 1 and replaces the list. A SignInResponse posted on EventBus
 * reloads from page 1, and that subscription lasts from initParams to onDestroyView.
 */
package com.jalrarix.rent.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyCouponModel;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.adpter.MyCouponAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.basefrag.BaseFragment;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.ResponseList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.swipy_mycoupon)
    SwipyRefreshLayout swipy_mycoupon;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.iv_image_null)
    ImageView iv_image_null;
    @BindView(R.id.tv_text_null)
    TextView tv_text_null;

    /**
     * Backing list passed to the adapter in initParams; refresh clears and appends to this same
     * object before calling notifyDataSetChanged.
     */
    private List<MyCouponModel> myCouponModel;
    MyCouponAdapter myCouponAdapter;
    /**
     * 1-based page number sent with every request; the swipe listener, the sign-in event and
     * onError (after a failed later page) change it.
     */
    int page=1;

    /**
     * Stores type in the arguments, where refresh and onNext read it back; refresh builds a
     * request only for "1", "2" or "3".
     */
    public static MyCouponFragment getInstance(String type) {
        MyCouponFragment myCouponFragment=new MyCouponFragment();
        Bundle args=new Bundle();
        args.putString("type",type);
        myCouponFragment.setArguments(args);
        return myCouponFragment;
    }

    @Override
    public int initViews() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    public void loadData() {
        // The first load uses page 1, the starting value of the field.
        refresh();
    }

    @Override
    public void initParams() {
        myCouponModel = new ArrayList<>();
        rv_coupon.setHasFixedSize(true);
        rv_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_coupon.setItemAnimator(new DefaultItemAnimator());
        myCouponAdapter = new MyCouponAdapter(getContext(), myCouponModel);
        rv_coupon.setAdapter(myCouponAdapter);

        // BOTH allows a pull from the top to reload and a pull from the bottom to load more; the
        // listener below tells the two apart by direction.
        swipy_mycoupon.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipy_mycoupon.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipy_mycoupon.setOnRefreshListener(direction -> {
            // Example: starting at page 1, two bottom pulls request page 3, the third group of
            // ten; a top pull then requests page 1 again.
            if (direction== SwipyRefreshLayoutDirection.BOTTOM) {
                page++;
            } else {
                page=1;
            }
            refresh();
        });
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime.
        EventBus.getDefault().register(this);
    }

    public void refresh() {
        // type: 1 未使用，2 已使用，3 已过期
        Observable<ResponseList<MyCouponModel>> observable=null;
        // The category number sent to the server matches the type string, and the page size is
        // fixed at 10.
        if(getArguments().getString("type").equals("1")){
            observable = retrofit.create(RetrofitImpl.class).getMyCouponList(1,page,10);
        }
        else if(getArguments().getString("type").equals("2")){
            observable = retrofit.create(RetrofitImpl.class).getMyCouponList(2,page,10);
        }
        else if(getArguments().getString("type").equals("3")){
            observable = retrofit.create(RetrofitImpl.class).getMyCouponList(3,page,10);
        }
        // backgroundList turns the ResponseList stream into one that gives the observer a plain
        // List of models.
        observable.compose(Retrofit2Utils.backgroundList())
                .subscribe(new Observer<List<MyCouponModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MyCouponModel> myCouponModels) {
                        swipy_mycoupon.setRefreshing(false);
                        // An empty first page hides the list and shows the category's
                        // placeholder text; an empty later page leaves the list as it was.
                        if(page==1&&(myCouponModels==null||myCouponModels.size()<=0)){
                            swipy_mycoupon.setVisibility(View.GONE);
                            iv_image_null.setVisibility(View.VISIBLE);
                            tv_text_null.setVisibility(View.VISIBLE);
                            if(getArguments().getString("type").equals("1")){
                                tv_text_null.setText("当前无未使用优惠");
                            }
                            else if(getArguments().getString("type").equals("2")){
                                tv_text_null.setText("当前无已使用优惠");
                            }
                            else{
                                tv_text_null.setText("当前无已过期优惠");
                            }
                        }
                        else{
                            // Only a first-page result replaces the list; a later page is appended
                            // after what is already shown.
                            if(page==1){
                                myCouponModel.clear();
                            }
                            //有数据时显示
                            swipy_mycoupon.setVisibility(View.VISIBLE);
                            //没有数据时不显示
                            iv_image_null.setVisibility(View.GONE);
                            tv_text_null.setVisibility(View.GONE);
                            // Every item in the page gets the numeric category as its cdkey
                            // status; for example, type "2" sets 2 on each item.
                            for(int i=0;i<myCouponModels.size();i++){
                                myCouponModels.get(i).setCdkey_status(Integer.parseInt(getArguments().getString("type")));
                            }
                            myCouponModel.addAll(myCouponModels);
                            // A full-data notify, so both a replaced first page and an appended
                            // page redraw the whole list.
                            myCouponAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and the spinner stops; the list and placeholders are
                        // left as they were, and a failed later page is requested again next time.
                        e.printStackTrace();
                        swipy_mycoupon.setRefreshing(false);
                        if(page>1){
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse signInResponse) {
        // Sign-in starts over at page 1 and shows the spinner before the request; onNext or
        // onError turns it off again.
        page=1;
        swipy_mycoupon.setRefreshing(true);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initParams.
        EventBus.getDefault().unregister(this);
    }
}
