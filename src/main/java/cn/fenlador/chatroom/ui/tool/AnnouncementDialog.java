/*
 * Shows the chat room announcement in a scrollable text view. initView first renders any notice
 * cached in ChatRoomManager, then requests the announcement for the current chatroom id. A
 * non-null reply replaces the cache and re-renders, so the cached text shows until the fresh one
 * arrives.
 */
package cn.fenlador.chatroom.ui.tool;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.ChatRoomNoticeModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;

public class AnnouncementDialog extends BaseDialogFragment {
  @BindView(4708) TextView tvContent;

  private void showAnnouncement(String announcement) {
    // A null or empty announcement shows a placeholder string instead; the scrolling movement
    // method lets long text scroll inside the view.
    tvContent.setText(TextUtils.isEmpty(announcement) ? ResourceUtils.getString(R.string.tip_no_announcement) : announcement);
    tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
  }

  public static AnnouncementDialog newInstance() {
    return new AnnouncementDialog();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_announcement;
  }

  @Override
  protected void initView() {
    ChatRoomNoticeModel model = ChatRoomManager.getInstance().getNotice();
    if (model != null) {
      showAnnouncement(model.Announcement);
    }

    register(ChatRoomApi.getChatroomAnnouncement(ChatRoomHelper.getChatroomId())
      .subscribeWith(new ApiSubscriber<ChatRoomNoticeModel>() {
        @Override
        public void onNext(ChatRoomNoticeModel model) {
          // A null reply leaves both the cache and the shown text as they were.
          if (model == null) {
            return;
          }

          ChatRoomManager.getInstance().setNotice(model);
          showAnnouncement(model.Announcement);
        }
      }));
  }
}
