/*
 * Main-thread action that shows a bitmap decoded from the cache, using the activity and entity
 * held by PanoramaDownloadAction.
 */
package com.jalrarix.rent.ui.activity.other

import android.graphics.Bitmap

class PanoramaShowBitmapAction(
        private val download: PanoramaDownloadAction,
        private val bitmap: Bitmap
): () -> Unit {
    override fun invoke() {
        download.activity.load(bitmap, download.data)
    }
}
