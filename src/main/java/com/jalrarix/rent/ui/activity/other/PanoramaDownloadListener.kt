/*
 * Download callbacks for one panorama. On success the file is decoded and the bitmap is handed to
 * the main thread for display. Every failure is routed to the main thread as a failure action.
 */
package com.jalrarix.rent.ui.activity.other

import com.blankj.utilcode.util.ImageUtils
import com.jalrarix.rent.bean.HouseDetailModel
import com.jalrarix.rent.framework.utils.mainThread
import com.jalrarix.rent.utils.FileDownloadUtils

class PanoramaDownloadListener(internal val activity: PanoramaActivity, internal val data: HouseDetailModel.PanoramaEntity): FileDownloadUtils.FileDownloadListener {
    /**
     * Progress is ignored, so no indicator is updated during the download.
     */
    override fun onUpdateProgress(progress: Int, bytesRead: Long, contentLength: Long) {

    }

    override fun onDownloadSuccess(filePath: String) {
        val bitmap = ImageUtils.getBitmap(filePath)
        // A downloaded file that doesn't decode is handled the same as a failed download.
        if (bitmap == null) {
            onDownloadError()
            return
        }
        mainThread(PanoramaShowDownloadedAction(this, bitmap))
    }

    override fun onDownloadError() {
        mainThread(PanoramaDownloadFailedAction(this))
    }
}
