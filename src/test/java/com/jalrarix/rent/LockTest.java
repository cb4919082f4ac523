/*
 * Robolectric tests that drive the lock screens from the index activity's my tab, signed in,
 * against the StubServer that AppRun.backend() hands back. Before each test, signedIn takes that
 * server, signs in, grants location, storage and phone permissions and switches GPS on. The
 * lockRow and detail helpers walk IndexActivity → MyFragment → LockActivity → LockDetailActivity,
 * polling with AppRun.waitFor because lists and answers arrive asynchronously. Tests shape the
 * server's answers by editing its seed JSON through locks(), either before opening a screen or
 * after it is already open.
 */
package com.jalrarix.rent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jalrarix.gjlibrary.activity.LockActivity;
import com.jalrarix.gjlibrary.activity.LockDetailActivity;
import com.jalrarix.gjlibrary.fragment.LockDetailFragment;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.fragment.MyFragment;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The smart-lock module, from the my tab's lock row, signed in as the demo user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Set by signedIn before every test; locks() reads its seed, so it must not be used from
     * static helpers.
     */
    private StubServer server;

    /**
     * Runs once for the class; signedIn calls AppRun.backend() again on each test to keep a handle
     * on the server.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void signedIn() {
        server = AppRun.backend();
        AppRun.signIn();
        // Granted up front so runtime permission checks pass without a prompt; CALL_PHONE is what
        // lets the ACTION_CALL in callButtonCallsTheServiceLine start.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        // GPS starts on for every test; gpsOffAsksToTurnItOn switches it off itself.
        gps(true);
    }

    @Test
    public void lockRowListsTheLocksWithTheirBattery() {
        LockActivity lock = lockRow();
        // Only laid-out rows count as children, so two children means both seeded locks have
        // loaded and been bound.
        AppRun.waitFor(() -> lock.findViewById(R.id.rv_locklist) != null
                && ((RecyclerView) lock.findViewById(R.id.rv_locklist)).getChildCount() == 2);
        RecyclerView rows = lock.findViewById(R.id.rv_locklist);
        assertEquals("门锁列表", ((TextView) lock.findViewById(R.id.tv_nav_title)).getText().toString());
        // The second row is the seeded low-battery lock: its level reads 15% and is drawn in red,
        // #ff3b30.
        TextView low = rows.getChildAt(1).findViewById(R.id.tv_adapter_power);
        assertEquals("15%", low.getText().toString());
        assertEquals(Color.parseColor("#ff3b30"), low.getCurrentTextColor());
    }

    @Test
    public void singleLockShowsItsDetailAtOnce() {
        // Removing the second lock before the screen opens leaves one, and LockActivity then puts
        // LockDetailFragment straight into layout_lock instead of the list, titled with that
        // lock's address.
        locks().remove(1);
        LockActivity lock = lockRow();
        AppRun.waitFor(() -> lock.getSupportFragmentManager().findFragmentById(R.id.layout_lock) instanceof LockDetailFragment);
        assertEquals("湖南路小区 3栋502", ((TextView) lock.findViewById(R.id.tv_nav_title)).getText().toString());
        assertEquals("85%", ((TextView) lock.findViewById(R.id.tv_lockdetail_power)).getText().toString());
    }

    @Test
    public void tappingALockOpensItsDetailAndTheLockOpens() {
        LockDetailActivity detail = detail();
        detail.findViewById(R.id.btn_lockdetail_open).performClick();
        // The open request answers asynchronously, so the latest toast is polled rather than read
        // once.
        AppRun.waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lockNoLongerGrantedIsRefusedByTheServer() {
        LockDetailActivity detail = detail();
        // The lock is removed only after detail() has needed both rows, so the screen still offers
        // it while the server refuses it.
        locks().remove(0);
        detail.findViewById(R.id.btn_lockdetail_open).performClick();
        // The refusal is shown inside the NetworkLoadingDialog, looked up by its class-name tag,
        // not as a toast.
        AppRun.waitFor(() -> {
            android.support.v4.app.Fragment dialog = detail.getSupportFragmentManager().findFragmentByTag(NetworkLoadingDialog.class.getName());
            return dialog != null && dialog.getView() != null && shows(dialog.getView(), "无此门锁权限");
        });
    }

    @Test
    public void gpsOffAsksToTurnItOn() {
        gps(false);
        LockDetailActivity detail = detail();
        detail.findViewById(R.id.btn_lockdetail_open).performClick();
        // With GPS off, the toast is already there when performClick returns, so it is read
        // without waiting.
        assertEquals("请打开GPS开关", ShadowToast.getTextOfLatestToast());
        Intent settings = AppRun.started(i -> Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction()));
        // the settings screen answers "cancelled" however it is left; with GPS now on, the lock opens
        gps(true);
        // Delivers the settings screen's result to detail for the intent it started, which is what
        // makes it check GPS again.
        shadowOf(detail).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppRun.waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callButtonCallsTheServiceLine() {
        LockDetailActivity detail = detail();
        detail.findViewById(R.id.btn_lockdetail_phone).performClick();
        Intent call = AppRun.started(i -> Intent.ACTION_CALL.equals(i.getAction()));
        assertEquals("tel:4000000000", call.getDataString());
    }

    /**
     * Opens the lock list from a fresh IndexActivity; the lock row is found by the id
     * R.string.self_lock, so that row's view id must equal that string resource id.
     */
    private static LockActivity lockRow() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.my_layout).performClick();
        AppRun.waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()) != null);
        View my = index.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()).getView();
        AppRun.waitFor(() -> my.findViewById(R.string.self_lock) != null);
        my.findViewById(R.string.self_lock).performClick();
        return AppRun.follow(LockActivity.class);
    }

    /**
     * Needs both seeded locks, because it waits for two rows and then taps the first, whose
     * address must become the detail title.
     */
    private static LockDetailActivity detail() {
        LockActivity lock = lockRow();
        AppRun.waitFor(() -> lock.findViewById(R.id.rv_locklist) != null && ((RecyclerView) lock.findViewById(R.id.rv_locklist)).getChildCount() == 2);
        ((RecyclerView) lock.findViewById(R.id.rv_locklist)).getChildAt(0).findViewById(R.id.layout_adapter_locklist).performClick();
        LockDetailActivity detail = AppRun.follow(LockDetailActivity.class);
        assertEquals("湖南路小区 3栋502", ((TextView) detail.findViewById(R.id.tv_nav_title)).getText().toString());
        AppRun.waitFor(() -> detail.findViewById(R.id.btn_lockdetail_open) != null);
        return detail;
    }

    private static void gps(boolean on) {
        // Changes what LocationManager.isProviderEnabled reports for GPS to the app.
        shadowOf((LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Depth-first search for a text containing the given one; isShown also requires every ancestor
     * to be visible, so hidden parts of the dialog don't match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonArray locks() {
        // The lock array of the first entry in the seed's users array; removals here change the
        // locks that later requests are answered with.
        return server.seed.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("locks");
    }
}
