/*
 * Callback for a row click, giving its position and data item.
 */
package com.jalrarix.rent.view.recyclerview.listener;

public interface RecycleViewCallBack<T> {

    void onItemClick(int position, T data);
}
