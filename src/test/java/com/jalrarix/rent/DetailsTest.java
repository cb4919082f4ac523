/*
 * Robolectric tests of the house detail page and the screens it opens, each against a fresh stub
 * server. A test can edit the server's seed JSON (users, houses, cards) before the app fetches it,
 * then check what the server recorded (call logs, reports, collections). `detail(title)` opens the
 * home tab, clicks the matching house row, follows the detail activity that starts, and waits
 * until that title is on screen. Before each test, `fresh` gives a new server, removes the user
 * token and clears `HouseDetailsRepository`, so seed edits, sign-ins and cached details do not
 * carry from one test to the next. `text`, `shows`, `user` and `house` are small readers over
 * views and the seed.
 */
package com.jalrarix.rent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.framework.viewmodles.HouseDetailsRepository;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.BookingHouseActivity;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.ui.activity.home.HouseDetailsApartmentActivity;
import com.jalrarix.rent.ui.activity.home.HouseReportActivity;
import com.jalrarix.rent.ui.activity.home.MapHouseActivity;
import com.jalrarix.rent.ui.activity.home.fragment.HouseDetailConfFragment;
import com.jalrarix.rent.ui.activity.home.fragment.house.CardFragment;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.other.PDFActivity;
import com.jalrarix.rent.ui.activity.other.PanoramaActivity;
import com.jalrarix.rent.ui.activity.self.MyAppointmentActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeaseActivity;
import com.jalrarix.rent.ui.activity.self.holder.HouseInfoDataHolder;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.fragment.MyFragment;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The house detail page, opened from the home tab's rows, and what it opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * These are titles of houses in the server's seed. `detail` finds home rows by these exact
     * titles and `house` finds seed entries by them, so each must match the seed.
     */
    private static final String FOCUS = "魔方公寓 新街口店 A户型", APARTMENT = "魔方公寓 河西店 开间", PERSONAL = "奥体 三室两厅 豪华装修",
            ROOM = "珠江路 三室合租 主卧带阳台";
    /**
     * This is replaced before every test by `fresh`, so `seed` and the recorded lists belong to
     * the current test only.
     */
    private StubServer server;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void fresh() {
        server = AppRun.backend();
        // Each test starts signed out unless it calls `AppRun.signIn` itself.
        AppConfig.getInstance().deleteUserTokenToken();
        // Details fetched by earlier tests must not answer this test's requests.
        HouseDetailsRepository.Companion.clear();
    }

    /** Clicks the home tab's row of this house and follows the detail page until the server's detail shows. */
    private static HouseDetails2Activity detail(String title) {
        RecyclerView rows = HomeTest.rows(AppRun.start(new Intent(AppRun.app(), IndexActivity.class)));
        // This waits until at least one house row has loaded before the data holders are read.
        AppRun.waitFor(() -> HomeTest.kinds(rows).contains(HouseInfoDataHolder.class));
        List<? extends RecyclerDataHolder> holders = ((RecyclerAdapter<?>) rows.getAdapter()).getDataHolders();
        for (int i = 0; i < holders.size(); i++) {
            // The row's model title is matched, not its view text, so this works for rows that are
            // not on screen yet.
            if (holders.get(i) instanceof HouseInfoDataHolder && ((HouseInfoModel) holders.get(i).getData()).getHouse_title().equals(title)) {
                // The click goes on the row's `bar_layout_house_info` child, not on the row root.
                HomeTest.item(rows, i).findViewById(R.id.bar_layout_house_info).performClick();
            }
        }
        return shown(AppRun.follow(HouseDetails2Activity.class), title);
    }

    private static HouseDetails2Activity shown(HouseDetails2Activity detail, String title) {
        // The title is filled in only after the detail request returns, so this polls until it
        // matches.
        AppRun.waitFor(() -> title.equals(text(detail, R.id.tv_house_title)));
        return detail;
    }

    private static String text(Object root, int id) {
        // The root can be either an `Activity` or a `View`, so the same helper reads screens,
        // dialog views and list items.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        // The `instanceof` check in the loop condition means a plain `View` skips the loop and
        // returns false. A `TextView` matches on `contains`, not on equality.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject user() {
        // This is the seed's first user, whose collections, coupons and leases the tests edit or
        // check.
        return server.seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private JsonObject house(String title) {
        for (JsonElement house : server.seed.getAsJsonArray("houses")) {
            if (house.getAsJsonObject().get("house_title").getAsString().equals(title)) {
                return house.getAsJsonObject();
            }
        }
        // The error carries the title, so a title missing from the seed fails with a clear
        // message.
        throw new AssertionError(title);
    }

    @Test
    public void eachKindOfHouseLoadsItsDetail() {
        HouseDetails2Activity focus = detail(FOCUS);
        RecyclerView types = focus.findViewById(R.id.rv_house_rooms);
        assertEquals(2, types.getAdapter().getItemCount());
        // The detail's layout list has two entries, and the first is marked as the one being
        // viewed.
        assertEquals("当前房源", text(HomeTest.item(types, 0), R.id.tv_h_state));
        assertTrue(detail(APARTMENT).findViewById(R.id.ll_house_apartment).isShown());
        HouseDetails2Activity personal = detail(PERSONAL);
        assertFalse(personal.findViewById(R.id.ll_house_apartment).isShown());
        // Both the apartment block and the layout list stay hidden for this house.
        assertFalse(personal.findViewById(R.id.ll_house_rooms).isShown());
    }

    @Test
    public void aRoomShowsItsOwnRentAreaAndOrientation() {
        HouseDetails2Activity room = detail(ROOM);
        assertTrue(text(room, R.id.tv_house_price).startsWith("1900元/月"));
        // The rent, area and orientation shown are the room's own values, not those of the whole
        // house.
        assertEquals("3室1厅  20m²  南", text(room, R.id.tv_house_info));
    }

    @Test
    public void aLayoutIdWinsOverTheHouseIdsSoTheFocusDetailIsAsked() {
        HouseDetailData data = new HouseDetailData();
        data.setL_id(2);
        data.setHouse_id(5);
        data.setHouse_comefrom(1);
        // With both a layout id and a house id set, the page shows the layout's title. This proves
        // the layout id decides which detail is asked for.
        shown(AppRun.start(AppInit.getOpenDetail(AppRun.app(), data)), "魔方公寓 新街口店 B户型");
    }

    @Test
    public void aHouseThatIsGoneShowsTheServersMessage() {
        HouseDetailData data = new HouseDetailData();
        // Id 999 has no house in the seed, so the server answers with an error message that the
        // app shows as a toast.
        data.setHouse_id(999);
        data.setHouse_comefrom(2);
        AppRun.start(AppInit.getOpenDetail(AppRun.app(), data));
        AppRun.waitFor(() -> AppRun.toast() != null);
        assertEquals("房源不存在", AppRun.toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longIntroductionFoldsAndUnfolds() {
        // `new char[40]` is forty NUL characters, and each is replaced by the sentence, giving it
        // forty times over.
        house(PERSONAL).addProperty("detail", new String(new char[40]).replace("\0", "奥体中心旁，视野开阔，家电齐全。"));
        HouseDetails2Activity detail = detail(PERSONAL);
        TextView introduce = detail.findViewById(R.id.house_detail_introduce);
        View arrow = detail.findViewById(R.id.iv_house_introduce_expand);
        // The arrow's listener is attached only once the text has been handled, so clicking before
        // this would do nothing.
        AppRun.waitFor(arrow::hasOnClickListeners);
        assertEquals(3, introduce.getMaxLines());
        arrow.performClick();
        // Unfolding sets the line limit to `Integer.MAX_VALUE`, and folding again restores 3.
        assertEquals(Integer.MAX_VALUE, introduce.getMaxLines());
        arrow.performClick();
        assertEquals(3, introduce.getMaxLines());
    }

    @Test
    public void signedInCallShowsTheLandlordThenDialsAndLogsTheCall() {
        // The seed phone carries an extension after two commas.
        house(FOCUS).addProperty("phone", "4000000001,,801");
        AppRun.signIn();
        HouseDetails2Activity detail = detail(FOCUS);
        detail.findViewById(R.id.tv_call).performClick();
        AppRun.waitFor(() -> detail.mLoading.customerView != null);
        assertEquals("4000000001转801", text(detail.mLoading.customerView, R.id.tv_call_content));
        assertEquals("魔方管家", text(detail.mLoading.customerView, R.id.tv_call_title));
        AppRun.waitFor(() -> detail.mLoading.customerView.getWidth() > 0);
        // The expected width is 280 dp turned into pixels by the screen density, with one pixel of
        // tolerance.
        assertEquals(280 * detail.getResources().getDisplayMetrics().density, detail.mLoading.customerView.getWidth(), 1); // the layout's width
        detail.mLoading.customerView.findViewById(R.id.btn_call_positive).performClick();
        assertEquals("tel:4000000001,,801", AppRun.started(i -> Intent.ACTION_DIAL.equals(i.getAction())).getData().toString());
        AppRun.waitFor(() -> server.callLogs.size() == 1);
        assertEquals("13800138000", server.callLogs.get(0).get("phone").getAsString());
        // The call log records the signed-in user's phone and the house id.
        assertEquals("3", server.callLogs.get(0).get("h_id").getAsString());
    }

    @Test
    public void guestChecksAPhoneByCodeBeforeCalling() {
        HouseDetails2Activity detail = detail(PERSONAL);
        detail.findViewById(R.id.tv_call).performClick();
        // As a guest, the call button opens the phone-check dialog, which is the newest dialog.
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13700000000");
        verify.findViewById(R.id.tv_get_code).performClick();
        AppRun.waitFor(() -> "短信发送成功".equals(AppRun.toast()));
        // the SMS: the server's answer to the same request names the code it keeps
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "13700000000");
        params.put("type", "16");
        String sent = Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).getCode("v1.0", AppConfig.getInstance().getAccessToken(), "", params).blockingFirst().getMessage();
        // The server's message ends with the four-digit code it keeps, and `$` anchors the match
        // to the last four digits.
        Matcher code = Pattern.compile("\\d{4}$").matcher(sent);
        assertTrue(code.find());
        ((EditText) verify.findViewById(R.id.et_code)).setText(code.group());
        verify.findViewById(R.id.tv_confirm).performClick();
        // Both must be true: the check dialog has closed and the call dialog has been built.
        AppRun.waitFor(() -> !verify.isShowing() && detail.mLoading.customerView != null);
        detail.mLoading.customerView.findViewById(R.id.btn_call_positive).performClick();
        assertEquals("tel:13900000007", AppRun.started(i -> Intent.ACTION_DIAL.equals(i.getAction())).getData().toString());
        AppRun.waitFor(() -> server.callLogs.size() == 1);
        // The house's own number is dialed, but the log records the phone that passed the check.
        assertEquals("13700000000", server.callLogs.get(0).get("phone").getAsString());
    }

    @Test
    public void collectAndUncollectAreKeptByTheServer() {
        AppRun.signIn();
        View heart = detail(PERSONAL).findViewById(R.id.iv_collect);
        assertFalse(heart.isSelected());
        heart.performClick();
        AppRun.waitFor(heart::isSelected);
        // The new collection is appended after the one the seed user already has, at index 1.
        assertEquals("7", user().getAsJsonArray("collections").get(1).getAsJsonObject().get("h_id").getAsString());
        heart.performClick();
        AppRun.waitFor(() -> !heart.isSelected());
        // Uncollecting removes it on the server, leaving only the seed's entry.
        assertEquals(1, user().getAsJsonArray("collections").size());
    }

    @Test
    public void failedCollectLeavesTheHeartAsItWas() {
        AppRun.signIn();
        View heart = detail(PERSONAL).findViewById(R.id.iv_collect);
        // With the server stopped, the collect request fails and takes the app's network-error
        // path.
        server.stop();
        heart.performClick();
        AppRun.waitFor(() -> "网络异常,请稍候重试".equals(AppRun.toast()));
        assertFalse(heart.isSelected());
    }

    @Test
    public void guestIsSentToSignInToCollectBookOrReport() {
        HouseDetails2Activity detail = detail(PERSONAL);
        for (int id : new int[]{R.id.iv_collect, R.id.tv_booking, R.id.tv_house_report}) {
            detail.findViewById(id).performClick();
            // Each of the three actions starts the sign-in screen instead of acting.
            AppRun.started(SignInSignUpActivity.class);
        }
        // Nothing was collected for the guest, so the seed's single entry remains.
        assertEquals(1, user().getAsJsonArray("collections").size());
    }

    @Test
    public void shareHandsTheHousePictureToTheShareSheet() {
        detail(PERSONAL).findViewById(R.id.iv_share).performClick();
        // Sharing goes through a chooser, and the real send intent is inside its `EXTRA_INTENT`.
        Intent send = AppRun.started(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(PERSONAL));
        // The stream points to a picture file that the app wrote; a non-zero length shows the file
        // was really written.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void facilitiesShowOneCellEach() {
        HouseDetails2Activity detail = detail(PERSONAL);
        detail.findViewById(R.id.tv_house_conf).performClick();
        AppRun.waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_house_details_fragment) instanceof HouseDetailConfFragment);
        View conf = detail.getSupportFragmentManager().findFragmentById(R.id.fl_house_details_fragment).getView();
        // The grid has one child per facility of this house in the seed.
        assertEquals(8, ((GridLayout) conf.findViewById(R.id.grid_house_detail_conf_all)).getChildCount());
    }

    @Test
    public void claimedCardIsKeptByTheServer() {
        // The user starts with no coupons, so the claimed card is at index 0.
        user().add("coupons", new JsonArray());
        // the house's two cards run another month; the summer card it names too ended in 2025
        for (int i = 0; i < 2; i++) {
            // End times are epoch seconds: days since 1970 times 86400 seconds a day, for example
            // day 20000 gives 1728000000.
            server.seed.getAsJsonArray("cards").get(i).getAsJsonObject().addProperty("card_endTime", LocalDate.now().plusMonths(1).toEpochDay() * 86400);
        }
        house(FOCUS).getAsJsonArray("cards").add("3");
        AppRun.signIn();
        HouseDetails2Activity detail = detail(FOCUS);
        // Only the two cards still running are counted; the added expired card is not offered.
        assertEquals("2张优惠券可领取", text(detail, R.id.tv_house_cards));
        detail.findViewById(R.id.tv_house_cards).performClick();
        AppRun.waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_house_details_fragment) instanceof CardFragment);
        RecyclerView cards = detail.getSupportFragmentManager().findFragmentById(R.id.fl_house_details_fragment).getView().findViewById(R.id.recycler_view);
        View first = HomeTest.item(cards, 0);
        assertEquals("立即领取", text(first, R.id.house_promotion_type));
        first.findViewById(R.id.house_promotion_type).performClick();
        AppRun.waitFor(() -> "领取成功".equals(AppRun.toast()));
        // The row is looked up again because the list rebinds it after the claim.
        AppRun.waitFor(() -> "已领取".equals(text(HomeTest.item(cards, 0), R.id.house_promotion_type)));
        assertEquals("1", user().getAsJsonArray("coupons").get(0).getAsJsonObject().get("card_id").getAsString());
    }

    @Test
    public void apartmentPageListsTheBrandsLayoutsAndOpensOne() {
        detail(APARTMENT).findViewById(R.id.ll_house_apartment).performClick();
        HouseDetailsApartmentActivity apartment = AppRun.follow(HouseDetailsApartmentActivity.class);
        RecyclerView list = apartment.findViewById(R.id.recycler_view);
        // The list holds three items; item 0 shows the brand name and item 2 opens a layout.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("魔方公寓", text(HomeTest.item(list, 0), R.id.tv_apartment_name));
        assertEquals("查看全部2个户型", text(apartment, R.id.btn_all));
        HomeTest.item(list, 2).performClick();
        shown(AppRun.follow(HouseDetails2Activity.class), "魔方公寓 新街口店 B户型");
    }

    @Test
    public void communityOpensTheHouseOnTheMap() {
        detail(PERSONAL).findViewById(R.id.ll_house_xiaoqu).performClick();
        MapHouseActivity map = AppRun.follow(MapHouseActivity.class);
        // The map gets the community's coordinates as a `latLng` extra taken from the detail.
        LatLng at = map.getIntent().getParcelableExtra("latLng");
        assertEquals(32.0093, at.latitude, 1e-6);
        assertEquals(118.7247, at.longitude, 1e-6);
        assertEquals("奥体新城", text(map, R.id.tv_nav_title));
        assertEquals("建邺区江东中路222号", text(map, R.id.house_map_address));
    }

    @Test
    public void bookingIsStoredAndShowsInMyAppointments() {
        AppRun.signIn();
        HouseDetails2Activity detail = detail(APARTMENT);
        detail.findViewById(R.id.tv_booking).performClick();
        BookingHouseActivity booking = AppRun.follow(BookingHouseActivity.class);
        assertEquals("13800138000", text(booking, R.id.booking_house_phone));
        booking.findViewById(R.id.booking_house_date_rl).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !text(booking, R.id.booking_house_date_et).isEmpty());
        booking.findViewById(R.id.booking_house_time_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppRun.waitFor(() -> !text(booking, R.id.booking_house_time_et).isEmpty());
        booking.findViewById(R.id.commit_house_booking_rl).performClick();
        AppRun.waitFor(booking::isFinishing);
        // Robolectric does not return the booking's result by itself, so it is handed to the
        // detail here, and the detail then shows the booked state.
        shadowOf(detail).receiveResult(booking.getIntent(), Activity.RESULT_OK, null);
        AppRun.waitFor(() -> "已预约".equals(text(detail, R.id.tv_booking)));
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.my_layout).performClick();
        AppRun.waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()) != null);
        index.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()).getView().findViewById(R.string.self_yy).performClick();
        MyAppointmentActivity appointments = AppRun.follow(MyAppointmentActivity.class);
        // The first fragment of the appointments screen holds the current list.
        RecyclerView current = appointments.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> shows(current, APARTMENT));
    }

    @Test
    public void reportWithAPictureIsKeptByTheServer() throws Exception {
        AppRun.signIn();
        HouseDetails2Activity detail = detail(PERSONAL);
        detail.findViewById(R.id.tv_house_report).performClick();
        HouseReportActivity report = AppRun.follow(HouseReportActivity.class);
        report.findViewById(R.id.report_house_detail_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppRun.waitFor(() -> !text(report, R.id.report_house_detail_et).isEmpty());
        GridLayout pictures = report.findViewById(R.id.gl_housereport);
        // The grid's first cell starts a picture picker for a result.
        pictures.getChildAt(0).performClick();
        Uri picked = Uri.parse("content://media/external/images/1");
        byte[] picture = "a picture".getBytes();
        // The bytes are registered at the content URI so the app can read the picked picture.
        shadowOf(report.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // The picked URI is delivered as the answer to the request the click started.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // One picture added makes the grid hold two children.
        assertEquals(2, pictures.getChildCount());
        report.findViewById(R.id.house_report_button).performClick();
        AppRun.waitFor(report::isFinishing);
        JsonObject kept = server.reports.get(0);
        assertEquals("价格不真实", kept.get("reason").getAsString());
        // The server keeps the upload at a URL, and reading it back must give the same bytes.
        assertArrayEquals(picture, readAll(new URL(kept.get("images").getAsString())));
        shadowOf(detail).receiveResult(report.getIntent(), Activity.RESULT_OK, null);
        // Once the report's result reaches the detail, its house info is marked as reported, and a
        // second report click only shows a toast.
        AppRun.waitFor(() -> "1".equals(detail.mHouseInfo.getHadReported()));
        detail.findViewById(R.id.tv_house_report).performClick();
        assertEquals("您已举报过该房源", AppRun.toast());
    }

    private static byte[] readAll(URL url) throws Exception {
        // Try-with-resources closes the stream even if reading fails.
        try (java.io.InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void panoramaShowsTheRoomsPicture() {
        detail(PERSONAL).findViewById(R.id.tv_house_panorama).performClick();
        PanoramaActivity panorama = AppRun.follow(PanoramaActivity.class);
        assertEquals("客厅", text(panorama, R.id.tv_nav_title));
        // The picture loads in the background, so this waits for a drawable; the progress bar is
        // then hidden.
        AppRun.waitFor(() -> ((ImageView) panorama.findViewById(R.id.iv_panorama)).getDrawable() != null);
        assertFalse(panorama.findViewById(R.id.pb_panorama).isShown());
    }

    @Test
    public void signedContractOpensAsAPdfWithItsPages() throws Exception {
        // The seed lease points to a PDF on the server, which the lease screen's contract button
        // opens.
        user().getAsJsonArray("leases").get(0).getAsJsonObject().addProperty("sign_img", "/img/contract_7001.pdf");
        AppRun.signIn();
        SelfLeaseActivity leases = AppRun.start(new Intent(AppRun.app(), SelfLeaseActivity.class));
        AppRun.waitFor(() -> leases.findViewById(R.id.tv_rent_ht) != null);
        leases.findViewById(R.id.tv_rent_ht).performClick();
        PDFActivity pdf = AppRun.follow(PDFActivity.class);
        // The PDF view's first child holds one view per rendered page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) pdf.findViewById(R.id.pdfView)).getChildAt(0);
        AppRun.waitFor(() -> pages.getChildCount() == 2);
        assertFalse(pdf.findViewById(R.id.pb_pdf).isShown());
        // the file the app keeps is the lease's own contract: its text holds the lease's house (UCS-2 codes)
        File file = new File(pdf.getIntent().getStringExtra("dirPath"), EncryptUtils.encryptMD5ToString(pdf.getIntent().getStringExtra("url")) + ".pdf");
        StringBuilder house = new StringBuilder();
        for (char c : "湖南路小区 2室1厅".toCharArray()) {
            // Each character becomes four hex digits of its code, for example '2' (0x32) becomes
            // "0032".
            house.append(String.format("%04X", (int) c));
        }
        // ISO-8859-1 maps each byte to exactly one char, so the file's raw text can be searched as
        // a string.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains(house));
    }
}
