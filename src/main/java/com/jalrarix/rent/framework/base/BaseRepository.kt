package com.jalrarix.rent.framework.base

import com.jalrarix.rent.framework.utils.mainThread
import com.renyu.commonlibrary.network.Retrofit2Utils
import retrofit2.Retrofit

/**
 * Data source of a view model. Action states sent from any thread reach the view model on the main
 * thread, in the order sent.
 */
open class BaseRepository {

    protected val mRetrofit: Retrofit by lazy { Retrofit2Utils.getBaseRetrofit() }

    internal var mActionListener: ((ActionState) -> Unit)? = null

    fun sendActionState(state: Int) {
        sendActionState(ActionState.obtain(state))
    }

    fun sendActionState(state: Int, message: String?) {
        sendActionState(ActionState.obtain(state).apply { this.message = message })
    }

    fun sendActionState(state: ActionState) {
        mainThread { mActionListener?.invoke(state) }
    }
}
