/*
 * Supplies the hooks of the generic MessageListActivity for one message list. It sets a type code
 * of "2", a fixed title, an adapter over the inherited beans list, a paged request and the id of
 * each item.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.v7.widget.RecyclerView;

import com.jalrarix.rent.bean.ActiveMessageListInfoModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.adpter.ActiveMessageListAdapter;
import com.renyu.commonlibrary.network.params.ResponseList;

import io.reactivex.Observable;

/**
 * 热门活动
 */
public class ActiveMessageListActivity extends MessageListActivity<ActiveMessageListInfoModel> implements ActiveMessageListAdapter.OnMessageCtrolListener {

    @Override
    String type() {
        return "2";
    }

    @Override
    String title() {
        return "热门活动";
    }

    @Override
    RecyclerView.Adapter adapter() {
        return new ActiveMessageListAdapter(this, beans, this);
    }

    @Override
    Observable<ResponseList<ActiveMessageListInfoModel>> list(RetrofitImpl impl, String deviceId, int page) {
        // Each page holds ten items; the device id and page number come from the caller of this
        // hook.
        return impl.getActiveMessageList(deviceId, page, 10);
    }

    @Override
    String id(ActiveMessageListInfoModel bean) {
        return bean.getId();
    }
}
