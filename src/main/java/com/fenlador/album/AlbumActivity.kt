/*
 * The album's routed entry screen. It receives the media type through ARouter injection and stores
 * it in an activity-scoped AlbumViewModel. It then hosts AlbumFragment in fl_root, and the
 * fragment reads the type back from that same ViewModel.
 */
package com.fenlador.album

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/album/entry")
class AlbumActivity: BaseActivity() {

    private lateinit var viewModel:AlbumViewModel

    // 1: images, 2: videos
    @Autowired
    @JvmField
    var mediaType:Int = 1

    override fun getLayoutResId(): Int =R.layout.activity_album

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that mediaType holds the routed value before
        // base setup runs. Without it, the field keeps its default of 1.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)
        viewModel.mediaType = mediaType
        ActivityUtils.replaceFragment(supportFragmentManager,AlbumFragment(),R.id.fl_root)
    }

}
