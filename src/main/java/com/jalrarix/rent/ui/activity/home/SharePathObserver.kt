/*
 * Forwards the path of each non-null File to the activity's initShare. Null values are ignored.
 */
package com.jalrarix.rent.ui.activity.home

import android.arch.lifecycle.Observer

import java.io.File

class SharePathObserver(private val activity: HouseDetails2Activity): Observer<File> {
    override fun onChanged(file: File?) {
        if (null != file) {
            activity.initShare(file.path)
        }
    }
}
