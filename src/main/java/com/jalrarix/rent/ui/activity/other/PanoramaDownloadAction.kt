/*
 * Loads one panorama image. A cached file is reused if it decodes; otherwise the image is
 * downloaded to the same path. The bitmap is then shown on the main thread. The download Call is
 * stored in activity.mCall, and the activity's download listener handles both success and failure.
 */
package com.jalrarix.rent.ui.activity.other

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ImageUtils
import com.jalrarix.rent.bean.HouseDetailModel
import com.jalrarix.rent.framework.utils.mainThread
import com.jalrarix.rent.utils.FileDownloadUtils
import com.renyu.commonlibrary.params.InitParams

import java.io.File

class PanoramaDownloadAction(
        internal val activity: PanoramaActivity,
        internal val data: HouseDetailModel.PanoramaEntity
): () -> Unit {
    override fun invoke() {
        // Resized, recompressed image URL; cached locally under its MD5
        val file = "${data.pic}?x-oss-process=image/quality,q_95/resize,w_2200"
        // The cache file is named by the MD5 of the whole URL, query included, so a different
        // quality or width produces a different file.
        val fileName = EncryptUtils.encryptMD5ToString(file)
        val imageFile = File("${InitParams.IMAGE_PATH}${File.separator}$fileName")
        if (imageFile.exists()) {
            val bitmap = ImageUtils.getBitmap(imageFile)
            // A cached file that fails to decode is deleted and downloaded again to the same path.
            if (null == bitmap) {
                imageFile.delete()
                activity.mCall = FileDownloadUtils.instance().downloadFile(file, imageFile, activity.downloadListener(data))
            }
            else {
                // A cache hit that decodes is shown through PanoramaShowBitmapAction on the main
                // thread, without any network call.
                mainThread(PanoramaShowBitmapAction(this, bitmap))
            }
        }
        else {
            activity.mCall = FileDownloadUtils.instance().downloadFile(file, imageFile, activity.downloadListener(data))
        }
    }
}
