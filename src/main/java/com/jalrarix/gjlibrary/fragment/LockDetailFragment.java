/*
 * Shows one lock's battery level and opens it over Bluetooth. Tapping open runs a chain of steps.
 * It first requests location and storage permissions. On API 23 and later it then requires GPS,
 * sending the user to location settings and resuming in onActivityResult. It then fetches an auth
 * code from the server and passes that code to GoPlusManager.openLock. The loadingDialog field is
 * shared with LockAuthCodeObserver, which creates and shows it when the request starts, while the
 * lock callback closes it. The arguments carry the city, version and two tokens for the request,
 * plus the lock itself under "value".
 */
package com.jalrarix.gjlibrary.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.igoplus.locker.GoPlusBleCallback;
import cn.igoplus.locker.GoPlusManager;

import com.blankj.utilcode.util.SizeUtils;
import com.jalrarix.gjlibrary.R;
import com.jalrarix.gjlibrary.bean.LockListResponse;
import com.jalrarix.gjlibrary.impl.LockImpl;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.basefrag.BaseFragment;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

import java.util.HashMap;

public class LockDetailFragment extends BaseFragment {

    ImageView iv_lockdetail_powerprocess;
    View view_lockdetail_powerprocess;
    TextView tv_lockdetail_power;
    Button btn_lockdetail_open;
    GoPlusManager mGoPlusManager;
    LockListResponse response;
    Button btn_lockdetail_phone;
    /**
     * LockAuthCodeObserver sets this on subscribe and the dismiss listener it installs nulls it,
     * so null means no dialog is up.
     */
    NetworkLoadingDialog loadingDialog;

