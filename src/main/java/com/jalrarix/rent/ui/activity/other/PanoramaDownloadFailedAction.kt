/*
 * Main-thread action for a failed panorama download. It hides the activity's loading indicator and
 * shows a short failure toast.
 */
package com.jalrarix.rent.ui.activity.other

import com.blankj.utilcode.util.ToastUtils

class PanoramaDownloadFailedAction(
        private val listener: PanoramaDownloadListener
): () -> Unit {
    override fun invoke() {
        listener.activity.hideLoading()
        ToastUtils.showShort("加载失败")
    }
}
