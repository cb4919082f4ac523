/*
 * A top-level error callback that takes a Throwable and has an empty body.
 */
package com.jalrarix.rent.ui.activity.map

val doError: (Throwable) -> Unit = {
}
