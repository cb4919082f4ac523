/*
 * Collects a house report and submits it to the server. The user picks one of REASONS from a
 * dialog, may add text and may attach up to MAX_IMAGES pictures. The pictures are copied to local
 * paths in mPaths and shown in a grid that is rebuilt on each change. On submit, a report without
 * pictures goes straight to setHouseReport. Otherwise the pictures are uploaded first, and
 * ImageUploadObserver joins the returned strings into images before calling setHouseReport.
 * ReportObserver ends the flow by setting RESULT_OK and closing the screen.
 */
package com.jalrarix.rent.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.utils.ImageUploadUtils;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 举报房源：原因、补充说明、最多3张图片
 */
public class HouseReportActivity extends AppCompatActivity {

    /**
     * The chosen entry's text itself is sent as the "reason" parameter.
     */
    private static final String[] REASONS = {"房源已出租", "价格不真实", "图片不真实", "房源信息不真实", "中介冒充个人", "其他"};
    /**
     * Caps the grid: the add cell is hidden once mPaths holds this many paths.
     */
    private static final int MAX_IMAGES = 3;

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.report_house_detail_et)
    TextView report_house_detail_et;
    @BindView(R.id.house_report_other_et)
    EditText house_report_other_et;
    @BindView(R.id.house_report_other_et_count)
    TextView house_report_other_et_count;
    @BindView(R.id.house_report_connect_tx)
    TextView house_report_connect_tx;
    @BindView(R.id.gl_housereport)
    GridLayout gl_housereport;
    @BindView(R.id.house_report_button)
    Button house_report_button;

    LoadingDialog loadingDialog;
    /**
     * Comma-joined upload results, sent as "images". It stays empty when no picture is attached.
     */
    String images = "";
    /**
     * Filled by the callback passed to ImageUploadUtils.upload. The upload observer's onError
     * falls back on it.
     */
    List<String> imagesNew = new ArrayList<>();
    /**
     * Local file paths of the attached pictures, in the order they were added. Both the grid and
     * the upload read it.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_report);
        ButterKnife.bind(this);
        tv_nav_title.setText("举报房源");
        // Shows the phone number cached under CommonParams.USER_PHONE.
        house_report_connect_tx.setText(ACache.get(this).getAsString(CommonParams.USER_PHONE));
        showImages();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.report_house_detail_rl:
                new AlertDialog.Builder(this).setItems(REASONS, (d, which) -> report_house_detail_et.setText(REASONS[which])).show();
                break;
            case R.id.house_report_button:
                // A reason is required. The supplementary text and the pictures are optional.
                if (TextUtils.isEmpty(report_house_detail_et.getText())) {
                    ToastUtils.showShort("请选择举报原因");
                    return;
                }
                // Both results are reset before each attempt, so a repeated submit does not append
                // to the previous upload's strings.
                images = "";
                imagesNew.clear();
                if (mPaths.isEmpty()) {
                    setHouseReport();
                } else {
                    ImageUploadUtils.upload(mPaths, imagesNew::add).subscribe(new ImageUploadObserver(this));
                }
                break;
        }
    }

    void onTextChangedPhone(CharSequence s, int start, int before, int count) {
        // Shows the current length of the text against 200, as in "15/200".
        house_report_other_et_count.setText(s.length() + "/200");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri is handled. A cancelled pick leaves the grid
        // unchanged.
        if (requestCode == CommonParams.RESULT_NORMALPIC && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                mPaths.add(ImageUploadUtils.saveImage(this, data.getData()));
            } catch (Exception e) {
                // A failed copy adds no path, and the grid is still rebuilt below.
                ToastUtils.showShort("图片读取失败");
            }
            showImages();
        }
    }

    /**
     * Rebuilds the whole grid from mPaths: one 80dp thumbnail per path, then an add cell while
     * fewer than MAX_IMAGES are attached. With 2 paths the grid shows 2 thumbnails and an add
     * cell; with 3 it shows only the thumbnails.
     */
    private void showImages() {
        gl_housereport.removeAllViews();
        int size = SizeUtils.dp2px(80);
        for (String path : mPaths) {
            SimpleDraweeView image = new SimpleDraweeView(this);
            image.setImageURI("file://" + path);
            // Tapping a thumbnail removes its path (the first equal string) and rebuilds the grid.
            image.setOnClickListener(v -> {
                mPaths.remove(path);
                showImages();
            });
            addCell(image, size);
        }
        if (mPaths.size() < MAX_IMAGES) {
            TextView add = (TextView) getLayoutInflater().inflate(R.layout.item_add_picture, gl_housereport, false);
            add.setOnClickListener(v -> startActivityForResult(ImageUploadUtils.pickIntent(), CommonParams.RESULT_NORMALPIC));
            addCell(add, size);
        }
    }

    private void addCell(View view, int size) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = size;
        lp.height = size;
        // Right and bottom margins of 8dp space the cells apart.
        lp.setMargins(0, 0, SizeUtils.dp2px(8), SizeUtils.dp2px(8));
        gl_housereport.addView(view, lp);
    }

    /**
     * Sends the report. The house ids and source come from the launching Intent's extras; the
     * city, reason, text and joined images are added to them.
     */
    void setHouseReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("city", AppConfig.getInstance().getCityInfo().getCity());
        params.put("h_id", getIntent().getStringExtra("h_id"));
        params.put("r_id", getIntent().getStringExtra("r_id"));
        params.put("l_id", getIntent().getStringExtra("l_id"));
        params.put("house_comefrom", getIntent().getStringExtra("house_comefrom"));
        params.put("reason", report_house_detail_et.getText().toString());
        params.put("content", house_report_other_et.getText().toString());
        params.put("images", images);
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class)
                .setHouseReport(params)
                .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                .subscribe(new ReportObserver(this));
    }

    /**
     * A static class that holds the activity explicitly. The "提交中..." text is passed to the base
     * observer.
     */
    static class ReportObserver extends BaseRentObserver<EmptyResponse> {
        private final HouseReportActivity activity;

        ReportObserver(HouseReportActivity activity) {
            super(activity, "提交中...");
            this.activity = activity;
        }

        @Override
        public void onNext(EmptyResponse response) {
            // On success the server message is shown, and RESULT_OK tells the caller that the
            // report went through.
            ToastUtils.showShort(response.getMessage());
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Handles an image upload result. On success the returned strings are joined into activity.images,
     * then the report is submitted.
     */
    private static class ImageUploadObserver implements Observer<ArrayList<String>> {
        final HouseReportActivity activity;

        ImageUploadObserver(HouseReportActivity activity) {
            this.activity = activity;
        }

        public void onComplete() {
        }

        public void onSubscribe(Disposable d) {
            // An existing loading dialog is reused; a new one is created only when none is held.
            if (this.activity.loadingDialog == null) {
                this.activity.loadingDialog = LoadingDialog.getInstance(1);
            }
            // Cancelling the dialog disposes the upload subscription. Cancel and dismiss both drop the
            // reference, so the next subscription creates a fresh dialog.
            this.activity.loadingDialog.setOnDialogCancelListener(() -> {
                d.dispose();
                this.activity.loadingDialog = null;
            });
            this.activity.loadingDialog.setOnDialogDismissListener(() -> this.activity.loadingDialog = null);
            // A dialog that is already added returns to its loading state instead of being shown a
            // second time.
            if (this.activity.loadingDialog.isAdded()) {
                this.activity.loadingDialog.setloading();
            } else {
                // A failure to show is only logged, and the upload continues.
                try {
                    this.activity.loadingDialog.show(this.activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void onNext(ArrayList<String> arrayList) {
            // An empty result shows the failure text and closes, and the report is not submitted.
            if (arrayList.size() <= 0) {
                this.activity.loadingDialog.setTextSuccessWithClose("图片上传失败");
            } else {
                this.activity.loadingDialog.setFinish();
                if (arrayList.size() > 0) {
                    // Entries are appended to whatever images already holds, with a comma after every
                    // entry except the last. With images "p," and ["a","b"], images becomes "p,a,b".
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (i == arrayList.size() - 1) {
                            this.activity.images = this.activity.images + arrayList.get(i);
                        } else {
                            this.activity.images = this.activity.images + arrayList.get(i) + ",";
                        }
                    }
                }
                this.activity.setHouseReport();
            }
        }

        public void onError(Throwable e) {
            // On error, the entries already in imagesNew are joined the same way and the report is
            // still submitted. Only an empty imagesNew ends with the failure text.
            if (this.activity.imagesNew.size() <= 0) {
                this.activity.loadingDialog.setTextSuccessWithClose("图片上传失败");
            } else {
                this.activity.loadingDialog.setFinish();
                if (this.activity.imagesNew.size() > 0) {
                    for (int i = 0; i < this.activity.imagesNew.size(); i++) {
                        if (i == this.activity.imagesNew.size() - 1) {
                            this.activity.images = this.activity.images + this.activity.imagesNew.get(i);
                        } else {
                            this.activity.images = this.activity.images + this.activity.imagesNew.get(i) + ",";
                        }
                    }
                }
                this.activity.setHouseReport();
            }
        }
    }
}
