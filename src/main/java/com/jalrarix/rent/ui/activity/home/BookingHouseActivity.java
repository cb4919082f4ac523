/*
 * Collects a phone number, a viewing date and a time slot for one house, then submits them as a
 * booking request. onCreate fills the header bar from the parcelable "house_info" extra and
 * prefills the phone from the cached user phone. onClick opens a date picker or a slot list and
 * writes the choices into the two text views and mLookTime. commit checks those three values and
 * sends them with the house ids from the launching intent. On success the screen finishes with
 * RESULT_OK, which makes HouseDetails2Activity reload its detail.
 */
package com.jalrarix.rent.ui.activity.home;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.ui.bar.HouseInfoBar;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 预约看房：手机号、看房日期和时间段
 */
public class BookingHouseActivity extends AppCompatActivity {

    @BindView(R.id.tv_nav_title)
    TextView tv_nav_title;
    @BindView(R.id.ib_nav_left)
    ImageButton ib_nav_left;
    @BindView(R.id.booking_house_phone)
    EditText booking_house_phone;
    @BindView(R.id.booking_house_date_et)
    TextView booking_house_date_et;
    @BindView(R.id.booking_house_time_et)
    TextView booking_house_time_et;
    @BindView(R.id.house_info_bar)
    HouseInfoBar house_info_bar;

    /**
     * Holds the index of the chosen entry in the configured time list, not its text. The value -1
     * means no slot has been chosen yet, and commit then stops with a toast.
     */
    private int mLookTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_house);
        ButterKnife.bind(this);
        tv_nav_title.setText("预约看房");
        house_info_bar.setData((HouseInfoModel) getIntent().getParcelableExtra("house_info"));
        String phone = ACache.get(this).getAsString(CommonParams.USER_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            booking_house_phone.setText(phone);
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nav_left:
                finish();
                break;
            case R.id.booking_house_date_rl:
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based, so month + 1 is written. For example, the
                // third month arrives as 2 and is shown as -03-. Locale.CHINA keeps the padded
                // numbers in ASCII digits.
                DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) ->
                        booking_house_date_et.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Setting the minimum date to the current moment blocks past days but leaves today
                // selectable.
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dialog.show();
                break;
            case R.id.booking_house_time_rl:
                List<String> times = AppRentFileConfig.getInstance().getGlobalConfig().getLook_house_time();
                // The labels come from the global app config, and only the tapped index is stored
                // for sending.
                new AlertDialog.Builder(this).setItems(times.toArray(new String[0]), (d, which) -> {
                    mLookTime = which;
                    booking_house_time_et.setText(times.get(which));
                }).show();
                break;
            case R.id.commit_house_booking_rl:
                commit();
                break;
        }
    }

    private void commit() {
        String phone = booking_house_phone.getText().toString().trim();
        // A trimmed entry of exactly 11 characters passes; the characters themselves are not
        // checked.
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // The date view starts empty and only the picker fills it, so empty text means no date was
        // picked.
        if (TextUtils.isEmpty(booking_house_date_et.getText())) {
            ToastUtils.showShort("请选择看房日期");
            return;
        }
        if (mLookTime < 0) {
            ToastUtils.showShort("请选择看房时间");
            return;
        }
        // The house ids and source are copied from the launching intent as they are. A missing
        // extra puts a null value into the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("city", AppConfig.getInstance().getCityInfo().getCity());
        params.put("h_id", getIntent().getStringExtra("h_id"));
        params.put("r_id", getIntent().getStringExtra("r_id"));
        params.put("l_id", getIntent().getStringExtra("l_id"));
        params.put("house_comefrom", getIntent().getStringExtra("house_comefrom"));
        params.put("phone", phone);
        params.put("look_date", booking_house_date_et.getText().toString());
        // look_time is sent as the zero-based slot index in text form. For example, picking the
        // second slot sends "1".
        params.put("look_time", String.valueOf(mLookTime));
        // The request goes through the library's background transformer. onNext shows the server
        // message and sets RESULT_OK before finish, so the result reaches the caller.
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class)
                .bookingHouse(params)
                .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                .subscribe(new BaseRentObserver<EmptyResponse>(this, "预约中...") {
                    @Override
                    public void onNext(EmptyResponse response) {
                        ToastUtils.showShort(response.getMessage());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
