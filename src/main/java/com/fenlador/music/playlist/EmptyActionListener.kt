/*
 * Click handler that opens MusicHostActivity with the stored view's context, ignoring the clicked
 * view.
 */
package com.fenlador.music.playlist

import android.view.View
import com.fenlador.music.MusicHostActivity

internal class EmptyActionListener(private val view: View) : View.OnClickListener {

    override fun onClick(v: View) {
        MusicHostActivity.start(view.context)
    }
}
