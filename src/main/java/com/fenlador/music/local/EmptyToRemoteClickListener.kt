/*
 * Navigates from the local list to the remote screen when the empty-state button is tapped.
 */
package com.fenlador.music.local

import android.view.View
import androidx.navigation.Navigation
import com.fenlador.music.R

internal object EmptyToRemoteClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigate(R.id.action_local_to_remote)
    }
}
