// Stand-in for renyu CommonLibrary's ActionSheetFragment: a bottom sheet of choices, as a list or an icon grid, with a cancel row.
package com.renyu.commonlibrary.views.actionsheet;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetFragment extends DialogFragment {
    public enum CHOICE {
        ITEM, GRID
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private CHOICE choice = CHOICE.ITEM;
    private String title;
    private String[] items;
    private int[] icons;
    private OnItemClickListener itemClickListener;
    private OnCancelListener cancelListener;

    public static ActionSheetFragment build() {
        return new ActionSheetFragment();
    }

    public ActionSheetFragment setChoice(CHOICE choice) {
        this.choice = choice;
        return this;
    }

    public ActionSheetFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetFragment setItems(String[] items, OnItemClickListener listener) {
        this.items = items;
        this.itemClickListener = listener;
        return this;
    }

    public ActionSheetFragment setGridItems(String[] items, int[] icons, OnItemClickListener listener) {
        this.icons = icons;
        return setItems(items, listener);
    }

    public ActionSheetFragment setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public void show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    private TextView row(String text, int color) {
        float dp = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, (int) (14 * dp), 0, (int) (14 * dp));
        return view;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            layout.addView(row(title, Color.parseColor("#999999")));
        }
        ViewGroup choices = layout;
        if (choice == CHOICE.GRID) {
            GridLayout grid = new GridLayout(getActivity());
            grid.setColumnCount(4);
            layout.addView(grid);
            choices = grid;
        }
        for (int i = 0; i < items.length; i++) {
            TextView item = row(items[i], Color.parseColor("#333333"));
            if (choice == CHOICE.GRID) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                lp.width = 0;
                item.setLayoutParams(lp);
            }
            final int position = i;
            item.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                itemClickListener.onItemClick(position);
            });
            choices.addView(item);
        }
        TextView cancel = row("取消", Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        layout.addView(cancel);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
