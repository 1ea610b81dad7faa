/*
 * Navigates from the local list to the remote screen; the fragment's add button uses it.
 */
package com.fenlador.music.local

import android.view.View
import androidx.navigation.Navigation
import com.fenlador.music.R

internal object ToRemoteClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigate(R.id.action_local_to_remote)
    }
}
