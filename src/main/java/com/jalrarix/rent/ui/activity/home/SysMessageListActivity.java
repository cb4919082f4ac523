/*
 * Supplies the system-message variant of MessageListActivity: type "1", the title, an adapter over
 * the inherited beans list with this activity as message listener, the page request and each
 * message's id.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.v7.widget.RecyclerView;

import com.jalrarix.rent.bean.SysMessageListInfoModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.adpter.SysMessageListAdapter;
import com.renyu.commonlibrary.network.params.ResponseList;

import io.reactivex.Observable;

/**
 * 系统消息
 */
public class SysMessageListActivity extends MessageListActivity<SysMessageListInfoModel> implements SysMessageListAdapter.OnMessageCtrolListener {

    @Override
    String type() {
        return "1";
    }

    @Override
    String title() {
        return "系统消息";
    }

    @Override
    RecyclerView.Adapter adapter() {
        return new SysMessageListAdapter(this, beans, this);
    }

    @Override
    Observable<ResponseList<SysMessageListInfoModel>> list(RetrofitImpl impl, String deviceId, int page) {
        // Each request asks for 10 messages of the given page for this device.
        return impl.getSysMessageList(deviceId, page, 10);
    }

    @Override
    String id(SysMessageListInfoModel bean) {
        return bean.getId();
    }
}
