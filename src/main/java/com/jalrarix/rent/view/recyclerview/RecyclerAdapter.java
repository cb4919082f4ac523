package com.jalrarix.rent.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Adapter over a list of data holders: each row's view type, layout, view holder and binding come
 * from its holder. On a SwipeMenuRecyclerView it also gives rows whose holder wants one a swipe
 * menu.
 */
public class RecyclerAdapter<T extends RecyclerDataHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<T> mDataHolders = new ArrayList<>();
    private final SparseArray<T> mTypeHolders = new SparseArray<>();
    private final Map<RecyclerView.ViewHolder, T> mBound = new WeakHashMap<>();
    private RecyclerView mRecyclerView;
    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public RecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Raw, like setDataHolders, so Kotlin sees one read-write property (HomeFragment assigns it).
     */
    public List getDataHolders() {
        return mDataHolders;
    }

    /**
     * Replaces every row; null leaves the list empty.
     */
    public void setDataHolders(List holders) {
        mDataHolders.clear();
        if (holders != null) {
            mDataHolders.addAll(holders);
        }
        notifyDataSetChanged();
    }

    public void addDataHolder(T holder) {
        mDataHolders.add(holder);
        notifyItemInserted(mDataHolders.size() - 1);
    }

    public void addDataHolder(List holders) {
        int start = mDataHolders.size();
        mDataHolders.addAll(holders);
        notifyItemRangeInserted(start, holders.size());
    }

    public void removeDataHolder(int position) {
        mDataHolders.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDataHolders.size() - position);
    }

    @Override
    public int getItemCount() {
        return mDataHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        T holder = mDataHolders.get(position);
        mTypeHolders.put(holder.getType(), holder);
        return holder.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        T holder = mTypeHolders.get(viewType);
        return holder.onCreateViewHolder(holder.inflateContentView(parent), viewType);
    }

    /**
     * A holder that binds only once skips a rebind of the same view holder until updateData or
     * resetBindView.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        T holder = mDataHolders.get(position);
        if (holder.isSingleBindView() && holder.mHasBindView && mBound.get(viewHolder) == holder) {
            return;
        }
        holder.mHasBindView = true;
        mBound.put(viewHolder, holder);
        holder.onBindViewHolder(mContext, position, viewHolder, holder.getData());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
        applySwipeMenu();
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
        applySwipeMenu();
    }

    /**
     * The swipe list takes its menu settings only before it gets an adapter, so this one is set
     * again around them.
     */
    private void applySwipeMenu() {
        if (!(mRecyclerView instanceof SwipeMenuRecyclerView)) {
            return;
        }
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) mRecyclerView;
        recyclerView.setAdapter(null);
        if (mSwipeMenuCreator != null) {
            recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
                T holder = mTypeHolders.get(viewType);
                if (holder == null || holder.needSwipeMenu()) {
                    mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
                }
            });
        }
        if (mSwipeMenuItemClickListener != null) {
            recyclerView.setSwipeMenuItemClickListener(bridge -> {
                bridge.closeMenu();
                mSwipeMenuItemClickListener.onItemClick(bridge, bridge.getAdapterPosition(), bridge.getPosition(), bridge.getDirection());
            });
        }
        recyclerView.setAdapter(this);
    }

    public interface OnSwipeMenuItemClickListener {
        void onItemClick(SwipeMenuBridge closeable, int adapterPosition, int menuPosition, int direction);
    }
}
