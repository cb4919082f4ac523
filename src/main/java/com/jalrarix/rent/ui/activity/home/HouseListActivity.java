/*
 * Starts the house-list screen from several entry points and picks which fragment it hosts. Each
 * static opener fills a HouseQueryData and a screen type, and start() packs both into the Intent
 * as "data" and "type". onCreate reads them back and builds a record fragment, a titled
 * BaseHouseListFragment or the searchable list fragment, then keeps it in mFragment. A "search"
 * extra that arrives later through onNewIntent reaches only the searchable list fragment. Back
 * presses go to the fragment's closeFragment.
 */
package com.jalrarix.rent.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.bean.SearchNewModel;
import com.jalrarix.rent.ui.activity.home.fragment.BaseHouseIntroduceFragment;
import com.jalrarix.rent.ui.activity.home.fragment.BaseHouseListFragment;
import com.jalrarix.rent.ui.activity.home.fragment.HomeHouseIntroduceListFragment;
import com.jalrarix.rent.ui.activity.home.fragment.HomeHouseIntroduceRecordFragment;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;

/**
 * 房源列表：带搜索框的列表、频道列表（带标题）、语音结果列表。
 * SearchNewActivity 选中结果后带着 "search" 回到这里
 */
public class HouseListActivity extends AppCompatActivity {
    /**
     * Screen types sent as the "type" extra. onCreate falls back to TYPE_SEARCH when the extra is
     * absent.
     */
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_RECORD = 2;

    /**
     * The hosted fragment. onCreate either builds it or, after recreation, looks it up from the
     * fragment manager, and onNewIntent and onBackPressed act on it.
     */
    private BaseHouseIntroduceFragment mFragment;

    public static void open(Context context, HouseQueryData query) {
        start(context, query, TYPE_SEARCH);
    }

    /**
     * 整租
     */
    public static void openZZ(Context context) {
        HouseQueryData query = channel("整租", "_zz");
        query.leaseType = 1;
        start(context, query, TYPE_TITLE);
    }

    /**
     * 合租
     */
    public static void openHZ(Context context) {
        HouseQueryData query = channel("合租", "_hz");
        query.leaseType = 2;
        start(context, query, TYPE_TITLE);
    }

    /**
     * 公寓
     */
    public static void openGY(Context context) {
        HouseQueryData query = channel("公寓", "_gy");
        query.houseType = 1;
        start(context, query, TYPE_TITLE);
    }

    /**
     * 月付房源
     */
    public static void openYF(Context context) {
        HouseQueryData query = channel("月付房源", "_yf");
        query.c_Id = "pay_monthly";
        start(context, query, TYPE_TITLE);
    }

    /**
     * 热门区域：板块或地铁站
     */
    public static void openHDQY(Context context, IndexResponse.HotAreaBean bean) {
        HouseQueryData query = new HouseQueryData();
        query.houseName = bean.getHot_name();
        query.pageIdExpand = "_hot_area";
        // A nonzero sl_id takes the sl/ss branch and leaves the area fields unset. The hot name
        // goes to ss_id_name when an ss id exists, else to sl_id_name. With sl_id 3, empty ss_ids
        // and ss_id 0, ss_id is null and sl_id_name is set.
        if (bean.getSl_id() != 0) {
            query.sl_id = String.valueOf(bean.getSl_id());
            query.ss_id = ids(bean.getSs_ids(), bean.getSs_id());
            if (query.ss_id != null) {
                query.ss_id_name = bean.getHot_name();
            } else {
                query.sl_id_name = bean.getHot_name();
            }
        } else {
            // Area and plate follow the same pattern: a zero area_id leaves area_id null, and the
            // name labels the plate when a plate id exists, else the area.
            query.area_id = bean.getArea_id() != 0 ? String.valueOf(bean.getArea_id()) : null;
            query.plate_id = ids(bean.getPlate_ids(), bean.getPlate_id());
            if (query.plate_id != null) {
                query.plate_id_name = bean.getHot_name();
            } else {
                query.area_id_name = bean.getHot_name();
            }
        }
        start(context, query, TYPE_SEARCH);
    }

    /**
     * 精选推荐
     */
    public static void openJXTJ(Context context, IndexResponse.RecommendHouseBean bean) {
        HouseQueryData query = channel(bean.hot_name, "_jxtj");
        query.searchText = TextUtils.isEmpty(bean.keyword) ? null : bean.keyword;
        query.leaseType = bean.lease_type;
        // The area block and the sl block are independent, so both filters can be set together.
        // Passing 0 to ids means only the id lists count here.
        if (bean.area_id != 0) {
            query.area_id = String.valueOf(bean.area_id);
            query.plate_id = ids(bean.plate_ids, 0);
        }
        if (bean.sl_id != 0) {
            query.sl_id = String.valueOf(bean.sl_id);
            query.ss_id = ids(bean.ss_ids, 0);
        }
        start(context, query, TYPE_TITLE);
    }

    public static void openRecord(Context context, HouseQueryData query) {
        start(context, query, TYPE_RECORD);
    }

    /**
     * Builds a query for a titled channel screen: the name becomes houseName and the search input
     * is turned off.
     */
    private static HouseQueryData channel(String name, String pageIdExpand) {
        HouseQueryData query = new HouseQueryData();
        query.houseName = name;
        query.hasSearchInputUI = false;
        query.pageIdExpand = pageIdExpand;
        return query;
    }

    /**
     * Prefers the id list string, then the single id, else null. ids("", 12) gives "12" and
     * ids(null, 0) gives null, which leaves that filter unset.
     */
    private static String ids(String ids, int id) {
        if (!TextUtils.isEmpty(ids)) return ids;
        return id != 0 ? String.valueOf(id) : null;
    }

    private static void start(Context context, HouseQueryData query, int type) {
        Intent intent = new Intent(context, HouseListActivity.class);
        intent.putExtra("data", query);
        intent.putExtra("type", type);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment into
        // android.R.id.content, so it is only looked up here. Building a new one would add a
        // second fragment.
        if (savedInstanceState != null) {
            mFragment = (BaseHouseIntroduceFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        HouseQueryData query = getIntent().getParcelableExtra("data");
        // Without a "data" extra, the query is built from the "search" extra instead and tagged
        // with the "_search" page suffix.
        if (query == null) {
            query = new HouseQueryData();
            query.pageIdExpand = "_search";
            query.saveSearchData((SearchNewModel) getIntent().getSerializableExtra("search"));
        }
        int type = getIntent().getIntExtra("type", TYPE_SEARCH);
        if (type == TYPE_RECORD) {
            mFragment = HomeHouseIntroduceRecordFragment.instance(query);
        } else if (type == TYPE_TITLE) {
            mFragment = new BaseHouseListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", query);
            mFragment.setArguments(bundle);
        } else {
            mFragment = HomeHouseIntroduceListFragment.instance(query);
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SearchNewModel search = (SearchNewModel) intent.getSerializableExtra("search");
        // Only the searchable list fragment takes a new search condition. Other screen types
        // ignore it.
        if (search != null && mFragment instanceof HomeHouseIntroduceListFragment) {
            ((HomeHouseIntroduceListFragment) mFragment).updateSearchCondition(search);
        }
    }

    @Override
    public void onBackPressed() {
        // While a fragment is held, back is handed to it and the activity's default back handling
        // is skipped.
        if (mFragment != null) {
            mFragment.closeFragment();
        } else {
            super.onBackPressed();
        }
    }
}
