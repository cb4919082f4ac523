// Stand-in for renyu CommonLibrary's BaseActivity: lays out initViews(), binds ButterKnife, then
// initParams() and loadData(); asks for runtime permissions.
package com.renyu.commonlibrary.baseact;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.renyu.commonlibrary.network.OKHttpHelper;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import butterknife.ButterKnife;
import retrofit2.Retrofit;

public abstract class BaseActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 9000;

    public interface OnPermissionCheckedListener {
        /** Whether every permission was already granted when asked. */
        void checked(boolean result);

        void grant();

        void denied();
    }

    public Retrofit retrofit;
    public OKHttpHelper httpHelper;
    private OnPermissionCheckedListener permissionListener;
    private String deniedMessage;

    public abstract void initParams();

    public abstract int initViews();

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrofit = Retrofit2Utils.getBaseRetrofit();
        httpHelper = OKHttpHelper.getInstance();
        if (initViews() != 0) {
            setContentView(initViews());
            ButterKnife.bind(this);
        }
        initParams();
        loadData();
    }

    /**
     * Answers grant() at once when every permission is held, else asks for them and answers
     * grant() or, with the message shown, denied().
     */
    public void checkPermission(String[] permissions, String deniedMessage, OnPermissionCheckedListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        listener.checked(granted);
        if (granted) {
            listener.grant();
            return;
        }
        this.permissionListener = listener;
        this.deniedMessage = deniedMessage;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) {
            return;
        }
        OnPermissionCheckedListener listener = permissionListener;
        permissionListener = null;
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.grant();
        } else {
            if (!TextUtils.isEmpty(deniedMessage)) {
                Toast.makeText(this, deniedMessage, Toast.LENGTH_SHORT).show();
            }
            listener.denied();
        }
    }
}
