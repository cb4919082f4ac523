/*
 * Exercises the my tab of IndexActivity, the screens its rows open, and the collections tab,
 * signed in as the seed user whose phone is PHONE. Before each test fresh() takes a StubServer
 * from AppRun.backend(); tests edit its JSON seed through user(), appointment() and released()
 * before the app requests data, then check both the screen and the seed to confirm server-side
 * changes. Screens are reached by myTab() or collections() and then open() with AppRun.follow();
 * views are searched by text through the recursive find(), and AppRun.waitFor polls until a
 * condition holds. pullUp() and deleteFromMenu() replay touch gestures, since the paging and
 * swipe-menu widgets react only to motion events.
 */
package com.jalrarix.rent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrarix.gjlibrary.activity.LockActivity;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.release.houses.ReleaseHouse1Activity;
import com.jalrarix.rent.ui.activity.self.MyAppointmentActivity;
import com.jalrarix.rent.ui.activity.self.MyCouponActivity;
import com.jalrarix.rent.ui.activity.self.MyReleaseHouseActivity;
import com.jalrarix.rent.ui.activity.self.MyRentalActivity;
import com.jalrarix.rent.ui.activity.self.SelfInfoActivity;
import com.jalrarix.rent.ui.activity.self.SettingActivity;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.fragment.MyFragment;
import com.jalrarix.rent.ui.fragment.SelfCollectionFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The my tab and the collections tab, signed in as the seed's demo user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * user() picks the seed entry with this phone, and the signed-in header must show the same
     * number.
     */
    private static final String PHONE = "13800138000";
    /**
     * Set before each test by fresh(); user(), appointment() and released() read and edit its
     * seed, and tests check that seed after the app's requests.
     */
    private StubServer server;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void fresh() {
        server = AppRun.backend();
    }

    /** Runs what the last clicks posted (ButterKnife enables clicks again that way, for the whole process). */
    @After
    public void idle() {
        AppRun.waitFor(() -> true);
    }

    @Test
    public void signedOutHeaderAndRowAsksForSignIn() {
        // Removing the token makes the tab build its signed-out header and rows.
        AppConfig.getInstance().deleteUserTokenToken();
        View my = myTab();
        assertTrue(my.findViewById(R.id.tv_self_login).isShown());
        assertFalse(my.findViewById(R.id.tv_self_phone).isShown());
        assertTrue(avatar(my).contains("res:///2131492891"));
        // Some rows use a string resource id as their view id; the lock row being absent here
        // means it only appears when signed in.
        assertNull(my.findViewById(R.string.self_lock));
        // Signed out, the coupon row leads to the sign-in screen instead of the coupon list.
        assertEquals(SignInSignUpActivity.class.getName(), startedBy(my.findViewById(R.string.self_yh)));
    }

    @Test
    public void signedInHeaderLockRowAndRowsOpenTheirScreens() {
        AppRun.signIn();
        View my = myTab();
        // Header and lock row fill in only after the user request returns, so both are awaited
        // before reading the phone.
        AppRun.waitFor(() -> my.findViewById(R.string.self_lock) != null && my.findViewById(R.id.tv_self_phone).isShown());
        assertEquals(PHONE, ((TextView) my.findViewById(R.id.tv_self_phone)).getText().toString());
        assertFalse(my.findViewById(R.id.tv_self_login).isShown());
        assertTrue(avatar(my).contains("res:///2131492891"));
        // rows[i] opens screens[i], so the two arrays must keep the same length and order; the
        // header is a layout id, the other rows string ids.
        int[] rows = {R.id.layout_self_login, R.string.self_fy, R.string.self_yy, R.string.self_qz, R.string.self_yh, R.string.self_lock, R.string.self_sz};
        Class<?>[] screens = {SelfInfoActivity.class, MyReleaseHouseActivity.class, MyAppointmentActivity.class, MyRentalActivity.class,
                MyCouponActivity.class, LockActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), startedBy(my.findViewById(rows[i])));
        }
    }

    @Test
    public void couponsByStateWithPaging() throws Exception {
        JsonObject user = user();
        // Eleven copies of the first coupon with cdkey_id 100 to 110 share its state; the first
        // load shows 10 and one pull brings 12, so a page holds 10.
        for (int i = 0; i < 11; i++) {
            JsonObject c = user.getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy();
            c.addProperty("cdkey_id", 100 + i);
            user.getAsJsonArray("coupons").add(c);
        }
        AppRun.signIn();
        MyCouponActivity coupons = open(R.string.self_yh, MyCouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.vp_mycoupon);
        RecyclerView unused = page(coupons, 0).findViewById(R.id.rv_coupon);
        AppRun.waitFor(() -> unused.getAdapter().getItemCount() == 10);
        SwipyRefreshLayout refresh = page(coupons, 0).findViewById(R.id.swipy_mycoupon);
        pullUp(refresh, unused);
        AppRun.waitFor(() -> unused.getAdapter().getItemCount() == 12);
        // A pull past the last page must stop refreshing, keep the layout shown and leave the
        // count at 12.
        pullUp(refresh, unused);
        AppRun.waitFor(() -> !refresh.isRefreshing());
        assertTrue(refresh.isShown());
        assertEquals(12, unused.getAdapter().getItemCount());
        // Pages 1 and 2 hold the other coupon states, each recognised by a coupon title from the
        // seed.
        pager.setCurrentItem(1);
        AppRun.waitFor(() -> shows(page(coupons, 1), "看房礼包 50元"));
        pager.setCurrentItem(2);
        AppRun.waitFor(() -> shows(page(coupons, 2), "夏日租房券 100元"));
    }

    @Test
    public void appointmentsCurrentPastAndCancel() {
        // Dating appointment 1 tomorrow puts it on the current page, while appointment 2 stays on
        // the past page.
        appointment(1).addProperty("plan_look_date", LocalDate.now().plusDays(1).toString());
        AppRun.signIn();
        MyAppointmentActivity appointments = open(R.string.self_yy, MyAppointmentActivity.class);
        // Both page views are taken before switching pages; page() reads the fragment manager's
        // list, so both fragments must already be added.
        View current = page(appointments, 0), past = page(appointments, 1);
        ((ViewPager) appointments.findViewById(R.id.vp_myreleasehouse)).setCurrentItem(1);
        AppRun.waitFor(() -> shows(past, "预约成功") && shows(past, "1室1厅 | 42㎡"));
        ((ViewPager) appointments.findViewById(R.id.vp_myreleasehouse)).setCurrentItem(0);
        AppRun.waitFor(() -> shows(current, "待确认"));
        // After the confirm the row's label changes and the seed records status 3 for the
        // appointment.
        current.findViewById(R.id.tv_myappointment_delete).performClick();
        confirm(appointments);
        AppRun.waitFor(() -> shows(current, "已取消"));
        assertEquals(3, appointment(1).get("status").getAsInt());
    }

    @Test
    public void appointmentsPageOnWithoutSkipping() throws Exception {
        JsonArray all = user().getAsJsonArray("appointments");
        // Eleven copies of appointment 2 with ids 100 to 110 make 12 past rows; after one pull the
        // count must be exactly 12, so the second page neither repeats nor skips rows.
        for (int i = 0; i < 11; i++) {
            JsonObject past = appointment(2).deepCopy();
            past.addProperty("id", 100 + i);
            all.add(past);
        }
        AppRun.signIn();
        MyAppointmentActivity appointments = open(R.string.self_yy, MyAppointmentActivity.class);
        ((ViewPager) appointments.findViewById(R.id.vp_myreleasehouse)).setCurrentItem(1);
        RecyclerView list = page(appointments, 1).findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(page(appointments, 1).findViewById(R.id.swipe_refresh_layout), list);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void collectionsSwipeDelete() {
        // collections(1) waits until the single seeded collection is bound before rows are read.
        View fav = collections(1);
        SwipeMenuRecyclerView list = fav.findViewById(R.id.recycler_view);
        View row = list.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Down at x 300, ten moves of 15 pixels every 16 ms, up at x 150 after 200 ms: a 150 pixel
        // leftward drag through the row's middle that opens its swipe menu.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 300 - i * 15, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 150, y, 0));
        deleteFromMenu(fav, 0);
    }

    @Test
    public void collectionsEditModeDelete() {
        // A copy of the first collection under a different house and room id makes the tab count
        // two collections.
        JsonObject room = user().getAsJsonArray("collections").get(0).getAsJsonObject().deepCopy();
        room.addProperty("h_id", "2");
        room.addProperty("r_id", "21");
        user().getAsJsonArray("collections").add(room);
        View fav = collections(2);
        // Edit mode shows a delete icon on each row.
        fav.findViewById(R.id.collection_edit_tx).performClick();
        // left goes 1 then 0: each pass opens the first shown row's menu and expects one
        // collection fewer, ending in the empty state.
        for (int left = 1; left >= 0; left--) {
            AppRun.waitFor(() -> fav.findViewById(R.id.iv_parent_delete).isShown());
            fav.findViewById(R.id.iv_parent_delete).performClick();
            deleteFromMenu(fav, left);
        }
    }

    @Test
    public void releasedHousesInFourStatesAndRefresh() {
        AppRun.signIn();
        MyReleaseHouseActivity houses = open(R.string.self_fy, MyReleaseHouseActivity.class);
        // Each of the four pages holds one house state; the first shows a refresh button with 3
        // refreshes left.
        AppRun.waitFor(() -> shows(page(houses, 0), "刷新(3)") && shows(page(houses, 1), "待审核")
                && shows(page(houses, 2), "再发布") && shows(page(houses, 3), "查看原因"));
        // One refresh lowers the count on screen from 3 to 2 and leftFreshNum of house 101 in the
        // seed to match.
        page(houses, 0).findViewById(R.id.tv_releasehouse_oper1).performClick();
        AppRun.waitFor(() -> shows(page(houses, 0), "刷新(2)"));
        assertEquals(2, released(101).get("leftFreshNum").getAsInt());
    }

    @Test
    public void releasedHouseEditOpensStepOne() {
        AppRun.signIn();
        MyReleaseHouseActivity houses = open(R.string.self_fy, MyReleaseHouseActivity.class);
        AppRun.waitFor(() -> page(houses, 0).findViewById(R.id.tv_releasehouse_oper2) != null);
        page(houses, 0).findViewById(R.id.tv_releasehouse_oper2).performClick();
        ReleaseHouse1Activity edit = AppRun.follow(ReleaseHouse1Activity.class);
        // Edit opens step one for house 101 with its name filled from the server.
        assertEquals(101, edit.getIntent().getIntExtra("h_id", 0));
        assertEquals("湖南路小区", ((TextView) edit.findViewById(R.id.tv_releasehouse1_name)).getText().toString());
    }

    @Test
    public void releasedHouseOfflineThenRepublish() {
        AppRun.signIn();
        MyReleaseHouseActivity houses = open(R.string.self_fy, MyReleaseHouseActivity.class);
        AppRun.waitFor(() -> page(houses, 0).findViewById(R.id.tv_releasehouse_oper3) != null);
        // Taking house 101 offline empties the first page and moves it to page 2, giving 2 rows
        // there and seed state 3.
        page(houses, 0).findViewById(R.id.tv_releasehouse_oper3).performClick();
        confirm(houses);
        AppRun.waitFor(() -> page(houses, 0).findViewById(R.id.tv_text_null).isShown() && count(page(houses, 2)) == 2);
        assertEquals(3, released(101).get("state").getAsInt());
        ((ViewPager) houses.findViewById(R.id.vp_myreleasehouse)).setCurrentItem(2);
        // Republishing from page 2 moves the house to page 1, so page 1 shows 2 rows, page 2 drops
        // back to 1, and the seed state becomes 2.
        page(houses, 2).findViewById(R.id.tv_releasehouse_oper1).performClick();
        confirm(houses);
        AppRun.waitFor(() -> count(page(houses, 1)) == 2 && count(page(houses, 2)) == 1);
        assertEquals(2, released(101).get("state").getAsInt());
    }

    @Test
    public void releasedHouseDeleteAndRefusalReason() {
        AppRun.signIn();
        MyReleaseHouseActivity houses = open(R.string.self_fy, MyReleaseHouseActivity.class);
        ((ViewPager) houses.findViewById(R.id.vp_myreleasehouse)).setCurrentItem(3);
        View refused = page(houses, 3);
        AppRun.waitFor(() -> refused.findViewById(R.id.tv_releasehouse_oper3) != null);
        // oper3 on a refused house opens a dialog whose text holds the refusal reason from the
        // seed; confirm then closes it.
        refused.findViewById(R.id.tv_releasehouse_oper3).performClick();
        AppRun.waitFor(() -> dialogText(houses).contains("房源已出租"));
        confirm(houses);
        // oper4 deletes after its own confirm, so the page shows its empty text and the seed keeps
        // 3 released houses.
        refused.findViewById(R.id.tv_releasehouse_oper4).performClick();
        confirm(houses);
        AppRun.waitFor(() -> refused.findViewById(R.id.tv_text_null).isShown());
        assertEquals("当前无未通过房源", ((TextView) refused.findViewById(R.id.tv_text_null)).getText().toString());
        assertEquals(3, user().getAsJsonArray("released").size());
    }

    @Test
    public void rentalRequestDelete() {
        AppRun.signIn();
        MyRentalActivity rental = open(R.string.self_qz, MyRentalActivity.class);
        AppRun.waitFor(() -> shows(rental.findViewById(R.id.rv_myrental), "演示用户"));
        // Deleting the only rental request shows the empty layout and leaves the seed with no
        // rentals.
        rental.findViewById(R.id.tv_rental_delete).performClick();
        AppRun.waitFor(() -> rental.findViewById(R.id.layout_no_myrental).isShown());
        assertEquals(0, user().getAsJsonArray("rentals").size());
        // an expired session: the sign-in message shows and the loading box closes
        AppConfig.getInstance().putUserTokenToken("expired");
        MyRentalActivity expired = AppRun.start(new Intent(AppRun.app(), MyRentalActivity.class));
        AppRun.waitFor(() -> "登录失效,请重新登录!".equals(AppRun.toast()));
        // Running the main looper again lets posted fragment work finish before checking that the
        // loading dialog is gone.
        ShadowLooper.idleMainLooper();
        assertNull(expired.getSupportFragmentManager().findFragmentByTag(NetworkLoadingDialog.class.getName()));
    }

    /** The collections tab, signed in, showing the demo user's collected houses. */
    private static View collections(int count) {
        // Signs in each time and starts a fresh IndexActivity, so callers need no setup of their
        // own.
        AppRun.signIn();
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.fav_layout).performClick();
        View fav = fragmentView(index, SelfCollectionFragment.class);
        // count is the number the header text must state; waiting for a seeded title as well
        // ensures the rows are bound before callers touch them.
        AppRun.waitFor(() -> shows(fav, "已收藏" + count + "套房源") && shows(fav, "湖南路 精装两室"));
        return fav;
    }

    /** Lets the row's menu finish opening, presses its "删除" and waits for the count left (or the empty state). */
    private void deleteFromMenu(View fav, int left) {
        // A second of looper time lets the menu's open animation finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drawing the window makes views run computeScroll, where scroller-driven layouts apply
        // their position, so the menu's visible rect is up to date.
        fav.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // The visible-rect test skips the delete labels of closed menus, which exist but lie off
        // screen.
        Predicate<View> delete = v -> v instanceof TextView && v.getGlobalVisibleRect(new Rect()) && "删除".equals(((TextView) v).getText().toString());
        View button = find(fav, delete);
        assertNotNull("the row's menu is open", button);
        ((View) button.getParent()).performClick();
        // With nothing left the tab shows its empty view instead of a count line.
        AppRun.waitFor(() -> left == 0 ? fav.findViewById(R.id.tv_text_null).isShown() : shows(fav, "已收藏" + left + "套房源"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The seed count confirms the removal reached the server.
        assertEquals(left, user().getAsJsonArray("collections").size());
    }

    /** The activity a click on the view starts. */
    private static String startedBy(View view) {
        // Drains intents started earlier, so the next one read is the one this click starts.
        while (AppRun.nextStarted() != null) {
            continue;
        }
        view.performClick();
        // If the click starts nothing, nextStarted() gives null and this line throws a
        // NullPointerException.
        return AppRun.nextStarted().getComponent().getClassName();
    }

    private static View myTab() {
        // Starts a new IndexActivity on every call, so each open() goes through a fresh index
        // screen.
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.my_layout).performClick();
        return fragmentView(index, MyFragment.class);
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // Fragments are tagged with their class name, and the tag exists only once the tab's
        // transaction has run.
        AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    /** Clicks a my tab row and follows the screen it opens. */
    private static <T extends Activity> T open(int row, Class<T> type) {
        myTab().findViewById(row).performClick();
        return AppRun.follow(type);
    }

    private static String avatar(View my) {
        return String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) my.findViewById(R.id.iv_self_avatar)).getController());
    }

    private static View page(FragmentActivity activity, int index) {
        // index is the position in the fragment manager's list, which these tests treat as the
        // pager page; a page not yet added makes get() fail.
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static int count(View page) {
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Presses "确定" in the app's LoadingDialog. */
    private static void confirm(FragmentActivity activity) {
        // Waits until the dialog's view holds a shown button, as the dialog fragment is added by a
        // posted transaction.
        Predicate<View> ok = v -> v instanceof Button && v.isShown() && "确定".equals(((Button) v).getText().toString());
        AppRun.waitFor(() -> dialog(activity) != null && find(dialog(activity), ok) != null);
        find(dialog(activity), ok).performClick();
    }

    private static View dialog(FragmentActivity activity) {
        // Null before the dialog is added and after it is removed.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog");
        return dialog == null ? null : dialog.getView();
    }

    private static String dialogText(FragmentActivity activity) {
        // Takes the first shown TextView that is not a Button in depth-first order, and "" when no
        // dialog is up.
        View text = dialog(activity) == null ? null : find(dialog(activity), v -> v instanceof TextView && !(v instanceof android.widget.Button) && v.isShown());
        return text == null ? "" : ((TextView) text).getText().toString();
    }

    private static boolean shows(View root, String text) {
        // Matches by containment and only on shown views, so a label inside longer text counts
        // while hidden views do not.
        return find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /**
     * Pre-order depth-first search: a view is tested before its children and the first match wins;
     * null when nothing matches.
     */
    private static View find(View view, Predicate<View> p) {
        if (p.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An upward drag on the refresh layout once its list is at the end. Robolectric runs the spinner's view
     * animation without calling the view's onAnimationEnd, where the layout reports the pull: that call is made here.
     */
    private static void pullUp(SwipyRefreshLayout refresh, RecyclerView list) throws Exception {
        // The layout only takes an upward pull once the list cannot scroll further down, so the
        // list is moved to its last row first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // The touch starts 10 pixels above the bottom and goes up 40 pixels per move for 20 moves,
        // e.g. on a 1000 pixel layout from 990 up to 190.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 800, 0));
        // The layout must enter its refreshing state on release, before any looper time passes.
        assertTrue(refresh.isRefreshing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Depends on the library's private field name mCircleView; a different name makes
        // getDeclaredField throw NoSuchFieldException.
        Field circle = SwipyRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(circle.get(refresh));
    }

    private JsonObject user() {
        // Finds the user by phone and fails with AssertionError if the seed has none.
        for (JsonElement e : server.seed.getAsJsonArray("users")) {
            if (PHONE.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError();
    }

    private JsonObject appointment(int id) {
        // Returns null when no appointment has the id, so callers then fail with a
        // NullPointerException.
        for (JsonElement e : user().getAsJsonArray("appointments")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject released(int id) {
        // Matches on h_id and returns null when no released house has it.
        for (JsonElement e : user().getAsJsonArray("released")) {
            if (e.getAsJsonObject().get("h_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
