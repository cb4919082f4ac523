/*
 * Shows and edits the user's profile. refresh fills the views from the cached "user_phone" and
 * "user_info" entries; it runs in loadData and again for every SignInResponse posted on EventBus.
 * Sex, city and birthday pickers put their keys into a map and send it with updateUserInfo. Email
 * goes through EmailFragment, the avatar is captured or picked, saved to a cache file and
 * uploaded, and phone and password open their own screens. EventBus registration in initParams is
 * paired with unregister in onDestroy.
 */
package com.jalrarix.rent.ui.activity.self;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.PassportUserInfoResponse;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.params.NetworkConfig;
import com.jalrarix.rent.ui.view.EmailFragment;
import com.jalrarix.rent.utils.LoadingDialog;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */
public class SelfInfoActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.nav_layout)
    RelativeLayout nav_layout;
    @BindView(R.id.iv_selfinfo_avatar)
    SimpleDraweeView iv_selfinfo_avatar;
    @BindView(R.id.tv_selfinfo_sex)
    TextView tv_selfinfo_sex;
    @BindView(R.id.tv_selfinfo_city)
    TextView tv_selfinfo_city;
    @BindView(R.id.tv_selfinfo_email)
    TextView tv_selfinfo_email;
    @BindView(R.id.tv_selfinfo_birthday)
    TextView tv_selfinfo_birthday;
    @BindView(R.id.tv_selfinfo_phone)
    TextView tv_selfinfo_phone;

    FragmentActivity mActivity = this;
    LoadingDialog loadingDialog;

    @Override
    public int initViews() {
        return R.layout.activity_selfinfo;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText("个人资料");
        // Must stay paired with the unregister in onDestroy; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 资料修改后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse signInResponse) {
        // The event's contents are not read; any SignInResponse simply reloads the screen from the
        // cache.
        refresh();
    }

    private void refresh() {
        // The phone is set even when no user_info is cached.
        tv_selfinfo_phone.setText(ACache.get(this).getAsString("user_phone"));
        PassportUserInfoResponse info = (PassportUserInfoResponse) ACache.get(this).getAsObject("user_info");
        // Without cached user_info, every other field keeps its current text.
        if (info == null) {
            return;
        }
        // An empty avatar URL leaves the current image as it is.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            iv_selfinfo_avatar.setImageURI(info.getAvatar());
        }
        // 1 shows male, 2 female, and any other value a blank.
        tv_selfinfo_sex.setText(info.getSex() == 1 ? "男" : info.getSex() == 2 ? "女" : "");
        // Cleared first so that a city_id with no matching entry shows a blank instead of stale
        // text.
        tv_selfinfo_city.setText("");
        for (String city : getResources().getStringArray(R.array.account_cities)) {
            String[] item = city.split(",");
            // Each entry is split on commas: index 1 is compared with city_id and index 2 is
            // shown; the loop does not stop, so the last matching entry wins, and a non-numeric
            // index 1 makes parseInt throw.
            if (Integer.parseInt(item[1]) == info.getCity_id()) {
                tv_selfinfo_city.setText(item[2]);
            }
        }
        tv_selfinfo_email.setText(info.getEmail());
        tv_selfinfo_birthday.setText(info.getBirthday());
    }

    @OnClick({R.id.ib_nav_left, R.id.layout_selfinfo_avatar, R.id.layout_selfinfo_sex, R.id.layout_selfinfo_city,
            R.id.layout_selfinfo_email, R.id.layout_selfinfo_birthday, R.id.layout_selfinfo_phone, R.id.layout_selfinfo_pwd})
    public void onClick(View view) {
        // One map per click, captured by the dialog callbacks, so each request carries only the
        // keys of the field edited.
        HashMap<String, String> maps = new HashMap<>();
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.layout_selfinfo_avatar:
                // Item 0 opens the camera; item 1 opens the gallery.
                new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CommonParams.RESULT_TAKEPHOTO);
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CommonParams.RESULT_ALUMNI);
                    }
                }).show();
                break;
            case R.id.layout_selfinfo_sex:
                new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, (dialog, which) -> {
                    // Item 0 sends "1" and item 1 sends "2", the same codes refresh maps back to
                    // male and female.
                    maps.put("gender", (which + 1) + "");
                    updateUserInfo(maps);
                }).show();
                break;
            case R.id.layout_selfinfo_city:
                // names keeps the index of cities, so the selected index maps straight back to its
                // entry's province and city ids.
                String[] cities = getResources().getStringArray(R.array.account_cities);
                String[] names = new String[cities.length];
                for (int i = 0; i < cities.length; i++) {
                    names[i] = cities[i].split(",")[2];
                }
                new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                    maps.put("province_id", cities[which].split(",")[0]);
                    maps.put("city_id", cities[which].split(",")[1]);
                    updateUserInfo(maps);
                }).show();
                break;
            case R.id.layout_selfinfo_email:
                EmailFragment.getInstance(tv_selfinfo_email.getText().toString()).show(getSupportFragmentManager(), "email");
                break;
            case R.id.layout_selfinfo_birthday:
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    // DatePickerDialog months start at 0, hence month + 1; for example the initial
                    // 1990, 0, 1 gives "1990-01-01".
                    maps.put("birthday", String.format("%d-%02d-%02d", year, month + 1, day));
                    updateUserInfo(maps);
                }, 1990, 0, 1).show();
                break;
            case R.id.layout_selfinfo_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.layout_selfinfo_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result stops here before any file is written.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Every upload uses the same cache file, so each pick overwrites the previous one.
        File file = new File(getCacheDir(), "avatar.jpg");
        try {
            if (requestCode == CommonParams.RESULT_TAKEPHOTO) {
                // ACTION_IMAGE_CAPTURE without an output URI returns a small Bitmap in the "data"
                // extra, which is saved as JPEG.
                ImageUtils.save((Bitmap) data.getExtras().get("data"), file, Bitmap.CompressFormat.JPEG);
            } else if (requestCode == CommonParams.RESULT_ALUMNI) {
                // Copies the picked image's content stream into the cache file.
                FileIOUtils.writeFileFromIS(file, getContentResolver().openInputStream(data.getData()));
            } else {
                // Results for any other request code are ignored.
                return;
            }
        } catch (Exception e) {
            // Any failure while writing the file shows a toast and skips the upload.
            ToastUtils.showShort("上传图片失败");
            return;
        }
        // Sent as the multipart field "file" with the name "avatar.jpg" and type image/jpeg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The upload goes through a separate image Retrofit to URL_Image_Upload, and
        // AvatarUploadObserver handles the response.
        Retrofit2Utils.getImageRetrofit().create(RetrofitImpl.class).uploadImage(NetworkConfig.URL_Image_Upload, part)
                .compose(Retrofit2Utils.background()).subscribe(new AvatarUploadObserver(this));
    }

    public void updateUserInfo(HashMap<String, String> maps) {
        // Sends only the keys in maps; UserInfoUpdateObserver receives the same map together with
        // the activity.
        retrofit.create(RetrofitImpl.class).updateUserInfo(maps)
                .compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new UserInfoUpdateObserver(this, maps));
    }
}
