/*
 * Older rental-request form. The user picks up to three areas and up to three subway stations
 * through a two-level chooser dialog, one house type and a lease mode, and enters a name and
 * phone; release then checks and posts them. showChooser works on a copy of the current selection
 * and copies it back only on confirm, so cancel discards changes. Each top-level cell in the
 * dialog carries a listener that highlights it and fills the grid with its second-level cells
 * through showChildren, which toggles items in the copy by id. On success the result bean goes to
 * ReleaseRentalSuccessActivity.open.
 */
package com.jalrarix.rent.ui.activity.release.rental;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.ReleaseRentalSucessBean;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.bean.housesizer.SubItem;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 求租（旧版表单）：区域、地铁各最多3个，户型，出租方式，称呼和电话
 */
public class ReleaseRentalActivity extends AppCompatActivity {

    /**
     * The order defines the sent value: the tapped label's index (0, 1 or 2) is posted as
     * lease_mode.
     */
    static final String[] LEASE_MODES = {"不限", "整租", "合租"};
    /**
     * Cap on second-level picks per chooser, counted across all top-level groups because they
     * share one selection list.
     */
    private static final int MAX_CHOOSE = 3;

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.tv_releaserental_region)
    TextView tv_releaserental_region;
    @BindView(R.id.tv_releaserental_layout)
    TextView tv_releaserental_layout;
    @BindView(R.id.tv_releaserental_subway)
    TextView tv_releaserental_subway;
    @BindView(R.id.tv_releaserental_rent_type)
    TextView tv_releaserental_rent_type;
    @BindView(R.id.tv_releaserental_phone)
    EditText tv_releaserental_phone;
    @BindView(R.id.tv_releaserental_name)
    EditText tv_releaserental_name;

    /**
     * Confirmed selections, replaced only when a chooser dialog is confirmed; release reads their
     * ids.
     */
    private final ArrayList<SubItem> mAreaSelected = new ArrayList<>();
    private final ArrayList<SubItem> mSubwaySelected = new ArrayList<>();
    /**
     * Key of the chosen house type as a string. It stays null until a type is picked, and release
     * rejects the form while it is empty.
     */
    private String mHouseType;
    /**
     * Index into LEASE_MODES. It starts at 0, so a request can be sent without ever opening the
     * lease dialog.
     */
    private int mLeaseMode = 0;
    /**
     * Starts empty, so release rejects the form until onTextChangedPhone stores non-blank text.
     */
    private String mName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_rental);
        ButterKnife.bind(this);
        tv_nav_title.setText("发布求租");
    }

    /**
     * Stores the trimmed text as mName, which release sends as realname.
     */
    void onTextChangedPhone(Editable s) {
        mName = s.toString().trim();
    }

    void onClick(View view) {
        RentAllConfigBean config = AppRentFileConfig.getInstance().getGlobalConfig();
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.tv_releaserental_region:
                showChooser("选择区域", true, tv_releaserental_region, mAreaSelected);
                break;
            case R.id.tv_releaserental_subway:
                showChooser("选择地铁", false, tv_releaserental_subway, mSubwaySelected);
                break;
            case R.id.tv_releaserental_layout:
                // Builds the dialog labels from the configured house types in order, so a tapped
                // index maps straight back to the same entry's key.
                List<RentAllConfigBean.RentHousetypeBean> types = config.getRent_housetype();
                String[] names = new String[types.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = types.get(i).getValue();
                }
                new AlertDialog.Builder(this).setItems(names, (d, which) -> {
                    // For example, tapping the second label stores the second entry's key as a
                    // string.
                    mHouseType = String.valueOf(types.get(which).getKey());
                    tv_releaserental_layout.setText(names[which]);
                }).show();
                break;
            case R.id.tv_releaserental_rent_type:
                new AlertDialog.Builder(this).setItems(LEASE_MODES, (d, which) -> {
                    // The tapped index itself is kept, matching its position in LEASE_MODES.
                    mLeaseMode = which;
                    tv_releaserental_rent_type.setText(LEASE_MODES[which]);
                }).show();
                break;
            case R.id.tv_releaserental_release:
                release();
                break;
        }
    }

    /**
     * Opens a two-level picker. Changes go to chosen, a copy of selected, so cancel leaves
     * selected untouched. Confirm replaces selected with the copy and shows the names, joined by
     * commas, on target.
     */
    private void showChooser(String title, boolean area, TextView target, ArrayList<SubItem> selected) {
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_release_rental_choose, null);
        LinearLayout parents = content.findViewById(R.id.ll_release_rental_parent);
        GridLayout children = content.findViewById(R.id.gl_release_rental_child);
        ArrayList<SubItem> chosen = new ArrayList<>(selected);
        if (area) {
            loadAreaInfo(parents, children, chosen);
        } else {
            loadSubwayInfo(parents, children, chosen);
        }
        // performClick runs the first cell's listener, so its children are listed as soon as the
        // dialog opens. With no config entries, the grid stays empty.
        if (parents.getChildCount() > 0) {
            parents.getChildAt(0).performClick();
        }
        new AlertDialog.Builder(this).setTitle(title).setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    // Clear then addAll keeps the same list object that release later reads.
                    selected.clear();
                    selected.addAll(chosen);
                    target.setText(join(selected, true));
                })
                .show();
    }

    /**
     * Adds one top-level cell per configured street group. The group's sub-areas become SubItems
     * of title and aid, or an empty list when it has no children. Every cell's listener captures
     * the same chosen list, so all groups toggle into one selection.
     */
    private void loadAreaInfo(LinearLayout parents, GridLayout children, ArrayList<SubItem> selected) {
        for (RentAllConfigBean.StreetBean street : AppRentFileConfig.getInstance().getGlobalConfig().getStreet()) {
            ArrayList<SubItem> plates = new ArrayList<>();
            if (street.get_child() != null) {
                for (RentAllConfigBean.StreetBean.ChildBean child : street.get_child()) {
                    plates.add(new SubItem(child.getTitle(), child.getAid()));
                }
            }
            TextView cell = cell(parents, street.getTitle());
            cell.setOnClickListener(new AreaClickListener(plates, cell, selected, parents, children));
            parents.addView(cell);
        }
    }

    /**
     * Works like loadAreaInfo but for metro lines. Numeric station ids are turned into strings so
     * they compare with equals, just as area ids do.
     */
    private void loadSubwayInfo(LinearLayout parents, GridLayout children, ArrayList<SubItem> selected) {
        for (RentAllConfigBean.MetroBean metro : AppRentFileConfig.getInstance().getGlobalConfig().getMetro()) {
            ArrayList<SubItem> stations = new ArrayList<>();
            if (metro.getStation() != null) {
                for (RentAllConfigBean.MetroBean.StationBean station : metro.getStation()) {
                    stations.add(new SubItem(station.getName(), String.valueOf(station.getId())));
                }
            }
            TextView cell = cell(parents, metro.getName());
            cell.setOnClickListener(new SubwayClickListener(stations, cell, selected, parents, children));
            parents.addView(cell);
        }
    }

    /**
     * Both handlers ignore the clicked view and pass the values captured by the listener on to
     * showChildren.
     */
    static void onAreaClick(ArrayList children, TextView parent, ArrayList selected, LinearLayout parents, GridLayout grid, View view) {
        showChildren(children, parent, selected, parents, grid);
    }

    static void onSubwayClick(ArrayList children, TextView parent, ArrayList selected, LinearLayout parents, GridLayout grid, View view) {
        showChildren(children, parent, selected, parents, grid);
    }

    /**
     * 高亮点中的一级条目，在右侧列出它的二级条目；二级条目点选切换，合计最多3个
     */
    @SuppressWarnings("unchecked")
    private static void showChildren(ArrayList<SubItem> children, TextView parent, ArrayList<SubItem> selected, LinearLayout parents, GridLayout grid) {
        // Marks only the clicked parent cell as selected, compared by identity, and clears the
        // rest.
        for (int i = 0; i < parents.getChildCount(); i++) {
            parents.getChildAt(i).setSelected(parents.getChildAt(i) == parent);
        }
        // The grid is rebuilt each time a group is opened, so its child cells reflect the
        // selection at that moment.
        grid.removeAllViews();
        for (SubItem item : children) {
            TextView cell = cell(grid, item.getName());
            cell.setSelected(contains(selected, item));
            cell.setOnClickListener(v -> {
                // Toggles by id. A picked item is removed at the first entry with an equal id; an
                // unpicked one is added unless three are already chosen, in which case a toast is
                // shown and nothing changes. Example: with three picked, tapping a fourth shows
                // the toast, while tapping one of the three removes it.
                if (contains(selected, item)) {
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.get(i).getId().equals(item.getId())) {
                            selected.remove(i);
                            break;
                        }
                    }
                } else if (selected.size() >= MAX_CHOOSE) {
                    ToastUtils.showShort("最多选择" + MAX_CHOOSE + "个");
                } else {
                    selected.add(item);
                }
                // The cell state is read back from the list after the change, so a rejected add
                // leaves the cell unselected.
                v.setSelected(contains(selected, item));
            });
            grid.addView(cell);
        }
    }

    /**
     * Membership is by id equality, not object identity, because each dialog builds new SubItem
     * objects that must still match earlier picks.
     */
    private static boolean contains(ArrayList<SubItem> selected, SubItem item) {
        for (SubItem s : selected) {
            if (s.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates the shared chip layout with the parent's layout params but does not attach it;
     * callers add it themselves.
     */
    private static TextView cell(View parent, String text) {
        TextView cell = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_chip, (android.view.ViewGroup) parent, false);
        cell.setText(text);
        return cell;
    }

    /**
     * Joins names or ids with commas in list order; an empty list gives an empty string. Example:
     * items (A, 1) and (B, 2) give "A,B" with names true and "1,2" with names false.
     */
    static String join(List<SubItem> items, boolean names) {
        StringBuilder sb = new StringBuilder();
        for (SubItem item : items) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(names ? item.getName() : item.getId());
        }
        return sb.toString();
    }

    /**
     * Checks run in order and stop at the first failure: at least one area or station, then a
     * house type, a name, and an 11-character phone. Areas and stations are sent as
     * comma-separated ids, or as an empty string when none were picked.
     */
    private void release() {
        String phone = tv_releaserental_phone.getText().toString().trim();
        if (mAreaSelected.isEmpty() && mSubwaySelected.isEmpty()) {
            ToastUtils.showShort("请选择区域或地铁");
            return;
        }
        if (TextUtils.isEmpty(mHouseType)) {
            ToastUtils.showShort("请选择户型");
            return;
        }
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShort("请输入您的称呼");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("city", AppConfig.getInstance().getCityInfo().getCity());
        params.put("street_ids", join(mAreaSelected, false));
        params.put("ss_ids", join(mSubwaySelected, false));
        params.put("rent_housetype", mHouseType);
        params.put("lease_mode", String.valueOf(mLeaseMode));
        params.put("realname", mName);
        params.put("phone", phone);
        // Only onNext is overridden here; on success the bean goes to the success screen and this
        // form closes.
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class)
                .releaseRental(params)
                .compose(Retrofit2Utils.<ReleaseRentalSucessBean>background())
                .subscribe(new BaseRentObserver<ReleaseRentalSucessBean>(this, "发布中...") {
                    @Override
                    public void onNext(ReleaseRentalSucessBean bean) {
                        ReleaseRentalSuccessActivity.open(ReleaseRentalActivity.this, bean);
                        finish();
                    }
                });
    }

    /**
     * Click listener holding two lists, a TextView, a LinearLayout and a GridLayout fixed at creation.
     * Each click hands them to ReleaseRentalActivity.onAreaClick.
     */
    private static final class AreaClickListener implements View.OnClickListener {
        private final ArrayList children;
        private final TextView parent;
        private final ArrayList selected;
        private final LinearLayout parents;
        private final GridLayout grid;

        /**
         * Stores references, not copies, so changes that showChildren makes to selected are seen
         * on the next click.
         */
        AreaClickListener(ArrayList children, TextView parent, ArrayList selected, LinearLayout parents, GridLayout grid) {
            this.children = children;
            this.parent = parent;
            this.selected = selected;
            this.parents = parents;
            this.grid = grid;
        }

        /**
         * The stored values are passed in the order they were stored, with the clicked view last.
         */
        public final void onClick(View view) {
            ReleaseRentalActivity.onAreaClick(this.children, this.parent, this.selected, this.parents, this.grid, view);
        }
    }

    /**
     * Click listener holding two lists, a TextView, a LinearLayout and a GridLayout fixed at creation.
     * Each click hands them to ReleaseRentalActivity.onSubwayClick.
     */
    private static final class SubwayClickListener implements View.OnClickListener {
        private final ArrayList children;
        private final TextView parent;
        private final ArrayList selected;
        private final LinearLayout parents;
        private final GridLayout grid;

        /**
         * Mirrors AreaClickListener but routes clicks through onSubwayClick.
         */
        SubwayClickListener(ArrayList children, TextView parent, ArrayList selected, LinearLayout parents, GridLayout grid) {
            this.children = children;
            this.parent = parent;
            this.selected = selected;
            this.parents = parents;
            this.grid = grid;
        }

        /**
         * The stored values are passed in the order they were stored, with the clicked view last.
         */
        public final void onClick(View view) {
            ReleaseRentalActivity.onSubwayClick(this.children, this.parent, this.selected, this.parents, this.grid, view);
        }
    }
}
