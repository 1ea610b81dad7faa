/*
 * Hosts the music screens in one activity: initView installs the nav_music graph on the
 * fragment_root navigation host, and the Up action goes to that same controller.
 */
package com.fenlador.music

import android.content.Context
import android.content.Intent
import androidx.navigation.findNavController
import cn.fenlador.baselib.baseui.BaseActivity

class MusicHostActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.music_activity_host

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            // With a null context nothing is started.
            context?.startActivity(Intent(context, MusicHostActivity::class.java))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.fragment_root).navigateUp()
    }

    override fun initView() {
        findNavController(R.id.fragment_root).setGraph(R.xml.nav_music)
    }
}
