/*
 * Plain holder for one public chat row; AutoPollAdapter binds its views.
 */
package cn.fenlador.core.main.publicchat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PublicChatViewHolder(view: View) : RecyclerView.ViewHolder(view)
