/*
 * Shows the listings recommended after a rental request is posted, in a two-column grid. The
 * static open method copies the response's data list into a new ArrayList and passes it as the
 * "data" Intent extra. onCreate reads that extra back, chooses the title by whether the list is
 * empty and hands the same list to the adapter.
 */
package com.jalrarix.rent.ui.activity.release.rental;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.ReleaseRentalSucessBean;
import com.jalrarix.rent.ui.adpter.ReleaseRentalSuccessAdapter;

import java.util.ArrayList;

/**
 * 求租发布成功，推荐符合条件的房源
 */
public class ReleaseRentalSuccessActivity extends AppCompatActivity {

    @BindView(R.id.tv_releasesuccess_title)
    TextView tv_releasesuccess_title;
    @BindView(R.id.rv_releasesuccess)
    RecyclerView rv_releasesuccess;

    /**
     * When the bean or its data is null, an empty list is still sent, so onCreate's isEmpty check
     * sees an empty list and shows the "no matching listings" title.
     */
    public static void open(Context context, ReleaseRentalSucessBean bean) {
        ArrayList<ReleaseRentalSucessBean.DataBean> data = new ArrayList<>();
        if (bean != null && bean.getData() != null) {
            data.addAll(bean.getData());
        }
        // ArrayList is Serializable, which is what lets it travel through putExtra and come back
        // out of getSerializableExtra.
        context.startActivity(new Intent(context, ReleaseRentalSuccessActivity.class).putExtra("data", data));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_rental_success);
        ButterKnife.bind(this);
        // getSerializableExtra returns Serializable, so the list type is restored by an unchecked
        // cast.
        ArrayList<ReleaseRentalSucessBean.DataBean> data = (ArrayList<ReleaseRentalSucessBean.DataBean>) getIntent().getSerializableExtra("data");
        tv_releasesuccess_title.setText(data.isEmpty() ? "发布成功，暂无符合条件的房源" : "发布成功，为您推荐以下房源");
        // Span count 2 lays the recommendations out two per row.
        rv_releasesuccess.setLayoutManager(new GridLayoutManager(this, 2));
        rv_releasesuccess.setAdapter(new ReleaseRentalSuccessAdapter(this, data));
    }

    void onClick(View view) {
        finish();
    }
}
