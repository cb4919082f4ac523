/*
 * Installs the expand listener and sets its starting state from the introduction's line count.
 * lineCount is 0 until the TextView has been laid out, so this must run after layout.
 */
package com.jalrarix.rent.ui.activity.home

import android.widget.ImageView
import android.widget.TextView

import com.jalrarix.rent.R

import kotlin.jvm.internal.Ref

class HouseIntroduceRunnable(internal val activity: HouseDetails2Activity): Runnable {
    override fun run() {
        // Text shorter than 3 lines starts as expanded. For example, 2 lines gives true, so the
        // first tap sets maxLines to 3.
        val expand = activity.findViewById<TextView>(R.id.house_detail_introduce).lineCount < 3
        activity.findViewById<ImageView>(R.id.iv_house_introduce_expand)
                .setOnClickListener(HouseIntroduceExpandListener(this, Ref.BooleanRef().apply {
                    element = expand
                }))
    }
}
