/*
 * Lets the user edit the current room's name, announcement and welcome message, plus two extra
 * switches for some templates. initView fills the form from the cached notice and again from a
 * fresh server reply, and each fill stores the loaded values as the baseline. onSave builds new
 * values from the form and compares all five with that baseline. It calls
 * ChatRoomManager.updateRoomInfo and finishes only when at least one value differs. Each fill
 * first checks that the user is still in the room, and closes the screen if not.
 */
package cn.fenlador.chatroom.ui.tool;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.entity.ChatRoomNoticeModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.util.LengthLimitFilter;
import cn.fenlador.chatroom.widget.LimitedEditText;

import com.suke.widget.SwitchButton;

public class EditRoomInfoActivity extends BaseActivity {
  @BindView(4051) EditText mEdtRoomTitle;
  @BindView(4057) LimitedEditText mEdtNotice;
  @BindView(4061) LimitedEditText mEdtWelcome;
  @BindView(4304) View layoutOtherSettings;
  @BindView(4311) View layoutUpSeatType;
  @BindView(4644) SwitchButton switchUpSeatType;
  @BindView(4645) SwitchButton switchUserSendMessageInterval;

  /**
   * Baseline values set by applyRoomInfo and compared against the form in onSave.
   */
  String roomName, announcement, welcomeMessage, upSeatType, sendMessageTimeGap;

  public static void start(Context context) {
    Intent intent = new Intent(context, EditRoomInfoActivity.class);

    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_edit_room_info;
  }

  @Override
  protected boolean fullScreen() {
    return false;
  }

  @Override
  protected void initView() {
    ChatRoomNoticeModel noticeModel = ChatRoomManager.getInstance().getNotice();
    if (noticeModel != null) {
      applyRoomInfo(noticeModel);
    }

    // The reply may arrive after the cached fill; applying it again resets both the form and the
    // baseline, replacing anything typed in between.
    register(ChatRoomApi.getChatroomAnnouncement(ChatRoomHelper.getChatroomId())
      .subscribeWith(new ApiSubscriber<ChatRoomNoticeModel>() {
        @Override
        public void onNext(ChatRoomNoticeModel noticeModel) {
          if (noticeModel == null) {
            return;
          }

          ChatRoomManager.getInstance().setNotice(noticeModel);
          applyRoomInfo(noticeModel);
        }
      }));
  }

  @OnClick(3884)
  public void onBackClicked() {
    onBackPressed();
  }

  @OnClick(3902)
  public void onSave() {
    // Nothing is sent until the room info has been loaded into the form.
    if (roomName == null) {
      return;
    }
    RoomTemplate template = ChatRoomManager.getInstance().getTemplate();

    String newRoomName = mEdtRoomTitle.getText().toString().trim();
    String newAnnouncement = mEdtNotice.getContent().trim();
    String newWelcomeMessage  = mEdtWelcome.getContent().trim();
    // For templates without the extra settings this is fixed at "1"; otherwise a checked switch
    // maps to "2" and an unchecked one to "1".
    String newUpSeatType = supportsOtherSettings(template) && switchUpSeatType.isChecked() ? "2" : "1";
    // Without the extra settings the loaded gap is passed back as-is, so it never counts as a
    // change; with them the switch maps to "1" or "-1".
    String newSendMessageTimeGap = supportsOtherSettings(template)
      ? switchUserSendMessageInterval.isChecked() ? "1" : "-1"
      : sendMessageTimeGap;

    // TextUtils.equals treats two nulls as equal, so an unset value matches an unset baseline.
    if (TextUtils.equals(newRoomName, roomName)
          && TextUtils.equals(newAnnouncement, announcement)
          && TextUtils.equals(newWelcomeMessage, welcomeMessage)
          && TextUtils.equals(newUpSeatType, upSeatType)
          && TextUtils.equals(newSendMessageTimeGap, sendMessageTimeGap)
      ) {
      ToastUtil.show("您没有修改任何内容哦");
      return;
    }

    // All five values are sent, including unchanged ones.
    ChatRoomManager.getInstance().updateRoomInfo(newRoomName, newAnnouncement, newWelcomeMessage, newUpSeatType, newSendMessageTimeGap);
    finish();
  }

  private void applyRoomInfo(ChatRoomNoticeModel noticeModel) {
    // Checked on every fill, including the late network reply, so the screen closes if the user
    // has left the room meanwhile.
    if (!ChatRoomHelper.isInRoom()) {
      finish();
      return;
    }

    ChatRoomCreateModel createModel = ChatRoomHelper.getRoomInfo();
    RoomTemplate template = ChatRoomManager.getInstance().getTemplate();

    upSeatType = ChatRoomManager.getInstance().getUpSeatType();
    roomName = createModel.RoomName;
    announcement = noticeModel.Announcement;
    welcomeMessage = noticeModel.WelcomeMessage;
    sendMessageTimeGap = createModel.SendMessageTimeGap;

    // setFilters replaces any filters already on the title field with this single
    // LengthLimitFilter built from 2 * 22 = 44.
    InputFilter lengthFilter = new LengthLimitFilter(2 * 22);
    mEdtRoomTitle.setFilters(new InputFilter[] { lengthFilter });
    mEdtRoomTitle.setText(roomName);
    mEdtNotice.setContent(announcement);
    mEdtWelcome.setContent(welcomeMessage);
    // Puts the cursor after the loaded name.
    mEdtRoomTitle.setSelection(createModel.RoomName.length());

    if (supportsOtherSettings(template)) {
      layoutOtherSettings.setVisibility(View.VISIBLE);
      switchUpSeatType.setChecked(TextUtils.equals("2", upSeatType));

      // Any numeric gap above zero turns the switch on: e.g. "3" is on, while "0" and "-1" are
      // off. A null or unparseable value lands in the catch and leaves the switch off.
      boolean isOpenSpeaking = false;
      try {
        isOpenSpeaking = Float.parseFloat(sendMessageTimeGap) > 0;
      } catch (Exception ignored) { }
      switchUserSendMessageInterval.setChecked(isOpenSpeaking);
    }
    else {
      layoutOtherSettings.setVisibility(View.GONE);
    }
  }

  /**
   * Only the Play, Blind_Date and Emotion templates show and save the two extra switches.
   */
  private boolean supportsOtherSettings(RoomTemplate template) {
    return template == RoomTemplate.Play || template == RoomTemplate.Blind_Date || template == RoomTemplate.Emotion;
  }
}
