package com.jalrarix.rent.ui.fragment;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jalrarix.rent.bean.UpdateModel;
import com.jalrarix.rent.params.CommonParams;
import com.renyu.commonlibrary.commonutils.ACache;

/**
 * Offers a new version. Showing it records the day (ACache lastupdate), so that an optional update
 * is offered once a day. "Update" hands the APK to the system download manager, whose notification
 * opens the installer when done. A forced update cannot be dismissed; otherwise the listener runs
 * when the dialog goes away.
 */
public class AppUpdateDialogFragment extends DialogFragment {
    private UpdateModel mModel;
    private OnDismissListener mListener;

    /**
     * @param id not needed: the download manager numbers its own notification
     */
    public static AppUpdateDialogFragment getInstance(UpdateModel model, int id) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        fragment.setCancelable(model.getForced() == 0);
        return fragment;
    }

    public void setListener(OnDismissListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mModel = (UpdateModel) getArguments().getSerializable("model");
        ACache.get(getActivity().getApplicationContext()).put(CommonParams.LASTUPDATE, String.valueOf(System.currentTimeMillis()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + mModel.getVersion())
                .setMessage(mModel.getContent())
                .setPositiveButton("立即更新", null);
        if (mModel.getForced() == 0) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            v.setEnabled(false);
            download(getActivity().getApplicationContext());
            if (mModel.getForced() == 0) {
                dismiss();
            }
        });
    }

    private void download(Context context) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mModel.getUrl()))
                .setTitle(mModel.getNotificationTitle())
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, null, "aizuna_" + mModel.getVersion() + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
