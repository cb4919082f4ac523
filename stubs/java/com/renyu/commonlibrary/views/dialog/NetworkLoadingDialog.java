// Stand-in for renyu CommonLibrary's NetworkLoadingDialog: a spinner with a line of text while a request runs.
package com.renyu.commonlibrary.views.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class NetworkLoadingDialog extends DialogFragment {
    public interface OnDialogDismissListener {
        void onDismiss();
    }

    private OnDialogDismissListener dismissListener;
    private boolean closed;
    private ProgressBar progress;
    private TextView text;

    public static NetworkLoadingDialog getInstance() {
        return getInstance("加载中...");
    }

    public static NetworkLoadingDialog getInstance(String content) {
        NetworkLoadingDialog dialog = new NetworkLoadingDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * dp);
        layout.setBackground(bg);
        progress = new ProgressBar(getActivity());
        layout.addView(progress);
        text = new TextView(getActivity());
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * dp), 0, 0);
        text.setText(getArguments().getString("content"));
        layout.addView(text);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        return layout;
    }

    public void show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    public void close() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
        if (getDialog() == null) {
            onClosed();
        }
    }

    /**
     * Shows the text in place of the spinner, then closes.
     */
    public void closeWithText(String content) {
        if (text == null) {
            close();
            return;
        }
        progress.setVisibility(View.GONE);
        text.setText(content);
        new Handler(Looper.getMainLooper()).postDelayed(this::close, 1500);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onClosed();
    }

    private void onClosed() {
        if (!closed) {
            closed = true;
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }
}
