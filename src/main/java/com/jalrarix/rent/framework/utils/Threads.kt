package com.jalrarix.rent.framework.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

private val IO_EXECUTOR = Executors.newSingleThreadExecutor()
private val MAIN_HANDLER = Handler(Looper.getMainLooper())

/**
 * Runs the block on the one background thread, in the order given.
 */
fun ioThread(block: () -> Unit) {
    IO_EXECUTOR.execute(block)
}

/**
 * Runs the block on the main thread: at once when already there, else posted.
 */
fun mainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        MAIN_HANDLER.post(block)
    }
}
