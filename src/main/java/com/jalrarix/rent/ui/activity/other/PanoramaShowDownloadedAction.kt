/*
 * Main-thread action that shows a newly downloaded bitmap, using the activity and entity held by
 * its download listener.
 */
package com.jalrarix.rent.ui.activity.other

import android.graphics.Bitmap

class PanoramaShowDownloadedAction(
        private val listener: PanoramaDownloadListener,
        private val bitmap: Bitmap
): () -> Unit {
    override fun invoke() {
        listener.activity.load(bitmap, listener.data)
    }
}