    /**
     * Requested before each unlock attempt, and only the grant callback moves on toward unlocking.
     */
    String[] permissions=new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE};

    String[] permissionsPhone=new String[] {
            Manifest.permission.CALL_PHONE};

    /**
     * Nothing is loaded here; all setup is done in initParams from the arguments.
     */
    @Override
    public void loadData() {

    }

    /**
     * Packs the request values and the selected lock into the arguments, which initParams,
     * getAuthCode and onActivityResult read later. The fragment therefore works only when it is
     * created through this factory.
     */
    public static LockDetailFragment getInstance(String city, String version, String accestoken, String userToken, LockListResponse response) {
        LockDetailFragment fragment=new LockDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putString("city", city);
        bundle.putString("version", version);
        bundle.putString("access-token", accestoken);
        bundle.putString("user_token", userToken);
        bundle.putSerializable("value", response);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        iv_lockdetail_powerprocess=view.findViewById(R.id.iv_lockdetail_powerprocess);
        view_lockdetail_powerprocess=view.findViewById(R.id.view_lockdetail_powerprocess);
        tv_lockdetail_power=view.findViewById(R.id.tv_lockdetail_power);
        btn_lockdetail_open=view.findViewById(R.id.btn_lockdetail_open);
        btn_lockdetail_phone=view.findViewById(R.id.btn_lockdetail_phone);

        // The shared manager is initialised with the application context on each view setup, and
        // the same instance later runs openLock.
        mGoPlusManager= GoPlusManager.getInstance();
        mGoPlusManager.init(getActivity().getApplicationContext());

        // The lock must be present in the arguments, because every later use of response assumes
        // it is non-null.
        response= (LockListResponse) getArguments().getSerializable("value");

        btn_lockdetail_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                checkBLEState();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_lockdetail_power.setText(response.getPower()+"%");
        // Uses the same three bands as the list rows. For example, power 45 gives the partial icon
        // and a bar 45% as wide as 19dp, while power 20 gives the red empty icon.
        if (response.getPower()>90) {
            iv_lockdetail_powerprocess.setVisibility(View.VISIBLE);
            view_lockdetail_powerprocess.setVisibility(View.GONE);
            iv_lockdetail_powerprocess.setImageResource(R.mipmap.ic_locklist_full);
            tv_lockdetail_power.setTextColor(Color.parseColor("#666666"));
        }
        else if (response.getPower()<=20) {
            iv_lockdetail_powerprocess.setVisibility(View.VISIBLE);
            view_lockdetail_powerprocess.setVisibility(View.GONE);
            iv_lockdetail_powerprocess.setImageResource(R.mipmap.ic_locklist_empty);
            tv_lockdetail_power.setTextColor(Color.parseColor("#ff3b30"));
        }
        else {
            iv_lockdetail_powerprocess.setVisibility(View.VISIBLE);
            view_lockdetail_powerprocess.setVisibility(View.VISIBLE);
            iv_lockdetail_powerprocess.setImageResource(R.mipmap.ic_locklist_process);
            // 设置具体值
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) view_lockdetail_powerprocess.getLayoutParams();
            if (layoutParams==null) {
                layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height= SizeUtils.dp2px(9);
            layoutParams.width= (int) (SizeUtils.dp2px(19)*(response.getPower()*1.0f/100));
            view_lockdetail_powerprocess.setLayoutParams(layoutParams);
            view_lockdetail_powerprocess.requestLayout();
            tv_lockdetail_power.setTextColor(Color.parseColor("#666666"));
        }

        btn_lockdetail_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ((BaseActivity) getActivity()).checkPermission(permissionsPhone, "请授予拨打电话权限", new BaseActivity.OnPermissionCheckedListener() {
                    @Override
                    public void grant() {
                        // ACTION_CALL dials at once, which is why CALL_PHONE is requested first.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
                    }

                    @Override
                    public void checked(boolean result) {

                    }

                    @Override
                    public void denied() {

                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int initViews() {
        return R.layout.fragment_lockdetail;
    }

    /**
     * 检查蓝牙环境
     */
    private void checkBLEState() {
        // 检查权限
        ((BaseActivity) getActivity()).checkPermission(permissions, "请开启定位权限以打开门锁", new BaseActivity.OnPermissionCheckedListener() {
            @Override
            public void grant() {
                // Below API 23 the GPS check is skipped and the code is fetched straight away.
                if (23<=Build.VERSION.SDK_INT) {
                    if(isGpsEnabled()){
                        getAuthCode();
                    }else{
                        Toast.makeText(getActivity(), "请打开GPS开关", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 1111 ties the return from settings to onActivityResult,
                        // which checks GPS again.
                        startActivityForResult(intent, 1111);
                    }
                } else {
                    getAuthCode();
                }
            }

            @Override
            public void checked(boolean result) {

            }

            @Override
            public void denied() {

            }
        });
    }

    /**
     * 获取AuthCode
     */
    private void getAuthCode() {
        HashMap<String, String> maps=new HashMap<>();
        maps.put("city", getArguments().getString("city"));
        maps.put("lock_no", response.getLock_no());
        // The body holds the city and this lock's number, while version and both tokens go as
        // separate arguments. The observer shows the dialog and calls open with the returned code.
        retrofit.create(LockImpl.class).getAuthCode(getArguments().getString("version"),
                getArguments().getString("access-token"),
                getArguments().getString("user_token"), maps)
                .compose(Retrofit2Utils.background())
                .subscribe(new LockAuthCodeObserver(this));
    }

    /**
     * 尝试打开门锁
     */
    void open(String authcode) {
        // The callback's second string is shown as a toast, and posting through runOnUiThread
        // keeps the toast and dialog calls on the main thread.
        mGoPlusManager.openLock(getActivity(), authcode, new GoPlusBleCallback() {
            @Override
            public void onCode(String s, String s1) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), s1, Toast.LENGTH_SHORT).show();
                        // 操作完成的情况下，暂停加载
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the user returns from location settings, the auth code is fetched
        // only if GPS is now on; otherwise the host activity finishes.
        if(requestCode==1111){
            if(isGpsEnabled()){
                getAuthCode();
            }else{
                getActivity().finish();
            }
        }
    }

    /**
     *  判断是否开启GPS
     */
    private boolean isGpsEnabled() {
        // Only the GPS provider is checked, so network-based location being on does not count.
        LocationManager locationManager = ((LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
        boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpenGPS;
    }
}
