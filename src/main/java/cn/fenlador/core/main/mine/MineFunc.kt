/*
 * One grid cell: the icon source handed to ImageLoader, its title, and the action run when it is
 * tapped.
 */
package cn.fenlador.core.main.mine

import android.view.View

data class MineFunc(
        val iconRes: Any,
        val funcTitle: String,
        val clickListener: View.OnClickListener
)
