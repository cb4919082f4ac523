/*
 * Toggles the house introduction between three lines and unlimited lines when the arrow is tapped,
 * and switches the arrow icon to match. The state is kept in a Ref.BooleanRef shared with
 * HouseIntroduceRunnable, so it persists from one click to the next.
 */
package com.jalrarix.rent.ui.activity.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jalrarix.rent.R

import kotlin.jvm.internal.Ref

class HouseIntroduceExpandListener(
        private val runnable: HouseIntroduceRunnable,
        private val expand: Ref.BooleanRef
): View.OnClickListener {
    override fun onClick(v: View?) {
        // True means the text is currently expanded, so this tap collapses it to 3 lines and shows
        // the down arrow.
        if (expand.element) {
            runnable.activity.findViewById<ImageView>(R.id.iv_house_introduce_expand).setImageResource(R.mipmap.img_btn_arrow_down)
            runnable.activity.findViewById<TextView>(R.id.house_detail_introduce).maxLines = 3
            expand.element = false
        }
        else {
            runnable.activity.findViewById<ImageView>(R.id.iv_house_introduce_expand).setImageResource(R.mipmap.img_btn_arrow_up)
            expand.element = true
            runnable.activity.findViewById<TextView>(R.id.house_detail_introduce).maxLines = Integer.MAX_VALUE
        }
    }
}
