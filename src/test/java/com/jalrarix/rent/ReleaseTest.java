/*
 * Robolectric tests drive the house-release and rental-request screens one step at a time,
 * starting from the main screen's publish chooser, and check both the screens and the data the
 * backend keeps. In fresh(), each test keeps the server returned by AppRun.backend(). The helpers
 * released(), rentals() and demo() read that server's seed JSON, so assertions can inspect what
 * the app sent. Activity results and new intents are handed back by hand through
 * shadowOf(...).receiveResult and callActivityOnNewIntent, because the tests follow each started
 * intent themselves. The step-one draft lives in ACache under the OLD_RELEASEHOUSE keys, which
 * draft() fills and which some tests trim or expect to be cleared.
 */
package com.jalrarix.rent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.release.houses.ReleaseHouse1Activity;
import com.jalrarix.rent.ui.activity.release.houses.ReleaseHouse2Activity;
import com.jalrarix.rent.ui.activity.release.houses.ReleaseHouseSuccessActivity;
import com.jalrarix.rent.ui.activity.release.houses.ReleaseSearchActivity;
import com.jalrarix.rent.ui.activity.release.houses.SelectCoverActivity;
import com.jalrarix.rent.ui.activity.release.rental.ReleaseRentalActivity;
import com.jalrarix.rent.ui.activity.release.rental.ReleaseRentalNewActivity;
import com.jalrarix.rent.ui.activity.release.rental.ReleaseRentalSuccessActivity;
import com.jalrarix.rent.ui.activity.self.MyReleaseHouseActivity;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.views.wheelview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import stubserver.StubServer;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Releasing a house (two steps, community search, images and cover, success) and rental requests, from the
 * main screen's publish chooser, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {
    /**
     * Set again before each test. released(), rentals() and demo() read its seed, and the new-form
     * rental test writes an sms_code into it.
     */
    private StubServer server;

    @BeforeClass
    public static void backend() {
        // Also runs once before any test, so a backend exists before the first @Before. Its return
        // value is not kept here.
        AppRun.backend();
    }

    @Before
    public void fresh() {
        // Keeps this test's server, so the seed helpers read the data that the app talks to during
        // this test.
        server = AppRun.backend();
    }

    /** Lets ButterKnife's click debouncing (process-wide) enable clicks again before the next test. */
    @After
    public void settle() {
        AppRun.idleFor(50);
    }

    /** Opens the main screen's publish chooser and taps one of its two entries. */
    private static void choose(int entry) {
        // A fresh main screen is started on every call, so a test that calls choose twice gets a
        // second main screen instead of reusing the first.
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.coach_add).performClick();
        // The chooser entries are not in the view tree right after the add button is tapped, so
        // this waits until the requested entry can be found before clicking it.
        AppRun.waitFor(() -> index.findViewById(entry) != null);
        index.findViewById(entry).performClick();
    }

    @Test
    public void chooserAsksForSignInThenOpensBothForms() {
        // the app's preferences outlive one test in this process: start signed out
        AppConfig.getInstance().deleteUserTokenToken();
        // While signed out, the rental entry leads to the sign-in screen instead of the form.
        choose(R.id.tv_rental);
        SignInSignUpActivity signIn = AppRun.follow(SignInSignUpActivity.class);
        ((EditText) signIn.findViewById(R.id.ed_ss_phone)).setText("13800138000");
        ((EditText) signIn.findViewById(R.id.ed_ss_pwd)).setText("123456");
        signIn.findViewById(R.id.bt_ss_commit).performClick();
        // The next choose must see the signed-in state, so this waits until the sign-in screen is
        // finishing.
        AppRun.waitFor(signIn::isFinishing);
        choose(R.id.tv_rental);
        // Once signed in, the rental entry opens step one of the house form and the soliciting
        // entry opens the new rental-request form.
        AppRun.follow(ReleaseHouse1Activity.class);
        choose(R.id.tv_soliciting);
        AppRun.follow(ReleaseRentalNewActivity.class);
    }

    @Test
    public void stepOneSearchesTheCommunityPicksAndTakesImagesAndCover() throws IOException {
        AppRun.signIn();
        choose(R.id.tv_rental);
        ReleaseHouse1Activity step1 = AppRun.follow(ReleaseHouse1Activity.class);
        step1.findViewById(R.id.tv_releasehouse1_region).performClick();
        AppRun.idleFor(50);
        // The region picker is a dialog. Its wheel is found by a depth-first search of the
        // dialog's views.
        LoopView district = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LoopView.class);
        // A press at y=200 followed by a release a fifth of the wheel's height higher drags the
        // wheel upward. With a height of 500, the release lands at y=100, and the confirmed region
        // is then checked against 玄武区 新街口.
        district.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 200, 0));
        district.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 200 - district.getHeight() / 5f, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the dialog's confirm time to write into the region field before it is read.
        AppRun.idleFor(50);
        assertEquals("玄武区 新街口", text(step1, R.id.tv_releasehouse1_region));
        step1.findViewById(R.id.tv_releasehouse1_name).performClick();
        ReleaseSearchActivity search = AppRun.follow(ReleaseSearchActivity.class);
        ((EditText) search.findViewById(R.id.ed_releasesearch)).setText("湖南路");
        search.findViewById(R.id.tv_releasesearch).performClick();
        RecyclerView found = search.findViewById(R.id.rv_releasesearch);
        // Search results load asynchronously, and exactly one row is expected for this keyword.
        AppRun.waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.tv_adapter_releasesearch).performClick();
        // Tapping the row finishes the search screen with a result.
        assertTrue(search.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller by itself. So
        // the result intent that the search set is passed to step one by hand, with the search's
        // own intent as the request.
        shadowOf(step1).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Picking the community replaces the region chosen earlier with the community's own
        // region.
        assertEquals("湖南路小区", text(step1, R.id.tv_releasehouse1_name));
        assertEquals("鼓楼区 湖南路", text(step1, R.id.tv_releasehouse1_region));
        // pick confirms each wheel without turning it, so these fields take whatever each picker
        // shows first, such as 1室0厅0卫 and 1/1层 below.
        pick(step1, R.id.tv_releasehouse1_layout);
        pick(step1, R.id.tv_releasehouse1_type);
        pick(step1, R.id.tv_releasehouse1_paytype);
        pick(step1, R.id.tv_releasehouse1_floor);
        pick(step1, R.id.tv_releasehouse1_decoration);
        pick(step1, R.id.tv_releasehouse1_orientation);
        assertEquals("1室0厅0卫", text(step1, R.id.tv_releasehouse1_layout));
        assertEquals("整租", text(step1, R.id.tv_releasehouse1_type));
        assertEquals("1/1层", text(step1, R.id.tv_releasehouse1_floor));
        ((EditText) step1.findViewById(R.id.tv_releasehouse1_area)).setText("50");
        ((EditText) step1.findViewById(R.id.tv_releasehouse1_price)).setText("3000");
        GridLayout images = step1.findViewById(R.id.gl_releasehouse1);
        // The last grid child is tapped each time because each added image goes before it. After
        // four rounds the grid holds four images plus that tile, which is the 5 checked next.
        for (int i = 0; i < 4; i++) {
            images.getChildAt(images.getChildCount() - 1).performClick();
            // started finds the ACTION_GET_CONTENT intent that the tap launched. The result
            // carries a file Uri for a png with its own colour.
            shadowOf(step1).receiveResult(started(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(i))));
        }
        assertEquals(5, images.getChildCount());
        // Tapping the third image (index 2) opens the cover chooser. Its path is read from the
        // picPath extra so it can be matched in step two.
        images.getChildAt(2).performClick();
        SelectCoverActivity cover = AppRun.follow(SelectCoverActivity.class);
        String third = ((ArrayList<?>) cover.getIntent().getSerializableExtra("picPath")).get(2).toString();
        cover.findViewById(R.id.btn_selectcover).performClick();
        // The cover result is delivered by hand, in the same way as the search result.
        shadowOf(step1).receiveResult(cover.getIntent(), Activity.RESULT_OK, shadowOf(cover).getResultIntent());
        AppRun.idleFor(50);
        step1.findViewById(R.id.btn_releasehouse1_next).performClick();
        // Step two receives the images with the chosen cover moved to index 0. The form values
        // arrive in paramsMaps, including the searched community's id 1001 and the typed rent.
        Intent step2 = started(ReleaseHouse2Activity.class.getName());
        assertEquals(third, ((ArrayList<?>) step2.getSerializableExtra("picPath")).get(0));
        HashMap<?, ?> params = (HashMap<?, ?>) step2.getSerializableExtra("paramsMaps");
        assertEquals("1001", params.get("xiaoqu_id"));
        assertEquals("3000", params.get("rent"));
    }

    @Test
    public void stepTwoPublishesThenSuccessAndThePendingTabShowsIt() throws IOException {
        AppRun.signIn();
        // The seeded draft fills step one completely, so its next button goes straight to step two
        // without any input.
        draft();
        choose(R.id.tv_rental);
        ReleaseHouse1Activity step1 = AppRun.follow(ReleaseHouse1Activity.class);
        step1.findViewById(R.id.btn_releasehouse1_next).performClick();
        ReleaseHouse2Activity step2 = AppRun.follow(ReleaseHouse2Activity.class);
        ((EditText) step2.findViewById(R.id.gl_releasehouse2_name)).setText("湖南路 精装一室");
        ((EditText) step2.findViewById(R.id.ed_releasehouse2_detail)).setText("近地铁，拎包入住");
        ViewGroup equipment = step2.findViewById(R.id.gl_releasehouse2_equipment);
        // Equipment children 0 and 2 are selected. The kept listing later records them as
        // facilities 1,3.
        equipment.getChildAt(0).performClick();
        equipment.getChildAt(2).performClick();
        ((ViewGroup) step2.findViewById(R.id.fl_releasehouse2_feature)).getChildAt(1).performClick();
        ((EditText) step2.findViewById(R.id.ed_releasehouse2_username)).setText("王先生");
        ((EditText) step2.findViewById(R.id.ed_releasehouse2_phone)).setText("13900001111");
        ((CheckBox) step2.findViewById(R.id.cb_releasehouse2)).setChecked(true);
        // Publishing returns to step one through a new intent flagged RELEASE_HOUSE_OK and clears
        // the draft cache, as the next two assertions check.
        step2.findViewById(R.id.btn_releasehouse2_next).performClick();
        Intent back = started(ReleaseHouse1Activity.class.getName());
        assertEquals(CommonParams.RELEASE_HOUSE_OK, back.getIntExtra(CommonParams.FROM, 0));
        assertNull(ACache.get(AppRun.app()).getAsObject(CommonParams.OLD_RELEASEHOUSE));
        // Robolectric does not deliver the new intent itself, so it is handed to the existing step
        // one. Step one then opens the success screen and finishes.
        getInstrumentation().callActivityOnNewIntent(step1, back);
        ReleaseHouseSuccessActivity success = AppRun.follow(ReleaseHouseSuccessActivity.class);
        assertTrue(step1.isFinishing());
        assertTrue(text(success, R.id.tv_releasesuccess_title).startsWith("发布成功"));
        // The new listing is the demo user's entry at index 4. It is held with state 2, the two
        // facilities, and the four images as a comma-separated list.
        JsonObject kept = released().get(4).getAsJsonObject();
        assertEquals(2, kept.get("state").getAsInt());
        assertEquals("1,3", kept.get("facilities").getAsString());
        assertEquals(4, kept.get("images").getAsString().split(",").length);
        MyReleaseHouseActivity mine = AppRun.start(new Intent(AppRun.app(), MyReleaseHouseActivity.class));
        ((ViewPager) mine.findViewById(R.id.vp_myreleasehouse)).setCurrentItem(1);
        // Page 1 of the pager is the pending tab. Its fragment's view is searched until the new
        // title shows, because the list loads asynchronously.
        View pending = mine.getSupportFragmentManager().getFragments().get(1).getView();
        AppRun.waitFor(() -> shows(pending, "湖南路 精装一室"));
    }

    @Test
    public void editingAReleasedSharedFlatKeepsItsImagesAndSendsItForReview() {
        // Set in the seed before signing in, so the first listing is loaded and edited with lease
        // mode 2.
        released().get(0).getAsJsonObject().addProperty("lease_mode", "2");
        AppRun.signIn();
        MyReleaseHouseActivity mine = AppRun.start(new Intent(AppRun.app(), MyReleaseHouseActivity.class));
        View open = mine.getSupportFragmentManager().getFragments().get(0).getView();
        // Waits for the open tab's rows to bind, because the operation button exists only once a
        // row is shown.
        AppRun.waitFor(() -> open.findViewById(R.id.tv_releasehouse_oper2) != null);
        assertEquals("2室1厅 | 80㎡ | 南", ((TextView) open.findViewById(R.id.tv_releasehouse_desp)).getText().toString());
        open.findViewById(R.id.tv_releasehouse_oper2).performClick();
        ReleaseHouse1Activity step1 = AppRun.follow(ReleaseHouse1Activity.class);
        // Both steps are filled from the existing listing, as the layout here and the description
        // in step two show.
        assertEquals("2室1厅1卫", text(step1, R.id.tv_releasehouse1_layout));
        ((EditText) step1.findViewById(R.id.tv_releasehouse1_price)).setText("3800");
        step1.findViewById(R.id.btn_releasehouse1_next).performClick();
        ReleaseHouse2Activity step2 = AppRun.follow(ReleaseHouse2Activity.class);
        assertEquals("自住房出租，家具齐全。", text(step2, R.id.ed_releasehouse2_detail));
        ((EditText) step2.findViewById(R.id.gl_releasehouse2_name)).setText("湖南路 两室降价");
        ((CheckBox) step2.findViewById(R.id.cb_releasehouse2)).setChecked(true);
        step2.findViewById(R.id.btn_releasehouse2_next).performClick();
        started(ReleaseHouse1Activity.class.getName());
        // The count stays at 4, so the listing is changed in place at index 0 instead of being
        // appended.
        assertEquals(4, released().size());
        JsonObject kept = released().get(0).getAsJsonObject();
        assertEquals("3800", kept.get("rent").getAsString());
        assertEquals(2, kept.get("state").getAsInt());
        assertEquals(4, kept.get("images").getAsString().split(",").length);
        // No image is picked here, so the listing keeps its own four images, ending with its
        // stored last path.
        assertTrue(kept.get("images").getAsString().endsWith("/img/rel_101d.png"));
        // Waits until the open tab shows its empty view after the edit.
        AppRun.waitFor(() -> open.findViewById(R.id.tv_text_null).isShown());
    }

    @Test
    public void stepOneDraftIsKeptWhenLeftAndRestored() throws IOException {
        AppRun.signIn();
        choose(R.id.tv_rental);
        ReleaseHouse1Activity step1 = AppRun.follow(ReleaseHouse1Activity.class);
        // One picked field, a price and one image are enough to check the draft. At first the
        // image tile at index 0 is the grid's only child.
        pick(step1, R.id.tv_releasehouse1_type);
        ((EditText) step1.findViewById(R.id.tv_releasehouse1_price)).setText("2600");
        GridLayout images = step1.findViewById(R.id.gl_releasehouse1);
        images.getChildAt(0).performClick();
        shadowOf(step1).receiveResult(started(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(0))));
        // Leaving through the title bar's back button finishes step one and keeps what was
        // entered.
        step1.findViewById(R.id.ib_nav_left).performClick();
        assertTrue(step1.isFinishing());
        choose(R.id.tv_rental);
        ReleaseHouse1Activity again = AppRun.follow(ReleaseHouse1Activity.class);
        assertEquals("整租", text(again, R.id.tv_releasehouse1_type));
        assertEquals("2600", text(again, R.id.tv_releasehouse1_price));
        // The two children are the restored image and the tile that was tapped to add it.
        assertEquals(2, ((GridLayout) again.findViewById(R.id.gl_releasehouse1)).getChildCount());
    }

    @Test
    public void stepOneAsksForWhatIsMissingAndFourImages() throws IOException {
        AppRun.signIn();
        choose(R.id.tv_rental);
        ReleaseHouse1Activity step1 = AppRun.follow(ReleaseHouse1Activity.class);
        // With nothing filled in, a toast asks for the community first.
        step1.findViewById(R.id.btn_releasehouse1_next).performClick();
        assertEquals("请选择小区", AppRun.toast());
        // Finished before the draft is written, so the next choose starts a new step one that
        // reads the draft.
        step1.finish();
        draft();
        // Keeps only the draft's first three images, one short of the four that step one requires.
        ArrayList<String> three = new ArrayList<>(((ArrayList<String>) ACache.get(AppRun.app()).getAsObject(CommonParams.OLD_RELEASEHOUSE_PIC)).subList(0, 3));
        ACache.get(AppRun.app()).put(CommonParams.OLD_RELEASEHOUSE_PIC, three);
        choose(R.id.tv_rental);
        ReleaseHouse1Activity drafted = AppRun.follow(ReleaseHouse1Activity.class);
        // Idles long enough for the restored draft, images included, to load before next is
        // pressed.
        AppRun.idleFor(400);
        drafted.findViewById(R.id.btn_releasehouse1_next).performClick();
        assertEquals("请至少上传4张图片", AppRun.toast());
    }

    @Test
    public void rentalRequestNewFormIsKeptAndAnsweredWithFittingHouses() {
        // The backend will accept 2468 as the verification code typed into the phone dialog below.
        server.seed.addProperty("sms_code", "2468");
        AppRun.signIn();
        choose(R.id.tv_soliciting);
        ReleaseRentalNewActivity form = AppRun.follow(ReleaseRentalNewActivity.class);
        form.findViewById(R.id.tv_street).performClick();
        View streets = form.findViewById(R.id.sizer_street);
        // Waits for the street picker's lists to fill before a row is tapped.
        AppRun.idleFor(400);
        ((RecyclerView) streets.findViewById(R.id.rv_sub_list)).getChildAt(1).performClick();
        // Confirming closes the picker and writes the picked street into the field. The saved
        // request records it as plate 11.
        streets.findViewById(R.id.tv_confirm).performClick();
        AppRun.idleFor(400);
        assertEquals("湖南路", text(form, R.id.tv_street));
        assertFalse(streets.isShown());
        form.findViewById(R.id.tv_metro).performClick();
        View metros = form.findViewById(R.id.sizer_metro);
        AppRun.idleFor(400);
        ((RecyclerView) metros.findViewById(R.id.rv_main_list)).getChildAt(1).performClick();
        // Choosing the second line reloads the station list, so this idles before tapping its
        // fifth station.
        AppRun.idleFor(50);
        ((RecyclerView) metros.findViewById(R.id.rv_sub_list)).getChildAt(4).performClick();
        metros.findViewById(R.id.tv_confirm).performClick();
        AppRun.idleFor(400);
        assertEquals("奥体东", text(form, R.id.tv_metro));
        ((RecyclerView) form.findViewById(R.id.rv_rent_type)).getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.et_name)).setText("张先生");
        // Tapping the phone field opens a verification dialog instead of editing the field.
        form.findViewById(R.id.et_phone).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13600136000");
        verify.findViewById(R.id.tv_get_code).performClick();
        // The get-code button becomes disabled once the code has been requested, which is how the
        // wait knows the request went out.
        AppRun.waitFor(() -> !verify.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) verify.findViewById(R.id.et_code)).setText("2468");
        verify.findViewById(R.id.tv_confirm).performClick();
        // The dialog closes once the code is accepted.
        AppRun.waitFor(() -> !verify.isShowing());
        ((EditText) form.findViewById(R.id.et_remark)).setText("近地铁");
        form.findViewById(R.id.tv_release).performClick();
        ReleaseRentalSuccessActivity success = AppRun.follow(ReleaseRentalSuccessActivity.class);
        assertTrue(form.isFinishing());
        RecyclerView houses = success.findViewById(R.id.rv_releasesuccess);
        // The matching houses load after the success screen opens.
        AppRun.waitFor(() -> houses.getChildCount() > 0);
        // the houses on the chosen plate or near the chosen station
        assertEquals(2, houses.getAdapter().getItemCount());
        assertTrue(shows(houses, "湖南路") && shows(houses, "奥体"));
        // Opening a row starts house details with a positive house_id.
        houses.getChildAt(0).findViewById(R.id.layout_releaserentalsuccess_).performClick();
        assertTrue(started(HouseDetails2Activity.class.getName()).getExtras().getInt("house_id") > 0);
        // The saved request is the demo user's rental entry at index 1. It holds plate 11, rent
        // type 2 from the second rent-type row, the verified phone and the remark.
        JsonObject kept = rentals().get(1).getAsJsonObject();
        assertEquals("11", kept.get("street_ids").getAsString());
        assertEquals("2", kept.get("rent_housetype").getAsString());
        assertEquals("13600136000", kept.get("phone").getAsString());
        assertEquals("近地铁", kept.get("note").getAsString());
    }

    @Test
    public void rentalRequestOldFormIsKeptAndAnswered() {
        AppRun.signIn();
        ReleaseRentalSuccessActivity success = oldRentalRequest("整租");
        // near 珠江路 station there is a shared flat only
        assertEquals("发布成功，暂无符合条件的房源", text(success, R.id.tv_releasesuccess_title));
        // Choosing 整租 stores lease mode 1 and rent type 1, and the request gets a non-empty
        // ss_title.
        JsonObject kept = rentals().get(1).getAsJsonObject();
        assertEquals("李女士", kept.get("realname").getAsString());
        assertEquals(1, kept.get("lease_mode").getAsInt());
        assertEquals("1", kept.get("rent_housetype").getAsString());
        assertFalse(kept.get("ss_title").getAsString().isEmpty());
        // its rooms fit a shared request, each at its own rent
        RecyclerView houses = oldRentalRequest("合租").findViewById(R.id.rv_releasesuccess);
        AppRun.waitFor(() -> houses.getChildCount() == 2);
        assertTrue(shows(houses, "1900元/月") && shows(houses, "1300元/月"));
    }

    /** A rental request through the old form, near the first line's second station, of the given lease type. */
    private static ReleaseRentalSuccessActivity oldRentalRequest(String leaseType) {
        // Started directly, because the chooser's soliciting entry opens the new form instead.
        ReleaseRentalActivity form = AppRun.start(new Intent(AppRun.app(), ReleaseRentalActivity.class));
        form.findViewById(R.id.tv_releaserental_subway).performClick();
        AlertDialog subway = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) subway.findViewById(R.id.gl_release_rental_child)).getChildAt(1).performClick();
        // Picks the second child of the station grid, then confirms it.
        subway.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleFor(50);
        form.findViewById(R.id.tv_releaserental_layout).performClick();
        AlertDialog layouts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 of the layout list is taken.
        layouts.getListView().performItemClick(null, 0, 0);
        AppRun.idleFor(50);
        form.findViewById(R.id.tv_releaserental_rent_type).performClick();
        // Rows 1 and 2 of the rent-type list hold 整租 and 合租, as the next assertion confirms. Any
        // other text maps to row 2.
        int type = leaseType.equals("整租") ? 1 : 2;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, type, type);
        AppRun.idleFor(50);
        assertEquals(leaseType, text(form, R.id.tv_releaserental_rent_type));
        ((EditText) form.findViewById(R.id.tv_releaserental_name)).setText("李女士");
        ((EditText) form.findViewById(R.id.tv_releaserental_phone)).setText("13700137000");
        form.findViewById(R.id.tv_releaserental_release).performClick();
        return AppRun.follow(ReleaseRentalSuccessActivity.class);
    }

    @Test
    public void rentalAreaPickerTakesThreeAtMostAndAWholeAreaReplacesItsStreets() {
        AppRun.signIn();
        choose(R.id.tv_soliciting);
        ReleaseRentalNewActivity form = AppRun.follow(ReleaseRentalNewActivity.class);
        form.findViewById(R.id.tv_street).performClick();
        View streets = form.findViewById(R.id.sizer_street);
        RecyclerView districts = streets.findViewById(R.id.rv_main_list);
        RecyclerView sub = streets.findViewById(R.id.rv_sub_list);
        AppRun.idleFor(400);
        // Streets 1 and 2 of the first district fill two places. After switching district, street
        // 1 takes the third place and street 2 is refused with a toast.
        sub.getChildAt(1).performClick();
        sub.getChildAt(2).performClick();
        districts.getChildAt(1).performClick();
        AppRun.idleFor(50);
        sub.getChildAt(1).performClick();
        sub.getChildAt(2).performClick();
        assertEquals("区域选择最多不超过3个", ShadowToast.getTextOfLatestToast());
        // Row 0, the whole second district, replaces that district's street that was picked. The
        // total stays at three: two streets of the first district plus the second district as a
        // whole.
        sub.getChildAt(0).performClick();
        streets.findViewById(R.id.tv_confirm).performClick();
        assertEquals("湖南路,山西路,玄武区", text(form, R.id.tv_street));
    }

    /** A complete step one kept as the app keeps its draft, with four picked images. */
    private static void draft() throws IOException {
        HashMap<String, String> params = new HashMap<>();
        // Every value is a string, the way the step-one form keeps them. The community id 1001 and
        // its name match the community that the search test picks.
        String[][] values = {{"xiaoqu_id", "1001"}, {"xiaoqu_name", "湖南路小区"}, {"area_id", "1"}, {"plate_id", "11"}, {"room", "1"},
                {"hall", "1"}, {"toilet", "1"}, {"lease_mode", "1"}, {"h_pay_type", "1"}, {"floor_mode", "1"}, {"floor_low", "3"},
                {"floor_high", "3"}, {"floor_altogether", "6"}, {"renovation_id", "3"}, {"orientation_id", "2"}, {"acreage", "45"}, {"rent", "2800"}};
        for (String[] v : values) {
            params.put(v[0], v[1]);
        }
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Paths of four differently coloured pngs, the minimum number of images step one
            // accepts.
            pics.add(png(i).getPath());
        }
        // Written under the keys that step one reads its draft from.
        ACache.get(AppRun.app()).put(CommonParams.OLD_RELEASEHOUSE, params);
        ACache.get(AppRun.app()).put(CommonParams.OLD_RELEASEHOUSE_PIC, pics);
    }

    private JsonArray released() {
        return demo().getAsJsonArray("released");
    }

    private JsonArray rentals() {
        return demo().getAsJsonArray("rentals");
    }

    private JsonObject demo() {
        // Finds the seed user by the phone number that the chooser test signs in with.
        for (JsonElement u : server.seed.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("phone").getAsString().equals("13800138000")) {
                return u.getAsJsonObject();
            }
        }
        // If no such user exists, the test fails here.
        throw new AssertionError();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static boolean shows(View root, String text) {
        // Only shown text counts, so a hidden view holding the text does not match. A view is
        // checked before its children, depth first.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // The loop runs only when root is a ViewGroup, so leaf views end the search here.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The next activity the app started with this action or class, skipping the others. */
    private static Intent started(String actionOrClass) {
        // Because && binds tighter than ||, this reads as: the action matches, OR (the component
        // is set AND its class name matches). An intent with no component is therefore matched by
        // its action only.
        return AppRun.started(next -> actionOrClass.equals(next.getAction())
                || next.getComponent() != null && actionOrClass.equals(next.getComponent().getClassName()));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Checks root before its children, so the first match in depth-first order is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no view of that type exists under root.
        return null;
    }

    private static String text(Activity activity, int id) {
        // EditText is a TextView, so typed fields such as the price are read the same way.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a field's wheel picker and confirms what it shows. */
    private static void pick(Activity activity, int field) {
        activity.findViewById(field).performClick();
        // The latest dialog is the picker just opened. It is confirmed without turning its wheel.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleFor(50);
    }

    /** A small PNG of its own colour, as a picked image. */
    private static File png(int n) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Red is 40 times n, so images 0 to 3 get 0, 40, 80 and 120 and differ from each other.
        bitmap.eraseColor(Color.rgb(40 * n, 100, 200));
        // The name depends only on n, so each call with the same n rewrites the same file in the
        // app's files directory.
        File file = new File(AppRun.app().getFilesDir(), "picked" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
