/*
 * Lists the user's rental requests with a delete action per row. initParams creates the
 * RecyclerAdapter. loadData fetches the list and wraps each entry in a SelfRenttalDataHolder whose
 * callback passes the entry's id and row position to delSeek. delSeek sends the delete request and
 * gives the row position to RentalDeleteObserver.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyRentalResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.activity.self.holder.SelfRenttalDataHolder;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的求租
 */
public class MyRentalActivity extends BaseActivity {

    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.layout_no_myrental)
    LinearLayout layout_no_myrental;
    @BindView(R.id.tv_no_myrental)
    TextView tv_no_myrental;

    /**
     * Created once in initParams; each loadData response replaces its holders.
     */
    RecyclerAdapter<RecyclerDataHolder> mAdapter;

    @Override
    public int initViews() {
        return R.layout.activity_myrental;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText(R.string.self_qz);
        RecyclerView recyclerView = findViewById(R.id.rv_myrental);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAdapter<>(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Called with the fixed arguments 1 and 100, and no further requests follow, so the list
        // shows only what this single call returns.
        retrofit.create(RetrofitImpl.class).getMyRentalList(1, 100).compose(Retrofit2Utils.background())
                .subscribe(new BaseRentObserver<MyRentalResponse>(this) {
                    @Override
                    public void onNext(MyRentalResponse value) {
                        List<RecyclerDataHolder> holders = new ArrayList<>();
                        // A null data list is handled as an empty one, which shows the empty
                        // panel.
                        if (value.getData() != null) {
                            for (MyRentalResponse.DataBean bean : value.getData()) {
                                // The callback takes the id from the bean it receives and the
                                // position from the row, and both go to delSeek.
                                holders.add(new SelfRenttalDataHolder(bean, (position, data) -> delSeek(data.getId(), position)));
                            }
                        }
                        mAdapter.setDataHolders(holders);
                        // The empty panel follows the holder count, so it shows whenever no entry
                        // was returned.
                        layout_no_myrental.setVisibility(holders.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @OnClick(R.id.ib_nav_left)
    public void onClick(View view) {
        finish();
    }

    public void delSeek(int id, int position) {
        // The row position goes to RentalDeleteObserver along with the loading text shown while
        // deleting.
        retrofit.create(RetrofitImpl.class).delSeek(id).compose(Retrofit2Utils.asyncEmptyBackground())
                .subscribe(new RentalDeleteObserver(this, this, "删除中", position));
    }
}
