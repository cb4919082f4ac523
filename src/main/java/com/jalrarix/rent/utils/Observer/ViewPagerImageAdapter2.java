/*
 * ViewPager adapter that shows a list of images, each page a Fresco drawee loading the item's URL
 * with animations autoplayed, plus an overlay icon shown only for items of type 1. Pages removed
 * by destroyItem go into a pool, and instantiateItem reuses a pooled view before inflating a new
 * layout. A click on a page's image passes that page's item to the registered listener.
 */
package com.jalrarix.rent.utils.Observer;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerImageAdapter2 extends PagerAdapter {
    private List<SimpleImage> mData;
    /**
     * Pool of detached page views; 2 is only the initial capacity, and it grows with each distinct
     * destroyed view.
     */
    private final ArrayList<View> mCachedViews = new ArrayList<>(2);
    private onItemImageClick mListener;

    public void setListener(onItemImageClick mListener) {
        this.mListener = mListener;
    }

    public interface onItemImageClick {
        void onItemClick(SimpleImage model);
    }

    public ViewPagerImageAdapter2(List<SimpleImage> mData) {
        this.mData = mData;
    }

    /**
     * Only swaps the list reference; the pager sees the new count only after notifyDataSetChanged
     * is called.
     */
    public void setItems(List<SimpleImage> items) {
        this.mData = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, final int position) {
        View convertView;
        // A reused view has its previous controller cleared when the new url is null.
        if (mCachedViews.size() > 0) {
            // Takes the oldest pooled view; when mData is set, its click listener, controller and
            // overlay visibility are all overwritten below.
            convertView = mCachedViews.get(0);
            mCachedViews.remove(0);
        } else {
            convertView = View.inflate(container.getContext(), R.layout.vp_image_3d_item, null);
        }
        ImageView ivShow = convertView.findViewById(R.id.iv_3d);
        SimpleDraweeView draweeView = convertView.findViewById(R.id.simple_view);
        if (mData!=null) {
            String url = mData.get(position).getUrl();
            // The lambda reads mData at click time, so after setItems the position is looked up in
            // the new list.
            draweeView.setOnClickListener(v -> {
                if (mListener!=null){
                    mListener.onItemClick(mData.get(position));
                }
            });
            if (url != null) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        //自动播放动图
                        .setAutoPlayAnimations(true)
                        .build();
                draweeView.setController(mDraweeController);
            } else {
                draweeView.setController(null);
            }
            // Type 1 shows the iv_3d overlay and any other value hides it, which also resets the
            // state left on a reused view.
            if (mData.get(position).type==1) {
                ivShow.setVisibility(View.VISIBLE);
            } else {
                ivShow.setVisibility(View.GONE);
            }
        }
        // Added on each call at match-parent size, since destroyItem removes the view from the
        // container.
        container.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The contains check keeps one view from being pooled twice if destroyItem runs again for
        // it.
        if (!mCachedViews.contains(view)) {
            mCachedViews.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the View itself, which is the object instantiateItem returns.
        return view == object;
    }

    /**
     * 图片基本类
     * type 1 表示 3d
     */
    public static class SimpleImage {
        private String url;
        private int type;

        public SimpleImage(String url, int type) {
            this.url = url;
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        /**
         * Two images with non-empty URLs are equal when the URLs match, e.g. the same url with
         * types 0 and 1 is equal; if either URL is null or empty it falls back to identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SimpleImage) {
                String url = ((SimpleImage) obj).url;
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(this.url)) {
                    return super.equals(obj);
                }
                return this.url.equals(url);
            }
            return super.equals(obj);
        }

    }
}
