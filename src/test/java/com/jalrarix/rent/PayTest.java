/*
 * Walks the month pay and lease screens reached from the home tab's pay-rent tile, signed in as
 * the first seed user, checking amounts, states and the intents handed to the pay library's
 * activities. signedIn() takes a StubServer and signs in before each test, and tests edit the seed
 * through user() or record() before the screens load. payRentTile() opens whichever screen the app
 * chooses once it has cached its flags, and leases(), records() and payPeriod() build on one
 * another to reach the period payment screen. Payment outcomes are read from the latest toast and
 * from the pay activity finishing; PaidLianLian shadows the SDK payer in one test to report
 * success.
 */
package com.jalrarix.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrarix.paylibrary.CommonParams;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.self.MyMonthPayActivity;
import com.jalrarix.rent.ui.activity.self.MyMonthPayListActivity;
import com.jalrarix.rent.ui.activity.self.MyMonthPayRentActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeaseActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeasePayActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeasePayConfirmActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeaseRecordActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.imagelibrary.preview.ImagePreviewActivity;
import com.yintong.secure.base.MobileSecurePayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Month pay and leases, from the home tab's pay-rent tile, signed in as the demo user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Set before each test by signedIn(); user() and record() edit its seed.
     */
    private StubServer server;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void signedIn() {
        server = AppRun.backend();
        // Signing in comes after backend(), so the session is made against the server this test
        // uses.
        AppRun.signIn();
    }

    @Test
    public void payRentTileOpensTheMonthPayOverview() {
        MyMonthPayActivity pay = payRentTile(MyMonthPayActivity.class);
        // Waiting for the order number means the overview's data has been bound before other
        // fields are read.
        AppRun.waitFor(() -> shows(pay, "MP202612001"));
        assertTrue(shows(pay, "第2期") && shows(pay, "12期") && shows(pay, "已逾期"));
        assertEquals("8", text(pay, R.id.monthpay_prograss_percent_num));
    }

    @Test
    public void fullyPaidOrderNamesItsLastPeriod() {
        // Marking every period as repaid normally makes the order count as paid off: last period
        // 4, no fine and zero days left.
        for (JsonElement e : user().getAsJsonObject("month_pay").getAsJsonArray("repay")) {
            e.getAsJsonObject().addProperty("repay_status", "正常还款");
        }
        MyMonthPayActivity pay = payRentTile(MyMonthPayActivity.class);
        AppRun.waitFor(() -> shows(pay, "已还清"));
        assertEquals("第4期", text(pay, R.id.monthpay_rent_periods_tx));
        assertEquals("已还清", text(pay, R.id.monthpau_status));
        assertEquals("0元", text(pay, R.id.monthpay_punish_tx));
        assertEquals("0", text(pay, R.id.monthpay_left_day_tx));
    }

    @Test
    public void refundRequestIsKeptAndItsActionHidden() {
        MyMonthPayActivity pay = payRentTile(MyMonthPayActivity.class);
        AppRun.waitFor(() -> pay.findViewById(R.id.monthpay_rent_ll).isShown());
        pay.findViewById(R.id.monthpay_rent_ll).performClick();
        // The check is for INVISIBLE exactly, so the action keeps its space in the layout; the
        // seed records apply_refund "1".
        AppRun.waitFor(() -> pay.findViewById(R.id.monthpay_rent_ll).getVisibility() == View.INVISIBLE);
        assertEquals("1", user().getAsJsonObject("month_pay").get("apply_refund").getAsString());
    }

    @Test
    public void monthPayByWeChatAnswersUnpaid() {
        MyMonthPayActivity pay = payRentTile(MyMonthPayActivity.class);
        AppRun.waitFor(() -> shows(pay, "MP202612001"));
        pay.findViewById(R.id.monthpay_pay_ll).performClick();
        MyMonthPayRentActivity rent = AppRun.follow(MyMonthPayRentActivity.class);
        // The fine is read from the overview; the pay screen must ask 4200 plus it, e.g. a fine of
        // 35 gives "4235元".
        int fine = Integer.parseInt(text(pay, R.id.monthpay_punish_tx).replace("元", ""));
        assertTrue(fine > 0);
        assertEquals((4200 + fine) + "元", text(rent, R.id.monthpay_rent_paymoney));
        rent.findViewById(R.id.montpay_rent_pay_ok).performClick();
        Activity wx = AppRun.follow(com.jalrarix.paylibrary.activity.wx.PayActivity.class);
        // the order is signed for what the screen asks, this period's rent and its fine
        Intent order = wx.getIntent();
        // The sign is the MD5 hex of prepayid, noncestr and the amount joined, so it matches only
        // if the order was built for the sum the screen shows.
        assertEquals(EncryptUtils.encryptMD5ToString(order.getStringExtra("prepayid") + order.getStringExtra("noncestr") + (4200 + fine)), order.getStringExtra("sign"));
        // With no WeChat app installed the pay activity toasts and finishes at once.
        assertEquals("未安装微信，支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
    }

    @Test
    public void repaymentScheduleListsEveryPeriod() {
        MyMonthPayActivity pay = payRentTile(MyMonthPayActivity.class);
        AppRun.waitFor(() -> shows(pay, "MP202612001"));
        pay.findViewById(R.id.monthpay_repay_ll).performClick();
        MyMonthPayListActivity list = AppRun.follow(MyMonthPayListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_monthpay_list);
        // The adapter is null until data arrives; four rows, one for each period.
        AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertTrue(shows(list, "正常还款") && shows(list, "2026-12-05"));
    }

    @Test
    public void leasesShowWithoutMonthPay() {
        // Without month_pay in the seed the tile opens the lease list instead of the overview.
        user().remove("month_pay");
        SelfLeaseActivity leases = payRentTile(SelfLeaseActivity.class);
        AppRun.waitFor(() -> shows(leases, "湖南路小区 2室1厅"));
        assertTrue(shows(leases, "2027-10-31"));
    }

    @Test
    public void contractImagesOpenInThePreview() {
        SelfLeaseActivity leases = leases();
        leases.findViewById(R.id.tv_rent_ht).performClick();
        Intent preview = AppRun.started(ImagePreviewActivity.class);
        // The contract row hands both contract image urls to the preview.
        assertEquals(2, preview.getStringArrayListExtra("urls").size());
    }

    @Test
    public void paymentRecordsShowPaidAndUnpaidPeriods() {
        SelfLeaseRecordActivity records = records();
        // Exact equality keeps the unpaid label from matching the paid one, which contains it; the
        // two must be shown in different colours.
        TextView unpaid = find(records.getWindow().getDecorView(), v -> v instanceof TextView && "交租".equals(((TextView) v).getText().toString()));
        TextView paid = find(records.getWindow().getDecorView(), v -> v instanceof TextView && "已交租".equals(((TextView) v).getText().toString()));
        assertNotEquals(paid.getCurrentTextColor(), unpaid.getCurrentTextColor());
        assertTrue(shows(records, "4200(第1期)"));
    }

    @Test
    public void payingAPeriodByLianLianAnswersUnpaidAndReturnsToTheRecords() {
        SelfLeasePayActivity pay = payPeriod();
        // The period's 4200 less the 20.0 reduction gives the 4180.0 asked.
        assertEquals("4180.0元", text(pay, R.id.monthpay_rent_paymoney));
        assertEquals("立减20.0元", text(pay, R.id.tv_pay_1_reduce));
        pay.findViewById(R.id.montpay_rent_pay_ok).performClick();
        Activity lianLian = AppRun.follow(com.jalrarix.paylibrary.activity.yintong.PayActivity.class);
        // The payment does not complete: the records screen is started again and record 8002 keeps
        // pay_status "0".
        AppRun.waitFor(lianLian::isFinishing);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        AppRun.started(SelfLeaseRecordActivity.class);
        assertEquals("0", record("8002").get("pay_status").getAsString());
    }

    @Test
    @Config(shadows = PaidLianLian.class, instrumentedPackages = "com.yintong.secure.base")
    public void lianLianPaidShowsSuccess() {
        payPeriod().findViewById(R.id.montpay_rent_pay_ok).performClick();
        Activity lianLian = AppRun.follow(com.jalrarix.paylibrary.activity.yintong.PayActivity.class);
        AppRun.waitFor(lianLian::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** The LianLian SDK stand-in answering paid, for this test only. */
    @Implements(MobileSecurePayer.class)
    public static class PaidLianLian {
        @Implementation
        protected boolean payAuth(String content, Handler callback, int what, Activity activity, boolean isTestMode) {
            // Posts a success answer with ret_code "0000" to the given handler under the given
            // what, the reply the pay activity waits for.
            callback.obtainMessage(what, "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}").sendToTarget();
            return true;
        }
    }

    @Test
    public void payingAPeriodByWeChatAnswersUnpaid() {
        SelfLeasePayActivity pay = payPeriod();
        pay.findViewById(R.id.monthpay_rent_paytype_weixin).performClick();
        // Lets the work posted by the pay type click run before paying.
        AppRun.waitFor(() -> true);
        pay.findViewById(R.id.montpay_rent_pay_ok).performClick();
        AppRun.follow(com.jalrarix.paylibrary.activity.wx.PayActivity.class);
        assertEquals("未安装微信，支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payerWithoutNameConfirmsItBeforeLianLian() {
        // A blank name both in the seed and in the cached config makes paying ask for the payer's
        // details first.
        user().addProperty("acct_name", "");
        AppConfig.getInstance().putLianLianName("");
        SelfLeasePayActivity pay = payPeriod();
        pay.findViewById(R.id.montpay_rent_pay_ok).performClick();
        // Robolectric does not launch the confirm screen itself, so the request intent is started
        // by hand and its result code handed back through receiveResult.
        Intent ask = shadowOf(pay).getNextStartedActivityForResult().intent;
        SelfLeasePayConfirmActivity confirm = AppRun.start(ask);
        ((EditText) confirm.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) confirm.findViewById(R.id.ed_id)).setText("320100199001011234");
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(confirm.isFinishing());
        shadowOf(pay).receiveResult(ask, shadowOf(confirm).getResultCode(), null);
        Activity lianLian = AppRun.follow(com.jalrarix.paylibrary.activity.yintong.PayActivity.class);
        // The payment string sent on must carry the name entered on the confirm screen.
        assertTrue(lianLian.getIntent().getStringExtra("payString").contains("张三"));
    }

    @Test
    public void payReceiverOpensTheMonthPayOverview() {
        // setPackage keeps the broadcast inside the app; the from extra selects the month pay
        // overview.
        AppRun.app().sendBroadcast(new Intent(CommonParams.PAYACTION).setPackage(AppRun.app().getPackageName()).putExtra("from", "我的月付"));
        AppRun.follow(MyMonthPayActivity.class);
    }

    /** Clicks the home tab's pay-rent tile once the app has cached the server's pay and lease flags. */
    private static <T extends Activity> T payRentTile(Class<T> type) {
        // Clearing the cached flag first makes the wait below see the value from this run's
        // request rather than a cached one.
        ACache.get(AppRun.app()).remove("month_pay");
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        Predicate<View> tile = v -> v instanceof TextView && "交房租".equals(((TextView) v).getText().toString());
        AppRun.waitFor(() -> ACache.get(AppRun.app()).getAsString("month_pay") != null && find(index.getWindow().getDecorView(), tile) != null);
        View view = find(index.getWindow().getDecorView(), tile);
        // Climbs from the label to the nearest ancestor with a click listener, which is what the
        // tile's click is set on.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppRun.follow(type);
    }

    private SelfLeaseActivity leases() {
        // Without month_pay the tile leads to leases; the contract button appears once the lease
        // is bound.
        user().remove("month_pay");
        SelfLeaseActivity leases = payRentTile(SelfLeaseActivity.class);
        AppRun.waitFor(() -> leases.findViewById(R.id.tv_rent_ht) != null);
        return leases;
    }

    private SelfLeaseRecordActivity records() {
        leases().findViewById(R.id.tv_rent_record).performClick();
        SelfLeaseRecordActivity records = AppRun.follow(SelfLeaseRecordActivity.class);
        AppRun.waitFor(() -> shows(records, "已交租"));
        return records;
    }

    private SelfLeasePayActivity payPeriod() {
        SelfLeaseRecordActivity records = records();
        // Clicks the first unpaid label found depth-first, which opens that period's payment
        // screen.
        find(records.getWindow().getDecorView(), v -> v instanceof TextView && "交租".equals(((TextView) v).getText().toString())).performClick();
        SelfLeasePayActivity pay = AppRun.follow(SelfLeasePayActivity.class);
        // An empty amount means the payment screen has not yet loaded its period.
        AppRun.waitFor(() -> !text(pay, R.id.monthpay_rent_paymoney).isEmpty());
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /**
     * The cast is unchecked: a caller expecting a different view type gets a ClassCastException at
     * its assignment.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Predicate<View> p) {
        if (p.test(view)) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject user() {
        // Unlike MyTabTest, takes the first seed user instead of searching by phone.
        return server.seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private JsonObject record(String pId) {
        // Searches only the first lease's records and fails with AssertionError naming the id when
        // none matches.
        for (JsonElement e : user().getAsJsonArray("leases").get(0).getAsJsonObject().getAsJsonArray("records")) {
            if (pId.equals(e.getAsJsonObject().get("p_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(pId);
    }
}
