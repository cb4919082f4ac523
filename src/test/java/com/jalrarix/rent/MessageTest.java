/*
 * Drives the index screen's message tab under Robolectric, checking the red dots, the system
 * message list and how pushed notifications are routed. Each test starts a fresh IndexActivity
 * through index() and usually reaches the tab through messageTab(), which clicks the tab and waits
 * until the fragment has bound its latest system message. Push tests hand a Bundle built by push()
 * to JPushInterface.deliver. Dot state is checked both on screen and in the ACache entry under
 * CommonParams.MSGRED, which the app shares between its screens.
 */
package com.jalrarix.rent;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.ui.activity.home.SysMessageListActivity;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.index.SplashActivity;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.ui.fragment.MessageFragment;
import com.renyu.commonlibrary.commonutils.ACache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab, the message lists, and pushed notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @BeforeClass
    public static void backend() {
        // Called once for the class only; unlike the other two test classes, no @Before method
        // calls it again between tests.
        AppRun.backend();
    }

    /**
     * Both the tab and the system list test rely on this wait, so dot assertions see the state
     * loaded from the server rather than the layout defaults.
     */
    private static View messageTab(IndexActivity index) {
        index.findViewById(R.id.message_layout).performClick();
        // The fragment is added under its class name as the tag, so it can be found only after the
        // click's fragment transaction has run.
        AppRun.waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName()) != null);
        View tab = index.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName()).getView();
        TextView latest = tab.findViewById(R.id.sys_message_detail);
        // A non-empty detail text and a shown time view together mean the server's answer has been
        // bound to the tab.
        AppRun.waitFor(() -> latest.getText().length() > 0 && tab.findViewById(R.id.sys_message_time).isShown());
        return tab;
    }

    private static IndexActivity index() {
        return AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
    }

    @Test
    public void tabShowsTheLatestMessagesWithTheirDots() {
        // The seed holds unread items of both kinds, so both dots must be lit on first load.
        View tab = messageTab(index());
        assertTrue(tab.findViewById(R.id.sys_message_image_red).isShown());
        assertTrue(tab.findViewById(R.id.active_message_image_red).isShown());
        TextView detail = tab.findViewById(R.id.active_message_detail);
        assertTrue(detail.getText().length() > 0);
        View row = (View) detail.getParent();
        // Heights stay zero until a layout pass, so this waits for one; the row's inner bottom
        // must then contain the detail line, e.g. a row 120 high with 10 bottom padding allows a
        // detail bottom up to 110.
        AppRun.waitFor(() -> detail.getHeight() > 0);
        assertTrue("the row holds its detail line", detail.getBottom() <= row.getHeight() - row.getPaddingBottom());
    }

    @Test
    public void systemListClearsItsDotAndDeletesOnTheServer() {
        View tab = messageTab(index());
        // The dot and the cached "0" are checked straight after the click, before following the
        // list screen, so both must change on the click itself.
        tab.findViewById(R.id.sys_message_rl).performClick();
        assertFalse(tab.findViewById(R.id.sys_message_image_red).isShown());
        assertEquals("0", ACache.get(AppRun.app()).getAsString(CommonParams.MSGRED));
        SysMessageListActivity list = AppRun.follow(SysMessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_messagelist);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // A second, fresh start of the list screen reloads from the server, so its count of 1
        // shows the deletion reached the server and not only this adapter.
        list.delete(0);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        SysMessageListActivity again = AppRun.start(new Intent(AppRun.app(), SysMessageListActivity.class));
        AppRun.waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv_messagelist)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void readAllClearsBothDotsOnTheServerToo() {
        View tab = messageTab(index());
        tab.findViewById(R.id.tv_nav_right).performClick();
        assertFalse(tab.findViewById(R.id.sys_message_image_red).isShown());
        // Idling a second lets the read-all request finish before a fresh IndexActivity asks the
        // server again; the reloaded tab must then show neither dot.
        AppRun.idleFor(1000);
        View reloaded = messageTab(index());
        assertFalse(reloaded.findViewById(R.id.sys_message_image_red).isShown());
        assertFalse(reloaded.findViewById(R.id.active_message_image_red).isShown());
    }

    @Test
    public void pushedSystemMessageLightsTheTabDot() {
        IndexActivity index = index();
        assertFalse(index.findViewById(R.id.iv_message_has).isShown());
        // messageType "1" is the push this test expects to light both the index screen's dot and
        // the cached MSGRED value "1".
        JPushInterface.deliver(AppRun.app(), JPushInterface.ACTION_NOTIFICATION_RECEIVED, push("{\"messageType\":\"1\"}"));
        AppRun.waitFor(() -> index.findViewById(R.id.iv_message_has).isShown());
        assertEquals("1", ACache.get(AppRun.app()).getAsString(CommonParams.MSGRED));
    }

    @Test
    public void openedPushStartsTheAppThroughTheSplashThenItsPage() {
        // Stores "1" under CommonParams.SPLASH before the push is opened; the test then expects
        // the splash to pass on to IndexActivity.
        ACache.get(AppRun.app()).put(CommonParams.SPLASH, "1");
        JPushInterface.deliver(AppRun.app(), JPushInterface.ACTION_NOTIFICATION_OPENED,
                push("{\"messageType\":\"5\",\"house_comefrom\":\"2\",\"house_id\":\"1\",\"room_id\":\"\"}"));
        // The opened push enters through SplashActivity with CommonParams.FROM set to NOTIFICTION;
        // IndexActivity then starts the house page, with the push's house_id "1" arriving as an
        // int extra.
        SplashActivity splash = AppRun.follow(SplashActivity.class);
        assertEquals(CommonParams.NOTIFICTION, splash.getIntent().getIntExtra(CommonParams.FROM, 0));
        AppRun.follow(IndexActivity.class);
        Intent detail = AppRun.nextStarted();
        assertEquals(HouseDetails2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getExtras().getInt("house_id"));
    }

    @Test
    public void openedPushWhileRunningGoesStraightToItsPage() {
        // A running task whose top activity is IndexActivity makes the app look already open, so
        // the opened push of messageType "6" starts IndexWebActivity directly, without the splash.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(AppRun.app(), IndexActivity.class);
        shadowOf((ActivityManager) AppRun.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        JPushInterface.deliver(AppRun.app(), JPushInterface.ACTION_NOTIFICATION_OPENED,
                push("{\"messageType\":\"6\",\"activeUrl\":\"" + AppRun.app().getPackageName() + "\"}"));
        AppRun.started(IndexWebActivity.class);
    }

    /**
     * Wraps the JSON as the EXTRA_EXTRA string of a Bundle, the key under which JPush carries
     * custom fields.
     */
    private static Bundle push(String extra) {
        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_EXTRA, extra);
        return bundle;
    }
}
