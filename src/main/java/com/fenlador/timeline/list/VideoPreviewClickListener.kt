/*
 * Opens the video preview route through ARouter when a timeline video is tapped. It passes the
 * video URL and a preview-only flag, and navigates using the holder's context.
 */
package com.fenlador.timeline.list

import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.timeline.data.VideoInfo
import com.fenlador.ui.baseadapter.BaseViewHolder

internal class VideoPreviewClickListener(private val info: VideoInfo, layout: FrameLayout, private val holder: BaseViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        ARouter.getInstance().build("/album/preview/video")
                .withString("videoPath", info.VideoUrl)
                .withBoolean("previewOnly", true)
                .navigation(holder.context)
    }

}
