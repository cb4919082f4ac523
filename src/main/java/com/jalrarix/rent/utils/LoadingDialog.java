/*
 * A dialog fragment with two ways to build its view: a caller-supplied layout handed to
 * OnDialogCreate, or a built-in column with a spinner, a text and up to two buttons. For the
 * built-in view, the state lives in the loading, text, posText and negText fields. The factories
 * and setState write these fields, and refresh copies them onto the views. refresh does nothing
 * until the views exist, so state set before showing is applied in onCreateView. setState clears
 * both button texts, so turning a question into loading or a message also hides its buttons.
 */
package com.jalrarix.rent.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Consumer;

/**
 * The app's dialog: a loading spinner that can turn into a message, a question with two buttons,
 * a message with one button, or a custom layout. The back key cancels it (cancel listener);
 * setFinish, the timed close after setTextSuccessWithClose and the single button close it and
 * call the dismiss listener.
 */
public class LoadingDialog extends DialogFragment {
    private static final String LOADING_TEXT = "加载中...";
    /**
     * Milliseconds between setTextSuccessWithClose showing its text and the timed close.
     */
    private static final long CLOSE_DELAY = 1500;

    /**
     * Set only by show(FragmentActivity); TimedClose skips the close while it is null, so a dialog
     * shown another way is not closed by the timer.
     */
    FragmentManager manager;
    OnDialogDismissListener onDialogDismissListener;
    private OnDialogCancel onDialogCancelListener;
    private OnDialogPosListener onDialogPosListener;
    private OnDialogNegListener onDialogNegListener;
    /**
     * Set only for a custom layout, to its inflated root, so callers can find their views in it.
     */
    public View customerView;

    private int layoutId;
    private OnDialogCreate onDialogCreate;
    private boolean loading;
    private String text;
    private String posText;
    private String negText;

    private ProgressBar progressBar;
    private TextView textView;
    private Button posButton;
    private Button negButton;

    /**
     * Starts as a spinner with the loading text and no buttons, since both button texts stay null.
     */
    public static LoadingDialog getInstance(int type) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.loading = true;
        dialog.text = LOADING_TEXT;
        return dialog;
    }

    /**
     * A non-null onDialogCreate is what selects the custom layout in onCreateView; with null, the
     * built-in view shows with nothing in it.
     */
    public static LoadingDialog getInstance(int layoutId, OnDialogCreate onDialogCreate) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.layoutId = layoutId;
        dialog.onDialogCreate = onDialogCreate;
        return dialog;
    }

    /**
     * Builds the one-button message and then adds the negative text, so both buttons show.
     */
    public static LoadingDialog getInstance_NoCloseChoice(String text, String posText, String negText) {
        LoadingDialog dialog = getInstance_TextCommit(text, posText);
        dialog.negText = negText;
        return dialog;
    }

    public static LoadingDialog getInstance_TextCommit(String text, String posText) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.text = text;
        dialog.posText = posText;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies to both layouts; the back key still cancels, because the dialog stays
        // cancelable.
        getDialog().setCanceledOnTouchOutside(false);
        if (onDialogCreate != null) {
            customerView = inflater.inflate(layoutId, container, false);
            onDialogCreate.create(customerView);
            return customerView;
        }
        Context context = getActivity();
        int padding = SizeUtils.dp2px(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(SizeUtils.dp2px(120));
        progressBar = new ProgressBar(context);
        root.addView(progressBar);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(16);
        textView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(textView);
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it sits left of the positive one in the
        // horizontal row.
        negButton = new Button(context);
        negButton.setOnClickListener(v -> onNegClick());
        buttons.addView(negButton);
        posButton = new Button(context);
        posButton.setOnClickListener(v -> onPosClick());
        buttons.addView(posButton);
        root.addView(buttons);
        refresh();
        return root;
    }

    private void refresh() {
        // Before onCreateView, and always with a custom layout, these views are null, and the
        // fields hold the state for later.
        if (textView == null) {
            return;
        }
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        posButton.setText(posText);
        // A null text hides its button, while an empty text shows a blank button.
        posButton.setVisibility(posText == null ? View.GONE : View.VISIBLE);
        negButton.setText(negText);
        negButton.setVisibility(negText == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Without a listener, the positive button closes through setFinish, so the dismiss listener
     * runs.
     */
    private void onPosClick() {
        if (onDialogPosListener != null) {
            onDialogPosListener.onDialogPos();
        } else {
            setFinish();
        }
    }

    /**
     * Without a listener, the negative button closes the dialog and then calls onCancel by hand,
     * so the cancel listener runs just as it does for the back key.
     */
    private void onNegClick() {
        if (onDialogNegListener != null) {
            onDialogNegListener.onDialogNeg();
        } else {
            dismissDialog();
            onCancel(getDialog());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached from the back key and from onNegClick.
        super.onCancel(dialog);
        if (onDialogCancelListener != null) {
            onDialogCancelListener.onCancel();
        }
    }

    public void show(FragmentActivity activity) {
        manager = activity.getSupportFragmentManager();
        show(manager, getClass().getSimpleName());
    }

    void dismissDialog() {
        // Without a fragment manager the fragment is not attached, so there is nothing to dismiss;
        // dismissAllowingStateLoss also works after state has been saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Back to the spinner, e.g. when a question's answer starts a request.
     */
    public void setloading() {
        setState(true, LOADING_TEXT);
    }

    public void setTextSuccessWithOutClose(String text) {
        setState(false, text);
    }

    /**
     * Shows the text, then closes a moment later and calls the dismiss listener.
     */
    public void setTextSuccessWithClose(String text) {
        setState(false, text);
        // The timer emits once after CLOSE_DELAY, and observeOn moves the close back to the main
        // thread for the fragment transaction.
        Observable.timer(CLOSE_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimedClose(this));
    }

    /**
     * The dismiss listener runs even when the dialog was not attached and nothing was dismissed.
     */
    public void setFinish() {
        dismissDialog();
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDismiss();
        }
    }

    private void setState(boolean loading, String text) {
        this.loading = loading;
        this.text = text;
        // Every status change drops both buttons, and nothing in this class sets the button texts
        // again.
        posText = null;
        negText = null;
        refresh();
    }

    public void setOnDialogCancelListener(OnDialogCancel listener) {
        onDialogCancelListener = listener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        onDialogDismissListener = listener;
    }

    public void setOnDialogPosListener(OnDialogPosListener listener) {
        onDialogPosListener = listener;
    }

    public void setOnDialogNegListener(OnDialogNegListener listener) {
        onDialogNegListener = listener;
    }

    public interface OnDialogCreate {
        void create(View view);
    }

    public interface OnDialogCancel {
        void onCancel();
    }

    public interface OnDialogCancelListener extends OnDialogCancel {
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }

    public interface OnDialogPosListener {
        void onDialogPos();
    }

    public interface OnDialogNegListener {
        void onDialogNeg();
    }

    private static class TimedClose implements Consumer<Long> {
        final LoadingDialog dialog;

        TimedClose(LoadingDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * The tick value is unused. Without a manager, neither dismissal nor the listener runs.
         */
        public void accept(Long value) throws Exception {
            // Goes through dismissDialog, so a detached dialog is left alone, but the listener
            // still runs whenever manager is set.
            if(this.dialog.manager != null) {
                this.dialog.dismissDialog();
                if(this.dialog.onDialogDismissListener != null) {
                    this.dialog.onDialogDismissListener.onDismiss();
                }
            }

        }
    }
}
