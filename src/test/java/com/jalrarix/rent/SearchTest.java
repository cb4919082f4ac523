/*
 * Tests the search screens by running the real activities under Robolectric: each test starts a
 * screen, types or taps, uses AppRun to open the activity the app started next, and checks the
 * houses listed or the history shown. Tests that go back to a house list keep its
 * ActivityController from openSearchList. The app's next HouseListActivity intent is then passed
 * to that same instance through newIntent. All tests run against the backend that AppRun.backend
 * hands out.
 */
package com.jalrarix.rent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.FindHouseByRecordActivity;
import com.jalrarix.rent.ui.activity.home.FindHouseByWorkActivity;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.ResidentialSearchActivity;
import com.jalrarix.rent.ui.activity.home.SearchActivity;
import com.jalrarix.rent.ui.activity.home.SearchNewActivity;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.jalrarix.rent.HouseListTest.find;
import static com.jalrarix.rent.HouseListTest.shown;
import static com.jalrarix.rent.HouseListTest.home;
import static com.jalrarix.rent.HouseListTest.rows;
import static com.jalrarix.rent.HouseListTest.tap;
import static com.jalrarix.rent.HouseListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, community search, find by workplace and voice search, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void backend() {
        // The first call in the JVM starts the backend and points the app at it; a later call,
        // from another class, makes AppRun restart it as each test's app ends, so those tests
        // begin from the seed state.
        AppRun.backend();
    }

    @Test
    public void hotWordSearchListsItsHousesAndIsKeptInHistory() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        // The home tab's search box opens SearchNewActivity, and tapping the hot word there starts
        // the house list with that word as its query.
        home(index).findViewById(R.id.tv_index_search).performClick();
        SearchNewActivity search = AppRun.follow(SearchNewActivity.class);
        tap(search.getWindow().getDecorView(), "湖南路");
        HouseListActivity list = AppRun.follow(HouseListActivity.class);
        rows(list, "湖南路 精装两室 南北通透");
        assertEquals("湖南路", ((TextView) list.findViewById(R.id.edit_search_query)).getText().toString());

        // A new SearchNewActivity instance shows the history header only if the word tapped above
        // was stored beyond that first activity.
        SearchNewActivity again = AppRun.start(new Intent(AppRun.app(), SearchNewActivity.class));
        assertNotNull(shown(again.getWindow().getDecorView(), "历史搜索"));
    }

    @Test
    public void suggestionFromTheListsSearchBoxNarrowsThatList() {
        ActivityController<HouseListActivity> controller = openSearchList();
        HouseListActivity list = controller.get();
        // The list starts with 8 titles, so the two rows checked below show the chosen suggestion
        // really filtered it.
        assertEquals(8, titles(list).size());
        tap(list.findViewById(R.id.ll_input));
        SearchNewActivity search = AppRun.follow(SearchNewActivity.class);
        ((EditText) search.findViewById(R.id.edit_search_query)).setText("新街");
        tap(search.getWindow().getDecorView(), "新街口公寓");
        // The suggestion finishes the search screen and starts HouseListActivity again, so
        // newIntent below delivers that start to the list already open.
        assertTrue(search.isFinishing());
        controller.newIntent(AppRun.started(HouseListActivity.class));
        rows(list, "魔方公寓 新街口店 A户型", "魔方公寓 新街口店 B户型");
        assertEquals("新街口公寓", ((TextView) list.findViewById(R.id.edit_search_query)).getText().toString());
    }

    @Test
    public void aCommunityPickedInTheListDoesNotStickToTheNextSearch() {
        ActivityController<HouseListActivity> controller = openSearchList();
        HouseListActivity list = controller.get();
        // Each pick is the text typed, the suggestion tapped and the only row expected. The second
        // pass expects just the 湖南路 row, which would not hold if the 夫子庙苑 community chosen first
        // were still applied.
        for (String[] pick : new String[][]{{"夫子庙", "夫子庙苑", "夫子庙 老城区一室户"}, {"湖南", "湖南路", "湖南路 精装两室 南北通透"}}) {
            tap(list.findViewById(R.id.ll_input));
            SearchNewActivity search = AppRun.follow(SearchNewActivity.class);
            ((EditText) search.findViewById(R.id.edit_search_query)).setText(pick[0]);
            tap(search.getWindow().getDecorView(), pick[1]);
            controller.newIntent(AppRun.started(HouseListActivity.class));
            rows(list, pick[2]);
        }
    }

    @Test
    public void searchHistoryKeepsTheTenLatestWords() {
        // Eleven words, 词0 to 词10, are submitted through the keyboard's search action, each in a
        // new search screen that finishes on submit.
        for (int i = 0; i < 11; i++) {
            SearchNewActivity search = AppRun.start(new Intent(AppRun.app(), SearchNewActivity.class));
            EditText box = search.findViewById(R.id.edit_search_query);
            box.setText("词" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(search.isFinishing());
        }
        SearchNewActivity search = AppRun.start(new Intent(AppRun.app(), SearchNewActivity.class));
        View root = search.getWindow().getDecorView();
        // Runs the main looper until the newest word appears before the older entries are checked.
        AppRun.waitFor(() -> shown(root, "词10") != null);
        assertNotNull(shown(root, "词1"));
        // With eleven searches and ten kept, the oldest word 词0 is the one dropped.
        assertNull(shown(root, "词0"));
        tap(root, search.getString(R.string.search_history_clear));
        // Clearing the history also removes its header.
        assertNull(shown(root, "历史搜索"));
    }

    @Test
    public void communitySearchPicksACommunityAndKeepsHistory() {
        ResidentialSearchActivity search = AppRun.start(new Intent(AppRun.app(), ResidentialSearchActivity.class));
        // With no community history yet, the empty view is shown.
        assertTrue(search.findViewById(R.id.view_noinfo).isShown());
        ((EditText) search.findViewById(R.id.edit_search_query)).setText("新村");
        tap(search.getWindow().getDecorView(), "珠江路新村");
        assertTrue(search.isFinishing());
        // Picking a community ends the screen with RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        ResidentialSearchActivity again = AppRun.start(new Intent(AppRun.app(), ResidentialSearchActivity.class));
        View row = shown(again.getWindow().getDecorView(), "珠江路新村");
        while (row.findViewById(R.id.iv_delete) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.iv_delete));
        // Deleting the only entry brings the empty view back.
        AppRun.waitFor(() -> again.findViewById(R.id.view_noinfo).isShown());
    }

    @Test
    public void findByWorkplaceListsHousesWithinTheTravelTime() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        tap(home(index), "通勤找房");
        FindHouseByWorkActivity work = AppRun.follow(FindHouseByWorkActivity.class);
        assertEquals("通勤找房", ((TextView) work.findViewById(R.id.pub_title_text)).getText().toString());
        tap(work.findViewById(R.id.ed_location));
        SearchActivity place = AppRun.follow(SearchActivity.class);
        ((EditText) place.findViewById(R.id.edit_search_query)).setText("新街口");
        tap(place.getWindow().getDecorView(), "新街口公寓");
        // Hands SearchActivity's result code and intent back to the commute page as the reply to
        // its request, since the two activities are driven separately here.
        shadowOf(work).receiveResult(new Intent(work, SearchActivity.class), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        String a = "魔方公寓 新街口店 A户型", b = "魔方公寓 新街口店 B户型", main = "珠江路 三室合租 主卧带阳台", second = "珠江路 三室合租 次卧";
        // With the default travel time, only the four rooms near 新街口 are listed.
        rows(work, main, second, a, b);
        tap(work.findViewById(R.id.tv_work_time));
        tap(work.getWindow().getDecorView(), "30分钟");
        // A 30-minute limit widens the list to seven houses.
        rows(work, "湖南路 精装两室 南北通透", main, second, a, b, "魔方公寓 河西店 开间", "夫子庙 老城区一室户");
        tap(work.findViewById(R.id.rb_walk));
        // Walking instead of the default mode narrows the same limit to five houses, and the hint
        // below combines place, mode and time.
        rows(work, main, second, a, b, "夫子庙 老城区一室户");
        assertEquals("新街口公寓 · 步行30分钟", ((TextView) work.findViewById(R.id.tv_title_hint)).getText().toString());
        tap(work.findViewById(R.id.rl_filter));
        tap(work.getWindow().getDecorView(), "合租");
        tap(work.findViewById(R.id.bt_confirm));
        // The 合租 filter keeps only the two shared rooms.
        rows(work, main, second);
    }

    @Test
    public void voiceSearchRetriesAfterNoResultThenOpensTheListOfWhatWasSaid() {
        // Granting the permission up front lets the page start recording without a permission
        // prompt.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        tap(home(index), "语音找房");
        FindHouseByRecordActivity record = AppRun.follow(FindHouseByRecordActivity.class);
        View retry = record.findViewById(R.id.iv_start_record);
        AppRun.waitFor(retry::isShown);
        // The first session gets no result, so the retry button shows with the failure hint.
        assertEquals(record.getString(R.string.recode_failed), ((TextView) record.findViewById(R.id.tv_record_hint)).getText().toString());

        // Queues the result for the next recognition session; its two ws words, 鼓楼 and 整租, are
        // expected to join into 鼓楼整租 on screen.
        SpeechRecognizer.setResultForNextSession("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"鼓楼\"}]},{\"cw\":[{\"w\":\"整租\"}]}]}");
        tap(retry);
        AppRun.waitFor(() -> "鼓楼整租".contentEquals(((TextView) record.findViewById(R.id.tv_record_content)).getText()));
        // Advances the main looper's clock by 1800 ms, so that what the page posts with a delay
        // after showing the words can run before the list start is followed.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        HouseListActivity list = AppRun.follow(HouseListActivity.class);
        assertTrue(record.isFinishing());
        rows(list, "湖南路 精装两室 南北通透");
        // The spoken words become filters: 鼓楼 selects the district tab 鼓楼区 and 整租 the rent-type
        // tab.
        assertEquals("鼓楼区", tabText(list, R.id.mb_filter_1));
        assertEquals("整租", tabText(list, R.id.mb_filter_2));
    }

    @Test
    public void workPageOffersTheDistanceSortOnce() {
        // Two separate visits each must show the distance sort exactly once, so opening the page
        // again must not add it a second time.
        for (int visit = 0; visit < 2; visit++) {
            FindHouseByWorkActivity work = AppRun.start(new Intent(AppRun.app(), FindHouseByWorkActivity.class));
            tap(work.findViewById(R.id.rl_order));
            // The sort sheet is a fragment tagged order_list that shows up only after the main
            // looper runs.
            AppRun.waitFor(() -> work.getSupportFragmentManager().findFragmentByTag("order_list") != null);
            View sheet = work.getSupportFragmentManager().findFragmentByTag("order_list").getView();
            int count = 0;
            RecyclerView orders = sheet.findViewById(R.id.recycler_view_order_by);
            for (Object holder : ((RecyclerAdapter<?>) orders.getAdapter()).getDataHolders()) {
                // Counts the sheet's rows by the OrderBean name each data holder carries.
                if (((RentAllConfigBean.OrderBean) ((RecyclerDataHolder<?>) holder).getData()).getName().equals("距离由近到远")) count++;
            }
            assertEquals(1, count);
        }
    }

    static String tabText(Activity a, int id) {
        // Reads the label view multi_tv_name inside the filter tab with the given id.
        return ((TextView) a.findViewById(id).findViewById(R.id.multi_tv_name)).getText().toString();
    }

    /** The house list with a search box, opened from the home tab's "more" of new houses. */
    static ActivityController<HouseListActivity> openSearchList() {
        // The controller is returned rather than the activity so callers can later deliver new
        // intents to this same list; it waits until the first titles have loaded.
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        tap(find(home(index), v -> v.getId() == R.id.tv_index_house_more));
        ActivityController<HouseListActivity> controller = follow(HouseListActivity.class);
        AppRun.waitFor(() -> !titles(controller.get()).isEmpty());
        return controller;
    }

    static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        // AppRun.started takes the next HouseListActivity start and consumes any other starts
        // before it. setup then creates, starts and resumes the activity, and unlike AppRun.follow
        // this returns the controller.
        return Robolectric.buildActivity(type, AppRun.started(type)).setup();
    }
}
