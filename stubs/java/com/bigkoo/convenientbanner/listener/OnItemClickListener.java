// Stand-in for ConvenientBanner's OnItemClickListener: the tapped page's position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
