/*
 * Shows one tab of the user's own house listings and runs the per-listing actions the tab offers.
 * The tab type passed to getInstance picks which list endpoint is paged in by refresh. Listing
 * actions (edit, refresh, take offline, delete, republish, show rejection reasons) share one
 * confirmation dialog field. After a successful change the code either reloads this tab directly
 * or posts a MyReleaseHouseResponse event through EventBus. Each registered instance then decides
 * from its own type whether to reload. A sign-in event reloads every tab.
 */
package com.jalrarix.rent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyReleaseHouseResponse;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.activity.release.houses.ReleaseHouse1Activity;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.adpter.MyReleaseHouseAdapter;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages through one category of the user's listings and sends listing actions to the server; the
 * category never changes after creation because it is read from the arguments on each use.
 */
public class MyReleaseHouseFragment extends BaseAppFragment {

    /**
     * Backs the adapter and is indexed by position in edit and searched by id in refreshPublish;
     * page 1 replaces its contents and later pages append to it.
     */
    ArrayList<MyReleaseHouseResponse> beans;
    MyReleaseHouseAdapter adapter;
    /**
     * Holds whichever dialog was shown last; each action method replaces it, and a cancel during a
     * request sets it back to null so the next subscription builds a fresh loading dialog.
     */
    LoadingDialog loadingDialog;

