/*
 * Robolectric tests of HouseListActivity, reached from the home tab or from SearchTest's search
 * list. They cover the rows each tile, hot area or recommendation opens, paging, the four filter
 * panels, sorting and row labels. One StubServer serves the whole class, so a test that changes
 * its seed puts it back before it ends. The helpers wait through AppRun.waitFor rather than
 * sleeping: open starts the home and taps a tile, and tab opens a filter panel. tap finds a shown
 * view by its text, scrolling lists to reach it, and clicks it or its clickable parent. rows
 * compares the adapter's house titles, in order, with the expected ones.
 */
package com.jalrarix.rent;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.fragment.HouseFilterOrderFragment;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.fragment.HomeFragment;
import com.jalrarix.rent.ui.view.RangeSeekbar;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The house lists opened from the home tab, their filter panels and sort, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseListTest {
    /**
     * Static and set only once in backend(), unlike HomeTest's per-test server, so any seed change
     * reaches every later test in the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = AppRun.backend();
    }

    @Test
    public void channelTilesOpenTheirLists() {
        // For each tile: its label, then the titles its list must show, in order.
        String[][] expected = {
                {"整租", "湖南路 精装两室 南北通透", "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型", "魔方公寓 河西店 开间", "夫子庙 老城区一室户", "奥体 三室两厅 豪华装修"},
                {"合租", "珠江路 三室合租 主卧带阳台", "珠江路 三室合租 次卧"},
                {"公寓", "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型", "魔方公寓 河西店 开间"},
                {"月付", "湖南路 精装两室 南北通透", "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型", "魔方公寓 河西店 开间", "奥体 三室两厅 豪华装修"}};
        for (String[] tile : expected) {
            HouseListActivity list = open(tile[0]);
            // The 月付 tile's list is titled 月付房源; the other lists take the tile's text as their
            // title.
            assertEquals(tile[0].equals("月付") ? "月付房源" : tile[0], ((TextView) list.findViewById(R.id.pub_title_text)).getText().toString());
            assertEquals(Arrays.asList(tile).subList(1, tile.length), titles(list));
        }
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        // houses.get(0) is a row of the 整租 list, so seven copies of it raise that list from 6 rows
        // to 13, as the toast states.
        JsonArray houses = server.seed.getAsJsonArray("houses");
        for (int i = 0; i < 7; i++) {
            JsonObject copy = houses.get(0).deepCopy().getAsJsonObject();
            // h_id values from 100 up keep the copies apart from the seeded houses.
            copy.addProperty("h_id", String.valueOf(100 + i));
            copy.addProperty("house_title", "加推 " + i);
            houses.add(copy);
        }
        // The finally block trims the array back to its 11 seeded entries, since later tests share
        // this server.
        try {
            HouseListActivity list = open("整租");
            // The first page holds 10 of the 13; the pull at the bottom loads the other 3, and the
            // last of them is copy 6 at index 12.
            assertEquals(10, titles(list).size());
            assertEquals("共找到13套房源", toast());
            pull(list, SwipyRefreshLayoutDirection.BOTTOM);
            AppRun.waitFor(() -> titles(list).size() == 13);
            assertEquals("加推 6", titles(list).get(12));
        } finally {
            while (houses.size() > 11) houses.remove(11);
        }
    }

    @Test
    public void hotAreaAndRecommendationOpenTheirLists() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        // The hot-area item shows its names joined by a comma, and its list opens with the first
        // name on the location tab.
        tap(home(index), "河西万达,奥体");
        HouseListActivity list = AppRun.follow(HouseListActivity.class);
        rows(list, "魔方公寓 河西店 开间", "奥体 三室两厅 豪华装修");
        assertEquals("河西万达", SearchTest.tabText(list, R.id.mb_filter_1));

        tap(home(index), "合租精选");
        HouseListActivity shared = AppRun.follow(HouseListActivity.class);
        rows(shared, "珠江路 三室合租 主卧带阳台", "珠江路 三室合租 次卧");
        assertEquals("合租精选", ((TextView) shared.findViewById(R.id.pub_title_text)).getText().toString());
    }

    @Test
    public void locationPanelFiltersByPlatesThenByMetroStation() {
        HouseListActivity list = SearchTest.openSearchList().get();
        // The panels' options are drawn inside fl_filter_content, while confirm and reset are
        // looked up from the activity.
        View root = list.findViewById(R.id.fl_filter_content);
        tab(list, R.id.mb_filter_1);
        // A district first, then one of its plates; confirm applies it, and the location tab shows
        // the plate.
        tap(root, "玄武区");
        tap(root, "新街口");
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型");
        assertEquals("新街口", SearchTest.tabText(list, R.id.mb_filter_1));
        // reopened and confirmed again, the panel keeps the chosen plate
        tab(list, R.id.mb_filter_1);
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型");
        assertEquals("新街口", SearchTest.tabText(list, R.id.mb_filter_1));

        tab(list, R.id.mb_filter_1);
        tap(root, "地铁");
        tap(root, "2号线");
        tap(root, "元通");
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "魔方公寓 河西店 开间");
        assertEquals("元通", SearchTest.tabText(list, R.id.mb_filter_1));
    }

    @Test
    public void rentPanelPresetAndSlider() {
        HouseListActivity list = open("整租");
        tab(list, R.id.mb_filter_3);
        // A preset price range is tapped like any other option, and confirm filters to the houses
        // within it.
        tap(list.findViewById(R.id.fl_filter_content), "2500-3500元");
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "魔方公寓 新街口店 A户型");
        assertEquals("2500-3500元", SearchTest.tabText(list, R.id.mb_filter_3));

        tab(list, R.id.mb_filter_3);
        RangeSeekbar bar = list.findViewById(R.id.range_money);
        // The asserted label ties fraction 0.25 to 2500 and fraction 0.9 to 9000.
        drag(bar, 0.25f, 0.9f);
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "湖南路 精装两室 南北通透", "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型", "奥体 三室两厅 豪华装修");
        assertEquals("2500-9000元", SearchTest.tabText(list, R.id.mb_filter_3));
    }

    @Test
    public void sourcePanelOfAChannelList() {
        HouseListActivity list = open("月付");
        tab(list, R.id.mb_filter_1);
        // On a channel list the first tab holds the source choice, not the location.
        tap(list.findViewById(R.id.fl_filter_content), "个人");
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "湖南路 精装两室 南北通透", "奥体 三室两厅 豪华装修");
        assertEquals("个人", SearchTest.tabText(list, R.id.mb_filter_1));
    }

    @Test
    public void morePanelFiltersByRoomsAndFeatures() {
        HouseListActivity list = open("整租");
        View root = list.findViewById(R.id.fl_filter_content);
        tab(list, R.id.mb_filter_4);
        // Both options must hold at once, which leaves the three apartment rows.
        tap(root, "一室");
        tap(root, "拎包入住");
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型", "魔方公寓 河西店 开间");
    }

    @Test
    public void moreResetLeavesTheLowerSectionsChoosable() {
        HouseListActivity list = open("整租");
        tab(list, R.id.mb_filter_4);
        // Reset clears the panel, and the 拎包入住 option further down must still take a tap after it,
        // giving four rows where adding 一室 gave three.
        tap(list.findViewById(R.id.bt_reset));
        tap(list.findViewById(R.id.fl_filter_content), "拎包入住");
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型", "魔方公寓 河西店 开间", "奥体 三室两厅 豪华装修");
    }

    @Test
    public void typePanelCombinesLeaseModeAndSource() {
        HouseListActivity list = SearchTest.openSearchList().get();
        tab(list, R.id.mb_filter_2);
        // Lease mode and source are chosen in one panel and shown together on the tab as 整租/个人.
        tap(list.findViewById(R.id.fl_filter_content), "整租");
        tap(list.findViewById(R.id.fl_filter_content), "个人");
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "湖南路 精装两室 南北通透", "夫子庙 老城区一室户", "奥体 三室两厅 豪华装修");
        assertEquals("整租/个人", SearchTest.tabText(list, R.id.mb_filter_2));
    }

    @Test
    public void locationAllowsThreeStationsAtMost() {
        HouseListActivity list = SearchTest.openSearchList().get();
        View root = list.findViewById(R.id.fl_filter_content);
        tab(list, R.id.mb_filter_1);
        tap(root, "地铁");
        tap(root, "1号线");
        for (String station : new String[]{"鼓楼", "珠江路", "新街口", "中华门"}) {
            tap(root, station);
        }
        assertEquals("最多可选3项", toast());
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "湖南路 精装两室 南北通透", "珠江路 三室合租 主卧带阳台", "珠江路 三室合租 次卧", "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型");
        assertEquals("鼓楼", SearchTest.tabText(list, R.id.mb_filter_1));
    }

    @Test
    public void sliderAtTheTopEndMeansNoUpperLimitAndResetClearsIt() {
        HouseListActivity list = open("整租");
        tab(list, R.id.mb_filter_3);
        // The right knob at the end of the track sets no upper limit, so the label reads as a
        // lower bound only.
        drag(list.findViewById(R.id.range_money), 0.5f, 1f);
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "奥体 三室两厅 豪华装修");
        assertEquals("5000元以上", SearchTest.tabText(list, R.id.mb_filter_3));

        tab(list, R.id.mb_filter_3);
        // Reset and confirm bring back every 整租 row and the tab's default title.
        tap(list.findViewById(R.id.bt_reset));
        tap(list.findViewById(R.id.bt_confirm));
        rows(list, "湖南路 精装两室 南北通透", "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型", "魔方公寓 河西店 开间", "夫子庙 老城区一室户", "奥体 三室两厅 豪华装修");
        assertEquals(list.getString(R.string.house_filter_tab_3), SearchTest.tabText(list, R.id.mb_filter_3));
    }

    @Test
    public void backClosesAnOpenPanelFirst() {
        HouseListActivity list = open("整租");
        tab(list, R.id.mb_filter_2);
        // The first back only closes the open panel; bt_confirm may be removed or just hidden, so
        // either counts as closed.
        tap(list.findViewById(R.id.pub_title_back));
        AppRun.waitFor(() -> list.findViewById(R.id.bt_confirm) == null || !list.findViewById(R.id.bt_confirm).isShown());
        assertFalse(list.isFinishing());
        // With no panel open, back finishes the list.
        tap(list.findViewById(R.id.pub_title_back));
        assertTrue(list.isFinishing());
    }

    @Test
    public void sortByRent() {
        HouseListActivity list = open("公寓");
        tap(list.findViewById(R.id.iv_order));
        // The order list is a child fragment of the page fragment in the content view, tagged
        // order_list.
        Fragment page = list.getSupportFragmentManager().findFragmentById(android.R.id.content);
        AppRun.waitFor(() -> page.getChildFragmentManager().findFragmentByTag("order_list") != null);
        HouseFilterOrderFragment order = (HouseFilterOrderFragment) page.getChildFragmentManager().findFragmentByTag("order_list");
        tap(order.getView(), "租金由高到低");
        // Choosing an order removes the fragment at once, and the list reloads by rent, highest
        // first.
        assertFalse(order.isAdded());
        rows(list, "魔方公寓 新街口店 B户型", "魔方公寓 新街口店 A户型", "魔方公寓 河西店 开间");
    }

    @Test
    public void rowsShowTheAreaAndOrientationOfTheirFlatOrRoom() {
        View rows = open("整租").findViewById(R.id.recycler_view);
        // A row reads rooms | area | orientation; a whole flat shows its own area and facing.
        AppRun.waitFor(() -> shown(rows, "2室1厅 | 78m² | 南北") != null);
        // the 南北 flat's 主卧 faces 南
        View rooms = open("合租").findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> shown(rooms, "3室1厅 | 20m² | 南") != null);
    }

    @Test
    public void apartmentRowsTagTheirBusinessArea() {
        View rows = open("公寓").findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> shown(rows, "河西万达") != null);
        assertNull(shown(rows, "1"));
    }

    // ---------------------------------------------------------------- helpers

    static View home(IndexActivity index) {
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        RecyclerView rows = home.getView().findViewById(R.id.recycler_view);
        // More than eight rows is taken to mean the server's sections have arrived, and the taps
        // by text need those rows.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 8);
        return home.getView();
    }

    /** Opens a home tile's list and waits for its first page. */
    static HouseListActivity open(String tile) {
        // A new IndexActivity is started on every call, so each list is opened from its own home.
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        tap(home(index), tile);
        HouseListActivity list = AppRun.follow(HouseListActivity.class);
        // Waits until the first page has at least one house row.
        AppRun.waitFor(() -> !titles(list).isEmpty());
        return list;
    }

    static void tab(HouseListActivity list, int id) {
        list.findViewById(id).performClick();
        // The panel counts as open once its confirm button exists and is shown.
        AppRun.waitFor(() -> list.findViewById(R.id.bt_confirm) != null && list.findViewById(R.id.bt_confirm).isShown());
    }

    /** The text of the latest toast. */
    static String toast() {
        // Waits until some toast has been shown; AppRun.toast() then gives the latest one's text.
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        return AppRun.toast();
    }

    /** Waits until the list shows these house rows. */
    static void rows(android.app.Activity activity, String... expected) {
        try {
            // On a timeout the titles are compared once more with assertEquals, so the failure
            // shows the expected and actual lists.
            AppRun.waitFor(() -> titles(activity).equals(Arrays.asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(expected), titles(activity));
        }
    }

    /** The titles of the list's house rows. */
    static List<String> titles(android.app.Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Before the list is inflated or has an adapter the result is empty, so polling can start
        // right after the activity opens.
        if (rows == null || rows.getAdapter() == null) return out;
        for (Object h : ((RecyclerAdapter<?>) rows.getAdapter()).getDataHolders()) {
            Object d = ((RecyclerDataHolder<?>) h).getData();
            // Only rows whose data is a HouseInfoModel are counted; every other holder is skipped.
            if (d instanceof HouseInfoModel) out.add(((HouseInfoModel) d).getHouse_title());
        }
        return out;
    }

    /** Taps the clickable view showing the text (waiting until it shows), scrolling lists to find it. */
    static void tap(View root, String text) {
        // contentEquals compares any CharSequence, such as styled text, by its characters.
        tap(find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())));
    }

    /**
     * Climbs from the view to its nearest clickable ancestor, since a matched text is often a
     * child of a clickable item. If none is clickable, the topmost View ancestor is clicked.
     */
    static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppRun.waitFor(() -> true);
    }

    /** Waits for a shown view that passes the test. */
    static View find(View root, Predicate<View> test) {
        View[] found = new View[1];
        // The array lets the lambda keep the match it found on the passing poll.
        AppRun.waitFor(() -> (found[0] = search(root, test)) != null);
        return found[0];
    }

    /** The shown view with the text, or null. */
    static View shown(View root, String text) {
        // Unlike find, looks once without waiting and gives null when no shown view matches.
        return search(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View search(View v, Predicate<View> test) {
        // isShown also checks the ancestors, so nothing inside a hidden view matches.
        if (v.isShown() && test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = search(((ViewGroup) v).getChildAt(i), test);
                if (f != null) return f;
            }
            // Children already laid out were searched above; positions with no view yet are
            // reached one by one.
            if (v instanceof RecyclerView && v.isShown()) {
                RecyclerView r = (RecyclerView) v;
                for (int p = 0; r.getAdapter() != null && p < r.getAdapter().getItemCount(); p++) {
                    // scrollToPosition only asks for a layout, so the list is measured and laid
                    // out at once, at its current size, to create that position's view.
                    if (r.getLayoutManager().findViewByPosition(p) == null) {
                        r.scrollToPosition(p);
                        r.measure(View.MeasureSpec.makeMeasureSpec(r.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(r.getHeight(), View.MeasureSpec.EXACTLY));
                        r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
                        View item = r.getLayoutManager().findViewByPosition(p);
                        View f = item == null ? null : search(item, test);
                        if (f != null) return f;
                    }
                }
            }
        }
        return null;
    }

    /** The user's pull at the top or bottom of the list. */
    static void pull(android.app.Activity activity, SwipyRefreshLayoutDirection direction) {
        try {
            SwipyRefreshLayout layout = activity.findViewById(R.id.swipe_refresh_layout);
            // The private listener is called directly with the direction, as HomeTest.pull does
            // for the top.
            Field f = SwipyRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipyRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh(direction);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers need not declare checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    /** Drags the slider's left knob to the first fraction of its track, then its right knob to the second. */
    static void drag(RangeSeekbar bar, float from, float to) {
        // The bar must be laid out first, or its width would be zero.
        AppRun.waitFor(() -> bar.getWidth() > 0);
        // The track is taken to start 10 dp inside the left padding and, by the width below, to
        // end 10 dp inside the right padding.
        float left = bar.getPaddingLeft() + com.blankj.utilcode.util.SizeUtils.dp2px(10);
        // This equals the width minus both paddings minus 20 dp. With width 1000 px, no padding
        // and 10 dp = 30 px, left is 30 and the track is 940 px long, so fraction 0.25 lands at x
        // = 265.
        float width = bar.getWidth() - bar.getPaddingRight() - left * 2 + bar.getPaddingLeft();
        // The left knob is dragged from the track's start to fraction from, and the right knob
        // from the track's end to fraction to; in that example, 0.9 gives x = 876.
        touch(bar, left, left + width * from);
        touch(bar, left + width, left + width * to);
    }

    private static void touch(View v, float fromX, float toX) {
        // One gesture: down, move and up, 10 ms apart and sharing one down time, at y = 10 px
        // inside the bar.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }
}
