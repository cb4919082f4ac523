/*
 * Second step of publishing a house listing. It restores the title, description, contact name,
 * phone and facility and feature choices from a parameter map passed in the Intent, lets the user
 * edit them, and on submit writes them back into that same map. Multi-valued choices are stored as
 * indexed keys such as facilities[0] and facilities[1]: values reads them back and putChosen
 * rewrites them from the selected chips. After validation the picture paths are uploaded and the
 * result is handled by ReleaseHouse2ImagesObserver. publishAdd takes a list of image URLs, joins
 * them into the map and posts the whole map.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.utils.ImageUploadUtils;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.views.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 发布房源第二步：标题、描述、配置、特色、联系人；上传图片后提交
 */
public class ReleaseHouse2Activity extends AppCompatActivity {

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.gl_releasehouse2_name)
    EditText gl_releasehouse2_name;
    @BindView(R.id.ed_releasehouse2_detail)
    EditText ed_releasehouse2_detail;
    @BindView(R.id.ed_releasehouse2_detail_num)
    TextView ed_releasehouse2_detail_num;
    @BindView(R.id.gl_releasehouse2_equipment)
    GridLayout gl_releasehouse2_equipment;
    @BindView(R.id.fl_releasehouse2_feature)
    FlowLayout fl_releasehouse2_feature;
    @BindView(R.id.ed_releasehouse2_username)
    EditText ed_releasehouse2_username;
    @BindView(R.id.ed_releasehouse2_phone)
    EditText ed_releasehouse2_phone;
    @BindView(R.id.cb_releasehouse2)
    CheckBox cb_releasehouse2;
    @BindView(R.id.layout_releasehouse2)
    RelativeLayout layout_releasehouse2;
    @BindView(R.id.btn_releasehouse2_next)
    Button btn_releasehouse2_next;
    @BindView(R.id.ll_house_feature)
    View ll_house_feature;

    LoadingDialog loadingDialog;
    /**
     * Form state from the previous step. onCreate fills it from the Intent, and the submit path
     * edits it in place and sends it, so it must be non-null before any click.
     */
    HashMap<String, String> paramsMaps;
    /**
     * Local paths or URLs of the chosen pictures, passed to the image upload unchanged on submit.
     */
    private ArrayList<String> picPath;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house2);
        ButterKnife.bind(this);
        tv_nav_title.setText("发布房源");
        // The unchecked casts rely on the previous screen putting a HashMap<String, String> and an
        // ArrayList<String> under these keys.
        paramsMaps = (HashMap<String, String>) getIntent().getSerializableExtra("paramsMaps");
        picPath = (ArrayList<String>) getIntent().getSerializableExtra("picPath");
        RentAllConfigBean config = AppRentFileConfig.getInstance().getGlobalConfig();
        // Previously chosen facility keys are read first so each chip can start out selected.
        List<String> facilities = values(paramsMaps, "facilities");
        for (RentAllConfigBean.RoomFacilitiesBean bean : config.getRoom_facilities()) {
            addChip(gl_releasehouse2_equipment, bean.getKey(), bean.getValue(), facilities);
        }
        List<String> specials = values(paramsMaps, "special_pay");
        for (RentAllConfigBean.SpecialBean bean : config.getSpecial()) {
            addChip(fl_releasehouse2_feature, bean.getKey(), bean.getValue(), specials);
        }
        // With no feature entries configured, the whole feature section is hidden rather than
        // shown empty.
        ll_house_feature.setVisibility(config.getSpecial().isEmpty() ? View.GONE : View.VISIBLE);
        // A missing key yields null here, which leaves the field empty.
        gl_releasehouse2_name.setText(paramsMaps.get("house_title"));
        ed_releasehouse2_detail.setText(paramsMaps.get("detail"));
        ed_releasehouse2_username.setText(paramsMaps.get("username"));
        ed_releasehouse2_phone.setText(paramsMaps.get("phone"));
    }

    /**
     * Collects key[0], key[1], … in index order and stops at the first missing index, so a gap
     * ends the list early: with facilities[0] and facilities[2] present, only the first is
     * returned. An absent key gives an empty list.
     */
    private static List<String> values(HashMap<String, String> map, String key) {
        List<String> list = new ArrayList<>();
        for (int i = 0; map.containsKey(key + "[" + i + "]"); i++) {
            list.add(map.get(key + "[" + i + "]"));
        }
        return list;
    }

    /**
     * Inflates one toggle chip, tags it with its integer config key for putChosen to read back,
     * and preselects it when the key's string form is in chosen (key 3 matches "3"). In a
     * GridLayout each chip gets width 0 and column weight 1 so the columns share the width evenly;
     * other parents use the chip's own layout params.
     */
    private void addChip(android.view.ViewGroup parent, int key, String name, List<String> chosen) {
        TextView chip = (TextView) LayoutInflater.from(this).inflate(R.layout.item_release_chip, parent, false);
        chip.setText(name);
        chip.setTag(key);
        chip.setSelected(chosen.contains(String.valueOf(key)));
        // A click only flips the selected state; nothing is written to the map until submit.
        chip.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        if (parent instanceof GridLayout) {
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = 0;
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            lp.setMargins(5, 5, 5, 5);
            parent.addView(chip, lp);
        } else {
            parent.addView(chip);
        }
    }

    /**
     * Rewrites the indexed entries for key from the current chips. First every existing key[…]
     * entry is removed through the iterator, since removing through the map while iterating its
     * key set would throw ConcurrentModificationException. Then the selected children are
     * renumbered from 0 with no gaps, so values can read them back. Example: chips A, B, C with A
     * and C selected give key[0] = A's tag and key[1] = C's tag.
     */
    private void putChosen(android.view.ViewGroup parent, String key) {
        Iterator<String> keys = paramsMaps.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith(key + "[")) {
                keys.remove();
            }
        }
        int n = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View chip = parent.getChildAt(i);
            if (chip.isSelected()) {
                paramsMaps.put(key + "[" + n++ + "]", String.valueOf(chip.getTag()));
            }
        }
    }

    /**
     * Dispatches by view id. Back closes the screen; the next button checks the fields in order
     * and shows only the first failing message.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.btn_releasehouse2_next:
                String title = gl_releasehouse2_name.getText().toString().trim();
                String detail = ed_releasehouse2_detail.getText().toString().trim();
                String username = ed_releasehouse2_username.getText().toString().trim();
                String phone = ed_releasehouse2_phone.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("请输入标题");
                } else if (TextUtils.isEmpty(detail)) {
                    ToastUtils.showShort("请输入房源描述");
                } else if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort("请输入联系人");
                } else if (phone.length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else if (!cb_releasehouse2.isChecked()) {
                    ToastUtils.showShort("请阅读并同意发布协议");
                } else {
                    // Text fields and chip choices go into the shared map only once every check
                    // has passed, so a rejected submit leaves the map as it was.
                    paramsMaps.put("house_title", title);
                    paramsMaps.put("detail", detail);
                    paramsMaps.put("username", username);
                    paramsMaps.put("phone", phone);
                    putChosen(gl_releasehouse2_equipment, "facilities");
                    putChosen(fl_releasehouse2_feature, "special_pay");
                    // Pictures are uploaded before anything else is sent. The per-item callback
                    // does nothing, and the upload result goes to ReleaseHouse2ImagesObserver.
                    ImageUploadUtils.upload(picPath, url -> {
                    }).subscribe(new ReleaseHouse2ImagesObserver(this));
                }
                break;
        }
    }

    /**
     * Shows the current description length against the figure 500; this does not limit input by
     * itself.
     */
    void onTextChanged(CharSequence s, int start, int before, int count) {
        ed_releasehouse2_detail_num.setText(s.length() + "/500");
    }

    /**
     * Enables the next button only while the watched text is non-empty.
     */
    void onTextChanged2(CharSequence s, int start, int before, int count) {
        btn_releasehouse2_next.setEnabled(s.length() > 0);
    }

    /**
     * Stores the URLs as one comma-separated images value ([a, b] becomes "a,b", an empty list
     * becomes an empty string), then posts the whole map. The response is handled by
     * ReleaseHouse2SubmitObserver.
     */
    void publishAdd(ArrayList<String> urls) {
        paramsMaps.put("images", TextUtils.join(",", urls));
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class)
                .publishHouse(paramsMaps)
                .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                .subscribe(new ReleaseHouse2SubmitObserver(this));
    }
}