    /**
     * Stores the type as a string; initParams parses it with Integer.parseInt, so it must be
     * numeric, while refresh and the event handler compare it with the strings "1" to "4".
     */
    public static MyReleaseHouseFragment getInstance(String type) {
        MyReleaseHouseFragment fragment=new MyReleaseHouseFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initViews() {
        return R.layout.fragment_myreleasehouse;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistering in onDestroy, so both @Subscribe handlers
        // receive events for the whole lifetime of the fragment, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParams() {
        // The base class builds the list view and the swipe layout here, before the adapter is
        // attached to mRecyclerView on the lines below; pulling works from both the top and the
        // bottom.
        super.initRefreshRecyclerView();
        super.initSwipeRefreshLayout(SwipyRefreshLayoutDirection.BOTH);

        beans=new ArrayList<>();
        // The adapter receives this fragment and the numeric tab type, along with the same list
        // instance that refresh later fills.
        adapter=new MyReleaseHouseAdapter(getActivity(), beans, this, Integer.parseInt(getArguments().getString("type")));
        mRecyclerView.setAdapter(adapter);

        // Default empty-state text; refresh overwrites it with a message specific to the tab type
        // before each request.
        mContentNull.setText("当前暂未发布房源");
    }

    @Override
    public void loadData() {
        // The first load and every reload go through refresh, which uses whatever mPageIndex and
        // mPageSize the base class currently holds.
        refresh();
    }

    private void refresh() {
        Observable observable=null;
        // Chooses the endpoint and the empty-list message from the tab type; for example type "2"
        // requests getHouseListPrepare and sets the pending-review message, and type "4" requests
        // getHouseListRefuse.
        if (getArguments().getString("type").equals("1")) {
            observable=retrofit.create(RetrofitImpl.class).getHouseListOpen(mPageSize, mPageIndex);
            mContentNull.setText("当前无未发布房源");
        }
        else if (getArguments().getString("type").equals("2")) {
            observable=retrofit.create(RetrofitImpl.class).getHouseListPrepare(mPageSize, mPageIndex);
            mContentNull.setText("当前无待审核房源");
        }
        else if (getArguments().getString("type").equals("3")) {
            observable=retrofit.create(RetrofitImpl.class).getHouseListClose(mPageSize, mPageIndex);
            mContentNull.setText("当前无已下架房源");
        }
        else if (getArguments().getString("type").equals("4")) {
            observable=retrofit.create(RetrofitImpl.class).getHouseListRefuse(mPageSize, mPageIndex);
            mContentNull.setText("当前无未通过房源");
        }
        // backgroundList turns the response into a List of listings; only onNext and onError do
        // any work, so completion and the disposable are ignored.
        observable.compose(Retrofit2Utils.backgroundList()).subscribe(new Observer<List<MyReleaseHouseResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<MyReleaseHouseResponse> houses) {
                mRefresh.setRefreshing(false);
                // The empty-state view appears only when the first page comes back empty; an empty
                // later page just means there is nothing more to append, so the existing list
                // stays visible.
                if (mPageIndex==1) {
                    if (houses.size()==0) {
                        showNullUi(true);
                    }
                    else {
                        showNullUi(false);
                    }
                }
                else {
                    showNullUi(false);
                }
                // Page 1 replaces the list and later pages append; for example 20 rows on screen
                // plus a second page of 10 gives 30 rows after notifyDataSetChanged.
                if (mPageIndex==1) {
                    beans.clear();
                }
                beans.addAll(houses);
                adapter.notifyDataSetChanged();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefresh.setRefreshing(false);
                // A NetworkException with result code -14 opens the sign-in screen, and any other
                // NetworkException only stops the spinner. Any other error on page 1 clears the
                // list and shows the empty state, while on a later page it keeps the rows already
                // loaded.
                if (e instanceof NetworkException) {
                    if ((((NetworkException) e).getResult()==-14)) {
                        Intent intent=new Intent(getActivity(), SignInSignUpActivity.class);
                        // SINGLE_TOP together with CLEAR_TOP brings an existing sign-in activity
                        // to the front and finishes the activities above it, rather than stacking
                        // a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                else {
                    if (mPageIndex==1) {
                        showNullUi(true);
                    }
                    else {
                        showNullUi(false);
                    }
                    if (mPageIndex==1) {
                        beans.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onRefreshTop() {
        // Turning the spinner on first makes reloads started from code, such as event handlers and
        // delPublish, show the same indicator as a manual pull.
        mRefresh.setRefreshing(true);
        super.onRefreshTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so EventBus stops delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyReleaseHouseResponse bean) {
        // Routes each change to the tabs it affects: publishAdd reloads types 1, 2 and 3,
        // offLinePublish reloads types 1 and 3, and rePublish reloads types 2 and 3. Type 4 never
        // reloads from these events; for example, taking a listing offline reloads tabs 1 and 3
        // but not tab 2.
        if (bean.getHouseRefreshType()==MyReleaseHouseResponse.RefreshHouseType.publishAdd&&(getArguments().getString("type").equals("1")||getArguments().getString("type").equals("2")||getArguments().getString("type").equals("3"))) {
            onRefreshTop();
        }
        if (bean.getHouseRefreshType()==MyReleaseHouseResponse.RefreshHouseType.offLinePublish&&(getArguments().getString("type").equals("1")||getArguments().getString("type").equals("3"))) {
            onRefreshTop();
        }
        if (bean.getHouseRefreshType()==MyReleaseHouseResponse.RefreshHouseType.rePublish&&(getArguments().getString("type").equals("2")||getArguments().getString("type").equals("3"))) {
            onRefreshTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse bean) {
        // A sign-in event reloads this tab whatever its type, so a list shown before sign-in is
        // fetched again.
        onRefreshTop();
    }

    /**
     * Copies the listing at position into the string form fields and photo list that
     * ReleaseHouse1Activity receives; position must be a valid index into beans.
     */
    public void edit(int position) {
        HashMap<String, String> map=new HashMap<>();
        ArrayList<String> picPath=new ArrayList<>();
        if (!TextUtils.isEmpty("" + beans.get(position).getXiaoqu_id())) {
            map.put("xiaoqu_id", "" + beans.get(position).getXiaoqu_id());
        }
        map.put("area_id", "" + beans.get(position).getArea_id());
        map.put("plate_id", "" + beans.get(position).getPlate_id());
        map.put("xiaoqu_name", beans.get(position).getXiaoqu_name() + "");
        map.put("room", "" + beans.get(position).getRoom());
        map.put("hall", "" + beans.get(position).getHall());
        map.put("toilet", "" + beans.get(position).getToilet());
        map.put("lease_mode", "" + beans.get(position).getLease_mode());
        map.put("r_type", "" + beans.get(position).getR_type());
        // When lease_mode is 1 the plain fields are used, and otherwise the r_-prefixed fields are
        // used. Both branches write the same keys (photos, facilities, special_pay,
        // orientation_id), so the editing screen sees one layout either way.
        if (beans.get(position).getLease_mode()==1) {
            // The cover image always comes first in picPath, followed by the comma-separated
            // detail images; for example "a.jpg,b.jpg" gives [cover, a.jpg, b.jpg]. An empty
            // string splits into one empty item.
            picPath.add(beans.get(position).getList_images());
            for (String item : beans.get(position).getDetail_images().split(",")
                    ) {
                picPath.add(item);
            }
            // Comma lists become indexed keys; for example facilities "3,5" gives facilities[0]=3
            // and facilities[1]=5. The string is split again on each pass, but it yields the same
            // array every time.
            for (int i = 0; i < beans.get(position).getFacilities().split(",").length; i++) {
                map.put("facilities[" + i + "]", beans.get(position).getFacilities().split(",")[i]);
            }
            for (int i = 0; i < beans.get(position).getSpecial().split(",").length; i++) {
                map.put("special_pay[" + i + "]", beans.get(position).getSpecial().split(",")[i]);
            }
            map.put("orientation_id", "" + beans.get(position).getOrientation_id());
        }
        else {
            picPath.add(beans.get(position).getR_list_images());
            for (String item : beans.get(position).getR_detail_images().split(",")
                    ) {
                picPath.add(item);
            }
            for (int i = 0; i < beans.get(position).getR_facilities().split(",").length; i++) {
                map.put("facilities[" + i + "]", beans.get(position).getR_facilities().split(",")[i]);
            }
            for (int i = 0; i < beans.get(position).getR_special().split(",").length; i++) {
                map.put("special_pay[" + i + "]", beans.get(position).getR_special().split(",")[i]);
            }
            map.put("orientation_id", "" + beans.get(position).getR_orientation_id());
        }
        // These fields are shared by both lease modes; most go through string concatenation, but
        // detail and username are put in as they are.
        map.put("r_gender", "" + beans.get(position).getR_gender());
        map.put("acreage", "" + beans.get(position).getAll_acreage());
        map.put("rent", "" + beans.get(position).getAll_rent());
        map.put("h_pay_type", beans.get(position).getH_pay_type() + "");
        map.put("floor_low", beans.get(position).getFloor_low() + "");
        map.put("floor_high", beans.get(position).getFloor_high() + "");
        map.put("floor_altogether", beans.get(position).getFloor_altogether() + "");
        map.put("renovation_id", beans.get(position).getRenovation_id() + "");
        map.put("floor_mode", beans.get(position).getFloor_mode() + "");
        map.put("h_detail_info", beans.get(position).getH_detail_info() + "");
        map.put("detail", beans.get(position).getDetail());
        map.put("username", beans.get(position).getUsername());
        map.put("phone", "" + beans.get(position).getPhone());
        Intent intent = new Intent(getActivity(), ReleaseHouse1Activity.class);
        // Sends the photo list and the field map as serializable extras, together with the listing
        // id, so the editing screen works on this existing listing.
        intent.putExtra("picPath", picPath);
        intent.putExtra("paramsMaps", map);
        intent.putExtra("h_id", beans.get(position).getId());
        startActivity(intent);
    }

    /**
     * On success this shows the server message and lowers leftFreshNum by one on the first listing
     * whose id matches, for example from 3 to 2, without reloading the page. Only onNext is
     * overridden here; every other callback is left to BaseRentObserver.
     */
    public void refreshPublish(final int h_id) {
        retrofit.create(RetrofitImpl.class).refreshPublish(h_id).compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new BaseRentObserver<EmptyResponse>() {

            @Override
            public void onNext(EmptyResponse emptyResponse) {
                Toast.makeText(getActivity(), emptyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                for (int i=0; i<beans.size(); i++) {
                    if (beans.get(i).getId()==h_id) {
                        beans.get(i).setLeftFreshNum(beans.get(i).getLeftFreshNum()-1);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void offLinePublish(final int h_id) {
        // Captured so the nested listeners can reach the fragment's retrofit and its dialog field
        // directly.
        final MyReleaseHouseFragment fragment=this;
        // A confirmation dialog opens first; the offline request is only subscribed when the
        // positive button fires onDialogPos.
        loadingDialog= LoadingDialog.getInstance_NoCloseChoice("确定下架该房源吗？", "确定", "取消");
        loadingDialog.setOnDialogPosListener(new LoadingDialog.OnDialogPosListener() {
            @Override
            public void onDialogPos() {
                fragment.retrofit.create(RetrofitImpl.class).offLinePublish(h_id).compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // If a cancel cleared the field, a new loading dialog is created here.
                        // Otherwise the confirmation dialog still on screen is switched into its
                        // loading state with setloading rather than shown a second time.
                        if (loadingDialog==null) {
                            loadingDialog=LoadingDialog.getInstance(1);
                        }
                        loadingDialog.setOnDialogCancelListener(new LoadingDialog.OnDialogCancelListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling disposes the request, so none of the result callbacks
                                // run, and clears the field so a later action starts with a new
                                // dialog.
                                disposable.dispose();
                                fragment.loadingDialog=null;
                            }
                        });
                        if (!loadingDialog.isAdded()) {
                            try {
                                loadingDialog.show(getActivity());
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            loadingDialog.setloading();
                        }
                    }

                    @Override
                    public void onNext(EmptyResponse commonResponse) {
                        // On success, the offLinePublish event is posted to every registered
                        // instance, and by the routing in onEventMainThread only tabs of type 1
                        // and 3 reload.
                        loadingDialog.setTextSuccessWithClose(commonResponse.getMessage());
                        MyReleaseHouseResponse bean=new MyReleaseHouseResponse();
                        bean.setHouseRefreshType(MyReleaseHouseResponse.RefreshHouseType.offLinePublish);
                        EventBus.getDefault().post(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every outcome closes the dialog. Result code -14 closes it without text
                        // and opens sign-in, any other NetworkException shows its own message, and
                        // other errors show a generic network-failure message.
                        if (e instanceof NetworkException) {
                            if ((((NetworkException) e).getResult()==-14)) {
                                loadingDialog.setFinish();
                                Intent intent=new Intent(getActivity(), SignInSignUpActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            else {
                                loadingDialog.setTextSuccessWithClose(e.getMessage());
                            }
                        }
                        else {
                            loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        // Shows the confirmation; nothing reaches the server until the positive button is pressed.
        loadingDialog.show(getActivity());
    }

    /**
     * Follows the same confirm, load and result flow as offLinePublish, but on success it reloads
     * only this tab instead of posting an event.
     */
    public void delPublish(final int h_id) {
        final MyReleaseHouseFragment fragment=this;
        loadingDialog=LoadingDialog.getInstance_NoCloseChoice("确定删除该房源吗？", "确定", "取消");
        loadingDialog.setOnDialogPosListener(new LoadingDialog.OnDialogPosListener() {
            @Override
            public void onDialogPos() {
                fragment.retrofit.create(RetrofitImpl.class).delPublish(h_id).compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (loadingDialog==null) {
                            loadingDialog=LoadingDialog.getInstance(1);
                        }
                        loadingDialog.setOnDialogCancelListener(new LoadingDialog.OnDialogCancelListener() {
                            @Override
                            public void onCancel() {
                                disposable.dispose();
                                fragment.loadingDialog=null;
                            }
                        });
                        if (!loadingDialog.isAdded()) {
                            try {
                                loadingDialog.show(getActivity());
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            loadingDialog.setloading();
                        }
                    }

                    @Override
                    public void onNext(EmptyResponse commonResponse) {
                        loadingDialog.setTextSuccessWithClose(commonResponse.getMessage());
                        // Reloads this fragment directly, because no event type is posted for a
                        // deletion and the other tabs are not told.
                        fragment.onRefreshTop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NetworkException) {
                            if ((((NetworkException) e).getResult()==-14)) {
                                loadingDialog.setFinish();
                                Intent intent=new Intent(getActivity(), SignInSignUpActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            else {
                                loadingDialog.setTextSuccessWithClose(e.getMessage());
                            }
                        }
                        else {
                            loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        loadingDialog.show(getActivity());
    }

    /**
     * Same flow as offLinePublish; the rePublish event it posts on success reloads tabs of type 2
     * and 3.
     */
    public void rePublish(final int h_id) {
        final MyReleaseHouseFragment fragment=this;
        loadingDialog=LoadingDialog.getInstance_NoCloseChoice("确定发布该房源吗？", "确定", "取消");
        loadingDialog.setOnDialogPosListener(new LoadingDialog.OnDialogPosListener() {
            @Override
            public void onDialogPos() {
                fragment.retrofit.create(RetrofitImpl.class).rePublish(h_id).compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (loadingDialog==null) {
                            loadingDialog=LoadingDialog.getInstance(1);
                        }
                        loadingDialog.setOnDialogCancelListener(new LoadingDialog.OnDialogCancelListener() {
                            @Override
                            public void onCancel() {
                                disposable.dispose();
                                fragment.loadingDialog=null;
                            }
                        });
                        if (!loadingDialog.isAdded()) {
                            try {
                                loadingDialog.show(getActivity());
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            loadingDialog.setloading();
                        }
                    }

                    @Override
                    public void onNext(EmptyResponse commonResponse) {
                        loadingDialog.setTextSuccessWithClose(commonResponse.getMessage());
                        MyReleaseHouseResponse bean=new MyReleaseHouseResponse();
                        bean.setHouseRefreshType(MyReleaseHouseResponse.RefreshHouseType.rePublish);
                        EventBus.getDefault().post(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NetworkException) {
                            if ((((NetworkException) e).getResult()==-14)) {
                                loadingDialog.setFinish();
                                Intent intent=new Intent(getActivity(), SignInSignUpActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            else {
                                loadingDialog.setTextSuccessWithClose(e.getMessage());
                            }
                        }
                        else {
                            loadingDialog.setTextSuccessWithClose("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        loadingDialog.show(getActivity());
    }

    /**
     * Shows a fixed text dialog with one confirm button, listing common reasons a listing is
     * rejected; it sends no request and attaches no listener.
     */
    public void showReason() {
        loadingDialog=LoadingDialog.getInstance_TextCommit("您发布的房源信息可能存在以下问题：\n" +
                "1、照片不符合要求（照片模糊不清，没有室内图、照片比例不对）；\n" +
                "2、房源信息虚假或重复；\n" +
                "3、房源已出租；", "确定");
        loadingDialog.show(getActivity());
    }
}
