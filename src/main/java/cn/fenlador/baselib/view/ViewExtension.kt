package cn.fenlador.baselib.view

import android.view.View

/**
 * Returns a new two-element array with the view's x and y position on screen.
 */
fun View.getLocationOnScreen(): IntArray {
    val point = IntArray(2)
    getLocationOnScreen(point)

    return point
}
