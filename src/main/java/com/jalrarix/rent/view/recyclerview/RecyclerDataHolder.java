/*
 * Wraps one item's data of type T and links it to a layout resource for a RecyclerView. The layout
 * id serves as both the inflated layout and the view type. Subclasses supply the layout id, create
 * the ViewHolder and bind data into it. A bound flag is cleared whenever the data is replaced.
 */
package com.jalrarix.rent.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * 该类是封装结构
 * 构造函数需要传入泛型,来灵活定制Item的数据结构
 * 其中包含了组装RecyclerView Item的方法
 * onBindViewHolder中需要实现数据绑定
 * onCreateViewHolder中实现对数据的获取和样式的绑定
 * <p>
 * 数据源的改变,只需调用updateData
 */
public abstract class RecyclerDataHolder<T> {
    /**
     * 数据对象
     */
    private T mData = null;
    /**
     * Comes from Object.hashCode, so it identifies this holder instance rather than its data, and
     * updateData leaves it unchanged.
     */
    private int mId;
    /**
     * Package-private; updateData and resetBindView clear it so the item counts as not yet bound.
     */
    boolean mHasBindView = false;


    public RecyclerDataHolder(T data) {
        mData = data;
        mId = super.hashCode();
    }

    public int getId() {
        return mId;
    }

    /**
     * 填充layout
     *
     * @param parent
     * @return
     */
    public View inflateContentView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches item views itself; passing
        // parent still supplies its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public int getType() {
        // Holders sharing a layout resource report the same view type.
        return getLayoutId();
    }

    /**
     * 获取数据对象
     *
     * @return
     */

    public T getData() {
        return mData;
    }

    /**
     * 更新数据对象，并重置绑定状态
     *
     * @param data
     * @return
     */

    public RecyclerDataHolder updateData(T data) {
        this.mData = data;
        mHasBindView = false;
        return this;
    }

    public void resetBindView() {
        mHasBindView = false;
    }

    protected boolean isSingleBindView() {
        return false;
    }

    /**
     * Item 的layoutId
     *
     * @return
     */
    public abstract int getLayoutId();


    /**
     * 是否显示滑动删除的按钮，默认显示
     *
     * @return
     */
    public boolean needSwipeMenu() {
        return true;
    }

    /**
     * 用于绑定数据
     *
     * @param context
     * @param position
     * @param viewHolder
     */
    public abstract void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder viewHolder,T data);

    /**
     * 构造CustomViewHolder
     *
     * @param itemView
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType);

}
