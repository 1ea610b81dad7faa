/*
 * Shows a seat's hat image, charm value and level name from a FriendShipHat. Both constructors
 * inflate the same layout into this view, and its child views are reached by synthetic ids.
 */
package cn.fenlador.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.FriendShipHat
import kotlinx.android.synthetic.main.view_simple_seat.view.*

class SimpleSeatView : FrameLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_simple_seat, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_simple_seat, this)
    }

    fun bindSeat(hat: FriendShipHat, isBoy: Boolean) {
        ImageLoader.displayImage(iv_hat, hat.hatSample)
        // Picks the boy or girl charm tag, which is set on the left of the charm text with no
        // drawables on the other sides.
        val charmDrawable = if (isBoy) {
            R.drawable.tag_charm_boy
        } else {
            R.drawable.tag_charm_girl
        }
        txv_charm.setCompoundDrawablesWithIntrinsicBounds(charmDrawable, 0, 0, 0)
        txv_charm.text = hat.charm
        txv_level.text = hat.levelName
    }
}
