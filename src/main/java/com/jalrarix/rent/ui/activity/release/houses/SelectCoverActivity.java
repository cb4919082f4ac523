/*
 * Shows one picture from a list at a given position and returns a decision about it: delete via
 * the right nav text, or make it the cover via the button. Both return the position plus a cover
 * flag, which is true only for the button. Position 0 is treated as the current cover.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;

import java.util.ArrayList;

/**
 * 查看一张房源图片：设为封面，或删除
 */
public class SelectCoverActivity extends AppCompatActivity {

    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.btn_selectcover)
    Button btn_selectcover;

    private int mPosition;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cover);
        ButterKnife.bind(this);
        ArrayList<String> picPath = (ArrayList<String>) getIntent().getSerializableExtra("picPath");
        // Defaults to 0 when no position is passed. The title shows it 1-based, so position 2 of 5
        // pictures reads 3/5.
        mPosition = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.tv_nav_title)).setText((mPosition + 1) + "/" + picPath.size());
        tv_nav_right.setText("删除");
        tv_nav_right.setVisibility(View.VISIBLE);
        String path = picPath.get(mPosition);
        ((SimpleDraweeView) findViewById(R.id.iv_selectcover)).setImageURI(path.startsWith("http") ? path : "file://" + path);
        // The first picture is already the cover, so the button is disabled for it.
        btn_selectcover.setEnabled(mPosition != 0);
        btn_selectcover.setText(mPosition == 0 ? "当前封面" : "设为封面");
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
            // Delete and set-cover share one result; the cover extra tells the caller which was
            // pressed.
            case R.id.btn_selectcover:
                setResult(RESULT_OK, new Intent()
                        .putExtra("position", mPosition)
                        .putExtra("cover", view.getId() == R.id.btn_selectcover));
                finish();
                break;
        }
    }
}
