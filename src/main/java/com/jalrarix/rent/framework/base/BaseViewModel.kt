/*
 * Base view model that creates its repository lazily on first use and sends both the repository's
 * action states and its own into one private MutableLiveData, exposed read-only.
 */
package com.jalrarix.rent.framework.base

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.jalrarix.rent.framework.utils.mainThread

/**
 * A view model with one repository. The action states of both come out of actionState.
 */
abstract class BaseViewModel<R : BaseRepository> : ViewModel() {

    private val mActionState = MutableLiveData<ActionState>()

    val actionState: LiveData<ActionState>
        get() = mActionState

    protected val mRepository: R by lazy {
        // Wiring happens on the first read of mRepository, so any state the repository sends
        // before then is dropped because its mActionListener is still null.
        getRepository().apply { mActionListener = { mActionState.value = it } }
    }

    protected abstract fun getRepository(): R

    fun sendActionState(state: Int) {
        sendActionState(ActionState.obtain(state))
    }

    fun sendActionState(state: Int, message: String?) {
        sendActionState(ActionState.obtain(state).apply { this.message = message })
    }

    private fun sendActionState(state: ActionState) {
        // Sets value rather than calling postValue, so the hop to the main thread comes from
        // mainThread, and active observers run before this returns.
        mainThread { mActionState.value = state }
    }
}
