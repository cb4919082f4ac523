/*
 * Robolectric tests drive the account screens by clicking views and typing text, against a stub
 * backend from AppRun whose seed JSON the tests read and change. Each test starts signed out.
 * Server steps finish asynchronously, so results are polled with AppRun.waitFor. The app's
 * LoadingDialog and toasts are read back as text through the helpers at the end, both to check
 * messages and to pick up sent codes.
 */
package com.jalrarix.rent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.jalrarix.rent.bean.PassportUserInfoResponse;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.release.rental.ReleaseRentalNewActivity;
import com.jalrarix.rent.ui.activity.self.AboutActivity;
import com.jalrarix.rent.ui.activity.self.ChangePasswordActivity;
import com.jalrarix.rent.ui.activity.self.ChangePhoneActivity;
import com.jalrarix.rent.ui.activity.self.SelfInfoActivity;
import com.jalrarix.rent.ui.activity.self.SettingActivity;
import com.jalrarix.rent.ui.activity.self.SuggestionActivity;
import com.jalrarix.rent.ui.activity.signin.SignInActivity;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.activity.signin.SignUpActivity;
import com.jalrarix.rent.ui.fragment.MyFragment;
import com.jalrarix.rent.ui.view.PasswordInputView;
import com.renyu.commonlibrary.commonutils.ACache;
import com.zhangym.customview.VerificationCodeView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs, from the my tab: sign-in, sign-up, codes, sign-out, profile, phone, password, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String DEMO = "13800138000";
    private StubServer server;

    @BeforeClass
    public static void backend() {
        // Runs once before any test; each test then calls it again and keeps the returned server.
        AppRun.backend();
    }

    /** Each test from the seed's state, signed out. */
    @Before
    public void signedOut() {
        server = AppRun.backend();
        // Tests that need a session call AppRun.signIn themselves after this.
        AppConfig.getInstance().deleteUserTokenToken();
    }

    @Test
    public void passwordSignInFromTheMyTab() {
        IndexActivity index = myTab();
        // While signed out, the header opens sign-in; profile() clicks the same view when signed
        // in.
        myView(index).findViewById(R.id.layout_self_login).performClick();
        SignInSignUpActivity signIn = AppRun.follow(SignInSignUpActivity.class);
        type(signIn, R.id.ed_ss_phone, DEMO);
        type(signIn, R.id.ed_ss_pwd, "123456");
        signIn.findViewById(R.id.bt_ss_commit).performClick();
        // The sign-in screen finishing marks success; the my tab is then polled until it shows the
        // phone.
        AppRun.waitFor(signIn::isFinishing);
        TextView phone = myView(index).findViewById(R.id.tv_self_phone);
        AppRun.waitFor(() -> phone.isShown() && DEMO.equals(phone.getText().toString()));
        assertFalse(myView(index).findViewById(R.id.tv_self_login).isShown());
    }

    @Test
    public void wrongPasswordIsRefusedAndCleared() {
        SignInSignUpActivity signIn = AppRun.start(new Intent(AppRun.app(), SignInSignUpActivity.class));
        type(signIn, R.id.ed_ss_phone, DEMO);
        type(signIn, R.id.ed_ss_pwd, "654321");
        signIn.findViewById(R.id.bt_ss_commit).performClick();
        // The refusal appears in the LoadingDialog, which dialogText reads.
        AppRun.waitFor(() -> dialogText(signIn).contains("手机号或密码错误"));
        // A refused password is cleared from its field, and no token is stored.
        assertEquals("", text(signIn, R.id.ed_ss_pwd));
        assertTrue(AppConfig.getInstance().getUserTokenToken().isEmpty());
    }

    @Test
    public void codeSignIn() {
        SignInSignUpActivity signInSignUp = AppRun.start(new Intent(AppRun.app(), SignInSignUpActivity.class));
        signInSignUp.findViewById(R.id.tv_ss_signin).performClick();
        SignInActivity signIn = AppRun.follow(SignInActivity.class);
        type(signIn, R.id.ed_signin_phone, DEMO);
        signIn.findViewById(R.id.btn_signin_code).performClick();
        // sentCode reads the code from the stub's message after the send.
        type(signIn, R.id.ed_signin_code, sentCode(signIn));
        signIn.findViewById(R.id.bt_signin_commit).performClick();
        // back to the password screen, which closes the sign-in stack
        assertTrue(AppRun.follow(SignInSignUpActivity.class).isFinishing());
        // The demo account is the seed's first user, so its id is cached as 1 next to its phone.
        assertEquals(DEMO, ACache.get(signIn).getAsString("user_phone"));
        assertEquals("1", ACache.get(signIn).getAsString("user_id"));
        assertFalse(AppConfig.getInstance().getUserTokenToken().isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() {
        SignInActivity signIn = AppRun.start(new Intent(AppRun.app(), SignInActivity.class));
        type(signIn, R.id.ed_signin_phone, DEMO);
        type(signIn, R.id.ed_signin_code, "0000");
        signIn.findViewById(R.id.bt_signin_commit).performClick();
        AppRun.waitFor(() -> dialogText(signIn).contains("验证码错误"));
        assertTrue(AppConfig.getInstance().getUserTokenToken().isEmpty());
    }

    @Test
    public void codeCountdownAndSendLimit() {
        // The computation scheduler is replaced by a virtual clock, so the countdown moves only
        // when the test moves it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            SignInActivity signIn = AppRun.start(new Intent(AppRun.app(), SignInActivity.class));
            Button send = signIn.findViewById(R.id.btn_signin_code);
            type(signIn, R.id.ed_signin_phone, DEMO);
            for (int i = 0; i < 3; i++) {
                send.performClick();
                AppRun.waitFor(() -> dialogText(signIn).startsWith("验证码已发送"));
                // Moves virtual time past 1.5 seconds, so timed work scheduled after the send
                // becomes due.
                clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);
                AppRun.waitFor(() -> {
                    clock.triggerActions(); // the countdown starts at once
                    return "60s".equals(send.getText().toString()) && !send.isEnabled();
                });
                // From 60s, 58 virtual seconds leave 2s on the button.
                clock.advanceTimeBy(58, TimeUnit.SECONDS);
                AppRun.waitFor(() -> "2s".equals(send.getText().toString()) && !send.isEnabled());
                // One more second ends the countdown: the button is enabled again with the retry
                // label.
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                AppRun.waitFor(() -> "重新获取验证码".equals(send.getText().toString()) && send.isEnabled());
            }
            // The three sends are counted under this ACache key.
            assertEquals("3", ACache.get(signIn).getAsString("vcode_error_count"));
            // from the third send on, a picture code comes first
            send.performClick();
            // This click opens a picture check as a fragment tagged vcode instead of sending.
            AppRun.waitFor(() -> signIn.getSupportFragmentManager().findFragmentByTag("vcode") != null);
            View check = signIn.getSupportFragmentManager().findFragmentByTag("vcode").getView();
            AppRun.waitFor(() -> check.getWidth() > 0);
            // 280dp converted to pixels by the density, within one pixel.
            assertEquals(280 * check.getResources().getDisplayMetrics().density, check.getWidth(), 1); // the layout's width
            PasswordInputView input = check.findViewById(R.id.pview_vcode);
            // Types a code sure to differ from the picture's: 2222 when it shows 1111, otherwise
            // 1111.
            input.setText("1111".equals(((VerificationCodeView) check.findViewById(R.id.vcode)).getvCode()) ? "2222" : "1111");
            assertEquals("验证码错误，请重新输入", text(check, R.id.tv_vcode_state));
            // The right code closes the check, and the send goes through.
            input.setText(((VerificationCodeView) check.findViewById(R.id.vcode)).getvCode());
            AppRun.waitFor(() -> dialogText(signIn).startsWith("验证码已发送"));
        } finally {
            // Restores the real schedulers even when an assertion fails, so later tests do not run
            // on the virtual clock.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void signUpThenSignedIn() {
        SignInSignUpActivity signInSignUp = AppRun.start(new Intent(AppRun.app(), SignInSignUpActivity.class));
        signInSignUp.findViewById(R.id.tv_ss_signup).performClick();
        SignUpActivity signUp = AppRun.follow(SignUpActivity.class);
        type(signUp, R.id.ed_signup_phone, "13900139000");
        signUp.findViewById(R.id.btn_signup_code).performClick();
        type(signUp, R.id.ed_signup_code, sentCode(signUp));
        type(signUp, R.id.ed_signup_pwd, "abc123");
        signUp.findViewById(R.id.bt_signup_commit).performClick();
        // As with code sign-in, the flow returns to the password screen, which finishes.
        assertTrue(AppRun.follow(SignInSignUpActivity.class).isFinishing());
        assertEquals("13900139000", ACache.get(signUp).getAsString("user_phone"));
        assertFalse(AppConfig.getInstance().getUserTokenToken().isEmpty());
        // the new account signs in with its password
        AppConfig.getInstance().deleteUserTokenToken();
        SignInSignUpActivity again = AppRun.start(new Intent(AppRun.app(), SignInSignUpActivity.class));
        type(again, R.id.ed_ss_phone, "13900139000");
        type(again, R.id.ed_ss_pwd, "abc123");
        again.findViewById(R.id.bt_ss_commit).performClick();
        AppRun.waitFor(again::isFinishing);
    }

    @Test
    public void signUpRefusesARegisteredPhone() {
        SignUpActivity signUp = AppRun.start(new Intent(AppRun.app(), SignUpActivity.class));
        type(signUp, R.id.ed_signup_phone, DEMO);
        signUp.findViewById(R.id.btn_signup_code).performClick();
        AppRun.waitFor(() -> dialogText(signUp).contains("该手机号已注册"));
        // After the refusal message closes, the button keeps its first label, so no countdown
        // started.
        AppRun.waitFor(() -> dialogText(signUp).isEmpty());
        assertEquals("获取验证码", text(signUp, R.id.btn_signup_code));
    }

    @Test
    public void signOutFromSettings() {
        // Signed in before the tab opens, so the header shows the phone.
        AppRun.signIn();
        IndexActivity index = myTab();
        TextView phone = myView(index).findViewById(R.id.tv_self_phone);
        AppRun.waitFor(() -> phone.isShown());
        SettingActivity settings = settings(index);
        settings.findViewById(R.id.bt_settings_exit).performClick();
        AppRun.waitFor(() -> dialogText(settings).contains("退出登录成功"));
        AppRun.waitFor(settings::isFinishing);
        assertTrue(AppConfig.getInstance().getUserTokenToken().isEmpty());
        // The header shows the sign-in prompt again.
        assertTrue(myView(index).findViewById(R.id.tv_self_login).isShown());
    }

    @Test
    public void expiredSessionSignsOutAsWell() {
        // A token set directly, without signing in; sign-out still reports success and clears it.
        AppConfig.getInstance().putUserTokenToken("expired");
        SettingActivity settings = AppRun.start(new Intent(AppRun.app(), SettingActivity.class));
        settings.findViewById(R.id.bt_settings_exit).performClick();
        AppRun.waitFor(() -> dialogText(settings).contains("退出登录成功"));
        AppRun.waitFor(settings::isFinishing);
        assertTrue(AppConfig.getInstance().getUserTokenToken().isEmpty());
    }

    @Test
    public void profileShowsAndEditsSexCityEmailBirthday() {
        SelfInfoActivity info = profile();
        // Taken before the edits and checked after them, so the last asserts rely on the stub
        // changing this seed object in place.
        JsonObject demo = demo();
        assertEquals(DEMO, text(info, R.id.tv_selfinfo_phone));
        assertEquals("男", text(info, R.id.tv_selfinfo_sex));
        assertEquals("南京", text(info, R.id.tv_selfinfo_city));
        assertEquals("demo@example.com", text(info, R.id.tv_selfinfo_email));

        info.findViewById(R.id.layout_selfinfo_sex).performClick();
        // Second item of the sex list; the asserts below expect the server to store it as 2.
        pick(1);
        saved(info, R.id.tv_selfinfo_sex, "女");
        info.findViewById(R.id.layout_selfinfo_city).performClick();
        pick(0);
        saved(info, R.id.tv_selfinfo_city, "北京");
        info.findViewById(R.id.layout_selfinfo_email).performClick();
        AppRun.waitFor(() -> info.getSupportFragmentManager().findFragmentByTag("email") != null);
        View email = info.getSupportFragmentManager().findFragmentByTag("email").getView();
        ((EditText) email.findViewById(R.id.ed_email)).setText("me@example.org");
        email.findViewById(R.id.tv_email_commit).performClick();
        saved(info, R.id.tv_selfinfo_email, "me@example.org");
        info.findViewById(R.id.layout_selfinfo_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month index 4 is saved as 05.
        date.updateDate(1992, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saved(info, R.id.tv_selfinfo_birthday, "1992-05-06");

        assertEquals(2, demo.get("sex").getAsInt());
        assertEquals(1101, demo.get("city_id").getAsInt());
        assertEquals("me@example.org", demo.get("email").getAsString());
        assertEquals("1992-05-06", demo.get("birthday").getAsString());
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        SelfInfoActivity info = profile();
        info.findViewById(R.id.layout_selfinfo_avatar).performClick();
        // The second item of the avatar dialog is expected to start a gallery pick, which is
        // checked below.
        pick(1);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(info.getCacheDir(), "photo.png");
        // An 8x8 PNG written to the cache dir is returned to the activity as the picked image.
        ImageUtils.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), photo, Bitmap.CompressFormat.PNG);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRun.waitFor(() -> dialogText(info).contains("修改成功"));
        String avatar = demo().get("avatar").getAsString();
        // The stub stores an upload URL, and the cached user info must hold the same value.
        assertTrue(avatar.contains("/upload/"));
        assertEquals(avatar, ((PassportUserInfoResponse) ACache.get(info).getAsObject("user_info")).getAvatar());
    }

    @Test
    public void changePhone() {
        SelfInfoActivity info = profile();
        info.findViewById(R.id.layout_selfinfo_phone).performClick();
        ChangePhoneActivity change = AppRun.follow(ChangePhoneActivity.class);
        type(change, R.id.ed_changephone_oldphone, DEMO);
        type(change, R.id.ed_changephone_newphone, "13700137000");
        change.findViewById(R.id.btn_changephone_code).performClick();
        type(change, R.id.ed_changephone_code, sentCode(change));
        change.findViewById(R.id.bt_changephone_commit).performClick();
        AppRun.waitFor(change::isFinishing);
        // Both the local cache and the server seed take the new phone.
        assertEquals("13700137000", ACache.get(info).getAsString("user_phone"));
        assertEquals("13700137000", demo().get("phone").getAsString());
        // The profile screen refreshes to the new phone.
        AppRun.waitFor(() -> "13700137000".equals(text(info, R.id.tv_selfinfo_phone)));
    }

    @Test
    public void changePassword() {
        SelfInfoActivity info = profile();
        info.findViewById(R.id.layout_selfinfo_pwd).performClick();
        ChangePasswordActivity change = AppRun.follow(ChangePasswordActivity.class);
        // The form fills in the signed-in phone itself.
        assertEquals(DEMO, text(change, R.id.ed_changepassword_phone));
        change.findViewById(R.id.btn_changepassword_code).performClick();
        type(change, R.id.ed_changepassword_code, sentCode(change));
        type(change, R.id.ed_changepassword_password, "new123");
        change.findViewById(R.id.bt_changepassword_commit).performClick();
        AppRun.waitFor(change::isFinishing);
        // The seed stores the new password as it was typed.
        assertEquals("new123", demo().get("password").getAsString());
    }

    @Test
    public void rentalRequestPhoneIsVerifiedByCode() {
        // The test types this same code below instead of reading it from a message.
        server.seed.addProperty("sms_code", "2468");
        AppRun.signIn();
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.coach_add).performClick();
        // Polled until the add menu's option view exists.
        AppRun.waitFor(() -> index.findViewById(R.id.tv_soliciting) != null);
        index.findViewById(R.id.tv_soliciting).performClick();
        ReleaseRentalNewActivity form = AppRun.follow(ReleaseRentalNewActivity.class);
        form.findViewById(R.id.et_phone).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        TextView send = verify.findViewById(R.id.tv_get_code);
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13600136000");
        send.performClick();
        // A numeric label on a disabled button means the countdown has started.
        AppRun.waitFor(() -> "短信发送成功".equals(toast()) && send.getText().toString().matches("\\d+") && !send.isEnabled());
        ((EditText) verify.findViewById(R.id.et_code)).setText("2468");
        verify.findViewById(R.id.tv_confirm).performClick();
        AppRun.waitFor(() -> !verify.isShowing());
        // Confirming closes the dialog and copies the verified phone into the form.
        assertEquals("13600136000", text(form, R.id.et_phone));
    }

    @Test
    public void settingsShowCacheSizeAndClearIt() throws Exception {
        // pictures seen before: 3000 bytes in Fresco's disk cache and 1000 in its small-image cache
        FileCache pictures = Fresco.getImagePipelineFactory().getMainFileCache();
        FileCache small = Fresco.getImagePipelineFactory().getSmallImageFileCache();
        pictures.insert(new SimpleCacheKey("seen"), out -> out.write(new byte[3000]));
        small.insert(new SimpleCacheKey("small"), out -> out.write(new byte[1000]));
        SettingActivity settings = settings(myTab());
        // (3000 + 1000) / 1024 = 3.906KB.
        assertEquals("3.906KB", text(settings, R.id.tv_setting_cache));
        settings.findViewById(R.id.layout_setting_clear).performClick();
        AppRun.waitFor(() -> "缓存已清除".equals(toast()) && !pictures.hasKey(new SimpleCacheKey("seen")) && !small.hasKey(new SimpleCacheKey("small")));
        // After clearing, both caches count zero bytes.
        assertEquals("0.000B", text(settings, R.id.tv_setting_cache));
        // pictures seen again, the small-image cache not counted since it was cleared: 3000 bytes
        pictures.insert(new SimpleCacheKey("seen again"), out -> out.write(new byte[3000]));
        // 3000 / 1024 = 2.930KB; a new settings screen is opened so the size is read again.
        assertEquals("2.930KB", text(settings(myTab()), R.id.tv_setting_cache));
    }

    @Test
    public void suggestionIsSent() {
        SettingActivity settings = settings(myTab());
        settings.findViewById(R.id.layout_setting_suggest).performClick();
        SuggestionActivity suggestion = AppRun.follow(SuggestionActivity.class);
        type(suggestion, R.id.txt_suggesion_content, "地图找房很好用");
        // The counter shows the typed length out of 200, and the text has 7 characters.
        assertEquals("7/200", text(suggestion, R.id.text_count_suggest));
        suggestion.findViewById(R.id.tv_nav_right).performClick();
        // Sending closes the screen and shows a thank-you toast.
        AppRun.waitFor(() -> suggestion.isFinishing() && "感谢您的反馈".equals(toast()));
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = settings(myTab());
        settings.findViewById(R.id.layout_setting_about).performClick();
        AboutActivity about = AppRun.follow(AboutActivity.class);
        // The about text must end with the version label shown in settings.
        assertTrue(text(about, R.id.tv_about).endsWith(text(settings, R.id.tv_settings_about)));
    }

    private JsonObject demo() {
        // The first seeded user is the demo account whose fields the tests check.
        return server.seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static IndexActivity myTab() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.my_layout).performClick();
        // myView stays null until the my fragment is added with its view.
        AppRun.waitFor(() -> myView(index) != null);
        return index;
    }

    private static View myView(FragmentActivity index) {
        Fragment my = index.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName());
        // Null while the fragment or its view is missing.
        return my == null ? null : my.getView();
    }

    private static SettingActivity settings(IndexActivity index) {
        myView(index).findViewById(R.string.self_sz).performClick();
        return AppRun.follow(SettingActivity.class);
    }

    /** Signed in, from the my tab's header to the profile. */
    private static SelfInfoActivity profile() {
        AppRun.signIn();
        IndexActivity index = myTab();
        AppRun.waitFor(() -> myView(index).findViewById(R.id.tv_self_phone).isShown());
        myView(index).findViewById(R.id.layout_self_login).performClick();
        return AppRun.follow(SelfInfoActivity.class);
    }

    /** Chooses an item of the latest list dialog. */
    private static void pick(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** Waits for the update's message to close, then for the shown value. */
    private static void saved(Activity activity, int id, String value) {
        // Waits for the value first and then for the message to close, so the next click is not
        // made while the message shows.
        AppRun.waitFor(() -> value.equals(text(activity, id)));
        AppRun.waitFor(() -> dialogText((FragmentActivity) activity).isEmpty());
    }

    /** The code the server's message shows after a send, once the message has closed. */
    private static String sentCode(FragmentActivity activity) {
        // A one-slot array lets the polling lambda keep the match.
        String[] code = new String[1];
        AppRun.waitFor(() -> {
            // Captures the four digits after the colon of the sent message.
            Matcher m = Pattern.compile("验证码已发送：(\\d{4})").matcher(dialogText(activity));
            if (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        // Waits for the message to close before returning, so later dialog checks start with no
        // dialog showing.
        AppRun.waitFor(() -> dialogText(activity).isEmpty());
        return code[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when there is no toast; a custom-view toast is read by collecting all its text,
        // hidden views included.
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView(), false);
    }

    /** The text of the app's LoadingDialog, or "" when none shows. */
    private static String dialogText(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog");
        // Empty when the fragment is missing, has no view or is not added; only visible text
        // counts.
        return dialog == null || dialog.getView() == null || !dialog.isAdded() ? "" : texts(dialog.getView(), true);
    }

    private static String texts(View view, boolean shown) {
        if (view instanceof TextView) {
            // A TextView, including a button or edit field, returns its own text without
            // descending; when shown is true, a hidden one gives an empty string.
            return view.isShown() || !shown ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder sb = new StringBuilder();
        // Groups join their children's text depth first in child order, and other views add
        // nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i), shown));
            }
        }
        return sb.toString();
    }
}
