/*
 * Confirmation screen shown after a listing is published. It sets the pending-review message,
 * hides the recommendation header, and closes on any click routed to onClick.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarix.rent.R;

/**
 * 房源发布成功，等待审核
 */
public class ReleaseHouseSuccessActivity extends AppCompatActivity {

    @BindView(R.id.tv_releasesuccess_title)
    TextView tv_releasesuccess_title;
    @BindView(R.id.layout_releasesuccess_like_title)
    LinearLayout layout_releasesuccess_like_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house_success);
        ButterKnife.bind(this);
        tv_releasesuccess_title.setText("发布成功，房源审核通过后将展示给租客");
        layout_releasesuccess_like_title.setVisibility(View.GONE);
    }

    /**
     * Every view id closes the screen; there is no branching.
     */
    void onClick(View view) {
        finish();
    }
}
