/*
 * First step of publishing a rental listing. It collects photos and listing fields into paramsMaps
 * (string keys to string values) and picPath (local paths or http URLs), then hands both to
 * ReleaseHouse2Activity. Each picker dialog writes codes into paramsMaps and calls showParams,
 * which turns the codes back into text using the global config and the LEASE_MODES and PAY_TYPES
 * arrays. showPics rebuilds the photo grid from picPath. A paramsMaps extra marks edit mode, which
 * never touches the draft; otherwise the form starts from the ACache draft and is saved back on
 * back press and on pause.
 */
package com.jalrarix.rent.ui.activity.release.houses;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.utils.ImageUploadUtils;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.views.wheelview.LoopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 发布房源第一步：图片、小区、区域、户型、出租方式、付款方式、楼层、装修、朝向、面积、租金。
 * 新发布时草稿存于 ACache，编辑时由 picPath、paramsMaps、h_id 带入
 */
public class ReleaseHouse1Activity extends AppCompatActivity {

    /**
     * Stored in paramsMaps as one-based positions and read back by showParams with offset 1, so
     * "1" shows as 整租.
     */
    static final String[] LEASE_MODES = {"整租", "合租"};
    static final String[] PAY_TYPES = {"月付", "季付", "半年付", "年付", "面议", "不限"};
    /**
     * next() requires at least MIN_PICS pictures; showPics drops the add cell once MAX_PICS is
     * reached.
     */
    private static final int MIN_PICS = 4;
    private static final int MAX_PICS = 9;

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.gl_releasehouse1)
    GridLayout gl_releasehouse1;
    @BindView(R.id.tv_releasehouse1_name)
    TextView tv_releasehouse1_name;
    @BindView(R.id.layout_releasehouse1_region)
    LinearLayout layout_releasehouse1_region;
    @BindView(R.id.tv_releasehouse1_region)
    TextView tv_releasehouse1_region;
    @BindView(R.id.tv_releasehouse1_layout)
    TextView tv_releasehouse1_layout;
    @BindView(R.id.tv_releasehouse1_type)
    TextView tv_releasehouse1_type;
    @BindView(R.id.tv_releasehouse1_paytype)
    TextView tv_releasehouse1_paytype;
    @BindView(R.id.tv_releasehouse1_floor)
    TextView tv_releasehouse1_floor;
    @BindView(R.id.tv_releasehouse1_decoration)
    TextView tv_releasehouse1_decoration;
    @BindView(R.id.tv_releasehouse1_orientation)
    TextView tv_releasehouse1_orientation;
    @BindView(R.id.tv_releasehouse1_area)
    EditText tv_releasehouse1_area;
    @BindView(R.id.tv_releasehouse1_price)
    TextView tv_releasehouse1_price;
    @BindView(R.id.btn_releasehouse1_next)
    Button btn_releasehouse1_next;

    /**
     * Shared form state: every picker writes here, showParams reads it, and saveDraft and next()
     * pass it on. onCreate replaces it wholesale when editing or restoring a draft.
     */
    HashMap<String, String> paramsMaps = new HashMap<>();
    ArrayList<String> picPath = new ArrayList<>();
    /**
     * Set once in onCreate from whether a paramsMaps extra is present. It decides whether drafts
     * are saved and whether h_id survives the Clear button.
     */
    private boolean isEdit;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house1);
        ButterKnife.bind(this);
        tv_nav_title.setText("发布房源");
        tv_nav_right.setText("清空");
        tv_nav_right.setVisibility(View.VISIBLE);
        isEdit = getIntent().hasExtra("paramsMaps");
        if (isEdit) {
            paramsMaps = (HashMap<String, String>) getIntent().getSerializableExtra("paramsMaps");
            picPath = (ArrayList<String>) getIntent().getSerializableExtra("picPath");
            // h_id defaults to 0 when absent and is stored as a string alongside the other fields.
            paramsMaps.put("h_id", String.valueOf(getIntent().getIntExtra("h_id", 0)));
        } else if (ACache.get(this).getAsObject(CommonParams.OLD_RELEASEHOUSE) != null) {
            paramsMaps = (HashMap<String, String>) ACache.get(this).getAsObject(CommonParams.OLD_RELEASEHOUSE);
            // The picture draft is optional; without it, picPath stays an empty list.
            ArrayList<String> pics = (ArrayList<String>) ACache.get(this).getAsObject(CommonParams.OLD_RELEASEHOUSE_PIC);
            if (pics != null) {
                picPath = pics;
            }
        }
        // showParams also fills the area and rent inputs from the restored map.
        showParams();
        showPics();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the RELEASE_HOUSE_OK value of FROM opens the success screen and closes this step;
        // other new intents change nothing.
        if (intent.getIntExtra(CommonParams.FROM, 0) == CommonParams.RELEASE_HOUSE_OK) {
            startActivity(new Intent(this, ReleaseHouseSuccessActivity.class));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped while finishing, because onBackPressed has already saved by then. It never
        // writes in edit mode, so an edit cannot overwrite the draft of a new listing.
        if (!isEdit && !isFinishing()) {
            saveDraft();
        }
    }

    @Override
    public void onBackPressed() {
        if (!isEdit) {
            // Saved before super, because super finishes the activity and onPause then skips
            // saving.
            saveDraft();
        }
        super.onBackPressed();
    }

    private void saveDraft() {
        // Area and rent are typed rather than picked, so they are copied from the inputs before
        // the map is cached or checked.
        readInputs();
        ACache.get(this).put(CommonParams.OLD_RELEASEHOUSE, paramsMaps);
        ACache.get(this).put(CommonParams.OLD_RELEASEHOUSE_PIC, picPath);
    }

    private void readInputs() {
        paramsMaps.put("acreage", tv_releasehouse1_area.getText().toString().trim());
        paramsMaps.put("rent", tv_releasehouse1_price.getText().toString().trim());
    }

    void onClick(View view) {
        // Read once per click; the region, decoration and orientation pickers build their wheels
        // from it.
        RentAllConfigBean config = AppRentFileConfig.getInstance().getGlobalConfig();
        switch (view.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.tv_nav_right:
                // Clear empties both shared collections in place. In edit mode h_id is put back so
                // the cleared form still belongs to the same listing.
                paramsMaps.clear();
                picPath.clear();
                if (isEdit) {
                    paramsMaps.put("h_id", String.valueOf(getIntent().getIntExtra("h_id", 0)));
                }
                // Emptied here because showParams never overwrites inputs that have text, and the
                // cleared map has no acreage or rent to put back.
                tv_releasehouse1_area.setText("");
                tv_releasehouse1_price.setText("");
                showParams();
                showPics();
                break;
            case R.id.tv_releasehouse1_name:
                startActivityForResult(new Intent(this, ReleaseSearchActivity.class), CommonParams.RESULT_RELEASE);
                break;
            case R.id.tv_releasehouse1_region:
                ArrayList<String> districts = new ArrayList<>();
                ArrayList<ArrayList<String>> plates = new ArrayList<>();
                // districts and plates are built in parallel: entry i of plates lists the plate
                // titles of street i, and is an empty list for a street without children.
                for (RentAllConfigBean.StreetBean street : config.getStreet()) {
                    districts.add(street.getTitle());
                    ArrayList<String> names = new ArrayList<>();
                    if (street.get_child() != null) {
                        for (RentAllConfigBean.StreetBean.ChildBean child : street.get_child()) {
                            names.add(child.getTitle());
                        }
                    }
                    plates.add(names);
                }
                // A copy of the first district's plates, so that clearing and refilling the
                // displayed list in place, as _lambda$onClick$12 does with its secondList, never
                // empties an entry of plates.
                ArrayList<String> shown = new ArrayList<>(plates.get(0));
                LoopView first = wheel(districts);
                LoopView second = wheel(shown);
                first.setListener(new ReleaseHouse1ActivityItemSelectedListener(this, first, districts, second, shown, plates));
                showPicker("选择区域", () -> {
                    // Wheel positions index config.getStreet() and that street's children
                    // directly, matching the order the lists were built in. plate_id is skipped
                    // when the shown district has no plates.
                    RentAllConfigBean.StreetBean street = config.getStreet().get(first.getSelectedItem());
                    paramsMaps.put("area_id", street.getAid());
                    if (!shown.isEmpty()) {
                        paramsMaps.put("plate_id", street.get_child().get(second.getSelectedItem()).getAid());
                    }
                    showParams();
                }, first, second);
                break;
            case R.id.tv_releasehouse1_layout:
                LoopView room = wheel(numbers(1, 9, "室"));
                LoopView hall = wheel(numbers(0, 9, "厅"));
                LoopView toilet = wheel(numbers(0, 9, "卫"));
                showPicker("选择户型", () -> {
                    // The room wheel starts at 1, so position 0 stores "1"; hall and toilet start
                    // at 0 and store the position itself. Example: 3室2厅1卫 is positions 2, 2 and 1,
                    // which store 3, 2 and 1.
                    paramsMaps.put("room", String.valueOf(room.getSelectedItem() + 1));
                    paramsMaps.put("hall", String.valueOf(hall.getSelectedItem()));
                    paramsMaps.put("toilet", String.valueOf(toilet.getSelectedItem()));
                    showParams();
                }, room, hall, toilet);
                break;
            case R.id.tv_releasehouse1_type:
                LoopView type = wheel(new ArrayList<>(Arrays.asList(LEASE_MODES)));
                showPicker("出租方式", () -> {
                    // One-based: 合租 at position 1 stores "2", which showParams reads back with
                    // offset 1.
                    paramsMaps.put("lease_mode", String.valueOf(type.getSelectedItem() + 1));
                    showParams();
                }, type);
                break;
            case R.id.tv_releasehouse1_paytype:
                LoopView pay = wheel(new ArrayList<>(Arrays.asList(PAY_TYPES)));
                showPicker("付款方式", () -> {
                    // Also one-based; for example, 年付 at position 3 stores "4".
                    paramsMaps.put("h_pay_type", String.valueOf(pay.getSelectedItem() + 1));
                    showParams();
                }, pay);
                break;
            case R.id.tv_releasehouse1_floor:
                LoopView low = wheel(numbers(1, 60, "层"));
                LoopView all = wheel(numbers(1, 60, "层"));
                showPicker("所在楼层/总楼层", () -> {
                    // Comparing positions works because both wheels list the same 1 to 60 range.
                    // Example: floor 10 of 8 is position 9 against position 7 and is rejected; the
                    // dialog still closes and nothing is stored.
                    if (low.getSelectedItem() > all.getSelectedItem()) {
                        ToastUtils.showShort("所在楼层不能高于总楼层");
                        return;
                    }
                    paramsMaps.put("floor_mode", "1");
                    paramsMaps.put("floor_low", String.valueOf(low.getSelectedItem() + 1));
                    paramsMaps.put("floor_high", String.valueOf(low.getSelectedItem() + 1));
                    paramsMaps.put("floor_altogether", String.valueOf(all.getSelectedItem() + 1));
                    showParams();
                }, low, all);
                break;
            case R.id.tv_releasehouse1_decoration:
                LoopView renovation = wheel(new ArrayList<>(config.getRenovation()));
                showPicker("装修情况", () -> {
                    // Renovation and orientation store the zero-based position in the config list,
                    // which showParams reads back with offset 0.
                    paramsMaps.put("renovation_id", String.valueOf(renovation.getSelectedItem()));
                    showParams();
                }, renovation);
                break;
            case R.id.tv_releasehouse1_orientation:
                LoopView orientation = wheel(new ArrayList<>(config.getOrientation()));
                showPicker("朝向", () -> {
                    paramsMaps.put("orientation_id", String.valueOf(orientation.getSelectedItem()));
                    showParams();
                }, orientation);
                break;
            case R.id.btn_releasehouse1_next:
                next();
                break;
        }
    }

    /**
     * 区域选择器：一级区域滚动时，二级换成该区域的板块
     */
    static void _lambda$onClick$12(ReleaseHouse1Activity activity, LoopView firstLoopView, ArrayList firstList, LoopView secondLoopView, ArrayList secondList, ArrayList thirdList, int index) {
        // Replaces the contents of secondList in place with the list at index in thirdList, then
        // resets the second wheel to its first entry.
        secondList.clear();
        secondList.addAll((ArrayList) thirdList.get(index));
        secondLoopView.setItems(secondList);
        secondLoopView.setInitPosition(0);
    }

    /**
     * A wheel that does not loop and starts at its first item. The zero-width, weight-1 layout
     * lets all wheels in one picker share the row equally.
     */
    private LoopView wheel(ArrayList<String> items) {
        LoopView loopView = new LoopView(this);
        loopView.setNotLoop();
        loopView.setItems(items);
        loopView.setInitPosition(0);
        loopView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(180), 1));
        return loopView;
    }

    /**
     * Inclusive at both ends: numbers(1, 3, "层") gives 1层, 2层, 3层.
     */
    private static ArrayList<String> numbers(int from, int to, String unit) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    /**
     * The wheels are read only when 确定 is tapped; 取消 just dismisses the dialog and leaves
     * paramsMaps unchanged.
     */
    private void showPicker(String title, Runnable ok, LoopView... wheels) {
        LinearLayout content = new LinearLayout(this);
        for (LoopView wheel : wheels) {
            content.addView(wheel);
        }
        new AlertDialog.Builder(this).setTitle(title).setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> ok.run())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the form as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CommonParams.RESULT_RELEASE) {
            // The search result sets the community and the region together. showParams then
            // matches area_id and plate_id against the config to show the region text.
            paramsMaps.put("area_id", data.getStringExtra("districtName"));
            paramsMaps.put("plate_id", data.getStringExtra("streetName"));
            paramsMaps.put("xiaoqu_name", data.getStringExtra("cityName"));
            paramsMaps.put("xiaoqu_id", data.getStringExtra("xid"));
            showParams();
        } else if (requestCode == CommonParams.RESULT_NORMALPIC && data.getData() != null) {
            try {
                // The picked image is saved through ImageUploadUtils and the returned path is
                // appended. On failure nothing is added, but the grid is still redrawn.
                picPath.add(ImageUploadUtils.saveImage(this, data.getData()));
            } catch (Exception e) {
                ToastUtils.showShort("图片读取失败");
            }
            showPics();
        } else if (requestCode == CommonParams.RESULT_COVER) {
            int position = data.getIntExtra("position", 0);
            // The picture always leaves its slot; with cover set it goes back in at index 0,
            // otherwise it stays removed. Example: position 3 with cover true moves the fourth
            // picture to the front.
            String path = picPath.remove(position);
            if (data.getBooleanExtra("cover", false)) {
                picPath.add(0, path);
            }
            showPics();
        }
    }

    private void showPics() {
        gl_releasehouse1.removeAllViews();
        // Cell side for four cells across after 50dp of margins: on a 1080px-wide screen at
        // density 3, (1080 - 150) / 4 = 232px.
        int size = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50)) / 4;
        for (int i = 0; i < picPath.size(); i++) {
            SimpleDraweeView image = new SimpleDraweeView(this);
            String path = picPath.get(i);
            image.setImageURI(path.startsWith("http") ? path : "file://" + path);
            // Copied into an effectively final local for the lambda, so each image opens
            // SelectCoverActivity at its own position.
            int position = i;
            image.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectCoverActivity.class)
                    .putExtra("picPath", picPath).putExtra("position", position), CommonParams.RESULT_COVER));
            addCell(image, size);
        }
        // The add cell follows the pictures and disappears once nine are present.
        if (picPath.size() < MAX_PICS) {
            TextView add = (TextView) getLayoutInflater().inflate(R.layout.item_add_picture, gl_releasehouse1, false);
            add.setOnClickListener(v -> startActivityForResult(ImageUploadUtils.pickIntent(), CommonParams.RESULT_NORMALPIC));
            addCell(add, size);
        }
    }

    private void addCell(View view, int size) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = size;
        lp.height = size;
        lp.setMargins(SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5));
        gl_releasehouse1.addView(view, lp);
    }

    /**
     * Turns a stored code into its label. A missing, non-numeric or out-of-range code yields an
     * empty string instead of an error, since parseInt of null throws and is caught.
     */
    private String item(List<String> list, String index, int offset) {
        try {
            return list.get(Integer.parseInt(index) - offset);
        } catch (Exception e) {
            return "";
        }
    }

    private void showParams() {
        RentAllConfigBean config = AppRentFileConfig.getInstance().getGlobalConfig();
        tv_releasehouse1_name.setText(paramsMaps.get("xiaoqu_name"));
        String region = "";
        // The text is the matching street title, plus the matching plate title after a space when
        // plate_id matches one of its children; with no match it stays empty.
        for (RentAllConfigBean.StreetBean street : config.getStreet()) {
            if (street.getAid().equals(paramsMaps.get("area_id"))) {
                region = street.getTitle();
                if (street.get_child() != null) {
                    for (RentAllConfigBean.StreetBean.ChildBean child : street.get_child()) {
                        if (child.getAid().equals(paramsMaps.get("plate_id"))) {
                            region += " " + child.getTitle();
                        }
                    }
                }
            }
        }
        tv_releasehouse1_region.setText(region);
        // Keyed on room alone, because the layout picker always writes room, hall and toilet
        // together.
        tv_releasehouse1_layout.setText(paramsMaps.containsKey("room")
                ? paramsMaps.get("room") + "室" + paramsMaps.get("hall") + "厅" + paramsMaps.get("toilet") + "卫" : "");
        tv_releasehouse1_type.setText(item(Arrays.asList(LEASE_MODES), paramsMaps.get("lease_mode"), 1));
        tv_releasehouse1_paytype.setText(item(Arrays.asList(PAY_TYPES), paramsMaps.get("h_pay_type"), 1));
        tv_releasehouse1_floor.setText(paramsMaps.containsKey("floor_low")
                ? paramsMaps.get("floor_low") + "/" + paramsMaps.get("floor_altogether") + "层" : "");
        tv_releasehouse1_decoration.setText(item(config.getRenovation(), paramsMaps.get("renovation_id"), 0));
        tv_releasehouse1_orientation.setText(item(config.getOrientation(), paramsMaps.get("orientation_id"), 0));
        // Only fills an empty input, so text the user has typed is never overwritten by an older
        // map value.
        if (TextUtils.isEmpty(tv_releasehouse1_area.getText()) && paramsMaps.get("acreage") != null) {
            tv_releasehouse1_area.setText(paramsMaps.get("acreage"));
        }
        if (TextUtils.isEmpty(tv_releasehouse1_price.getText()) && paramsMaps.get("rent") != null) {
            tv_releasehouse1_price.setText(paramsMaps.get("rent"));
        }
    }

    private void next() {
        readInputs();
        // Checked in this order; the first empty field shows its own message and stops, so each
        // tap reports only one problem.
        String[][] required = {{"xiaoqu_id", "请选择小区"}, {"area_id", "请选择区域"}, {"room", "请选择户型"},
                {"lease_mode", "请选择出租方式"}, {"h_pay_type", "请选择付款方式"}, {"floor_low", "请选择楼层"},
                {"renovation_id", "请选择装修情况"}, {"orientation_id", "请选择朝向"}, {"acreage", "请输入面积"}, {"rent", "请输入租金"}};
        for (String[] field : required) {
            if (TextUtils.isEmpty(paramsMaps.get(field[0]))) {
                ToastUtils.showShort(field[1]);
                return;
            }
        }
        // Photos are checked after every field, so a form with missing fields never reaches this
        // message.
        if (picPath.size() < MIN_PICS) {
            ToastUtils.showShort("请至少上传" + MIN_PICS + "张图片");
            return;
        }
        startActivity(new Intent(this, ReleaseHouse2Activity.class)
                .putExtra("paramsMaps", paramsMaps)
                .putExtra("picPath", picPath));
    }
}
