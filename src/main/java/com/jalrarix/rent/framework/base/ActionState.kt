package com.jalrarix.rent.framework.base

/**
 * A step of a request that the screen shows: 3 loading, 4 done (message to show, if any),
 * 5 refresh started, 6 refresh done, 7 error.
 */
class ActionState(var state: Int) {
    var message: String? = null
    var error: Throwable? = null

    companion object {
        fun obtain(state: Int): ActionState = ActionState(state)
    }
}
