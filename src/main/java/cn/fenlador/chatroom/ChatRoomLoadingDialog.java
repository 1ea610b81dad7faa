/*
 * Runs the loading dialog that takes the user into a chat room, either by entering an existing one
 * or by creating one, and reports the result through EnterCallback. initData reads the arguments.
 * initView checks the IM login and then branches on enterType. Creation checks ownership, leaves
 * any current room and asks the server for the room status. It then opens the room or loads tab
 * templates for recreation. Normal entry can shortcut to a cached room, otherwise it leaves the
 * current room, checks access and may ask for a password. A successful create or enter response
 * goes through onRoomCreated, saveRoom, finishRoomEntry and finishEnter. Failures call
 * onEnterFailed and then dismiss, and onDestroyView leaves the room unless entered was set.
 */
package cn.fenlador.chatroom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.net.ApiException;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.api.requesthelper.ChatRoomEnterFrom;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.entity.ChatRoomCreateTabModel;
import cn.fenlador.chatroom.entity.RoomState;
import cn.fenlador.chatroom.entity.event.ChatRoomEvent;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.ChatRoomState;
import cn.fenlador.chatroom.helper.RoomSession;
import cn.fenlador.chatroom.model.RoomStatus;
import cn.fenlador.baselib.utils.SimpleSubscriber;
import cn.fenlador.chatroom.util.ToastHelper;
import cn.fenlador.chatroom.ui.floatwindow.FloatWindowManager2;
import cn.fenlador.chatroom.ui.tool.InputPasswordDialog;

import com.github.penfeizhou.animation.apng.APNGDrawable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomLoadingDialog extends BaseDialogFragment {

  /**
   * 进入类型: 0 创建, 1 普通进入, 2 带房间信息创建
   */
  private int enterType;
  /**
   * Read from the Key_ChatRoom_ID argument and used by the normal-entry path; it stays null when
   * the argument is absent.
   */
  private String roomId;
  /**
   * Stays null when the argument is missing or empty. enterRoom calls getType() on it, so the
   * normal-entry path relies on the factories storing a source.
   */
  private ChatRoomEnterFrom enterFrom;
  /**
   * 类型为2时选中的房间分类
   */
  @Nullable
  private String roomTabId = "";
  /**
   * Sent with roomTabId to openChatroom for both the create and the create-with-room-info paths.
   */
  private String roomName = "";
  /**
   * Cleared in onDestroyView, so every use is null-checked because request results can arrive
   * after the view is gone.
   */
  private EnterCallback enterCallback;
  @BindView(R2.id.dialog_iv_loading)
  ImageView ivLoading;

  /**
   * Set only by finishEnter. onDestroyView reads it to decide whether to leave the room.
   */
  private boolean entered = false;

  /**
   * Reports success at once, with no network call, when ChatRoomHelper already holds this room id.
   */
  private boolean tryEnterCachedRoom(String roomId) {
    if (ChatRoomHelper.isInChatRoom2(roomId)) {
      finishEnter();
      return true;
    }

    return false;
  }

  /**
   * 显示房间密码输入框对话框
   *
   * @param pwd 房间密码
   */
  private void showPasswordDialog(String pwd) {
    // The password from the access check is passed to the input dialog, and its confirm action
    // enters with that same password.
    BaseDialogFragment passwordDialog = InputPasswordDialog.newInstance(pwd, () -> enterRoom(pwd));
    // Whenever the password dialog is dismissed, entry is reported as failed with
    // tip_pwd_check_failed and this loading dialog closes too.
    passwordDialog.setOnDismissListener(dialog -> {
      if (enterCallback != null) {
        enterCallback.onEnterFailed(ResourceUtils.getString(R.string.tip_pwd_check_failed));
      }
      dismiss();
    });
    // Using the child fragment manager ties the password dialog to this dialog's lifecycle.
    passwordDialog.show(getChildFragmentManager());
  }

  /**
   * 进入聊天室
   *
   * @param pwd 房间密码
   */
  private void enterRoom(String pwd) {
    // A room switch is marked pending before the enter request is sent, the same way
    // checkRoomStatus does before its status request.
    ChatRoomState.getInstance().setPendingSwitch(true);
    // The source type comes from enterFrom. A successful response continues through onRoomCreated,
    // the same chain openChatroom uses.
    register(ChatRoomApi.enterChatRoom(roomId, enterFrom.getType(), pwd).subscribeWith(new ApiSubscriber<ChatRoomCreateModel>() {
      @Override
      public void onNext(ChatRoomCreateModel chatRoomCreateModel) {
        onRoomCreated(chatRoomCreateModel);
      }

      @Override
      public void onFailure(Throwable throwable) {
        if (enterCallback != null) {
          enterCallback.onEnterFailed(throwable.getMessage());
        }

        dismiss();
      }
    }));
  }

  /**
   * 进入聊天室前检查是否允许进入
   */
  private void checkEnterAcl() {
    register(ChatRoomApi.checkUserEnterChatRoomAcl(roomId).subscribeWith(new ApiSubscriber<RoomState>() {
      @Override
      protected void onSuccess(@Nullable RoomState roomState) {
        // A null state ends the handler without calling the callback or dismissing.
        if (roomState == null) {
          return;
        }

        // 判断进入房间是否允许
        if (roomState.forbidEnter()) {
          ToastHelper.showToastIfMainThread(roomState.getRefuseReason());
          if (enterCallback != null) {
            enterCallback.onEnterFailed(roomState.getRefuseReason());
          }

          dismiss();

          return;
        }

        // 判断是否是需要密码的房间
        if (roomState.needPwd()) {
          showPasswordDialog(roomState.getRoomPwd());
        } else if (roomState.allowEnter()) {
          enterRoom("");
        }
      }

      @Override
      protected void onFailure(@Nullable Throwable t) {
        // A null throwable gives an empty message for both the toast and the callback.
        String errMsg = t == null ? "" : t.getMessage();
        ToastHelper.showToastIfMainThread(errMsg);
        if (enterCallback != null) {
          enterCallback.onEnterFailed(errMsg);
        }

        dismiss();
      }
    }));
  }

  /**
   * 根据类型进行进入
   */
  private void enterByType() {
    // Values come from the ChatRoomRouterActivity constants, and any other value starts nothing.
    switch (enterType) {
      case ChatRoomRouterActivity.EnterType_Create: {
        checkBeforeEnter();
        break;
      }

      case ChatRoomRouterActivity.EnterType_NormalEnter: {
        enterWithRoomId();
        break;
      }

      case ChatRoomRouterActivity.EnterType_Create_With_RoomInfo: {
        // Only the tab id is checked here. An empty or null id fails the entry before any request
        // is sent.
        if (TextUtils.isEmpty(roomTabId)) {
          if (enterCallback != null) {
            enterCallback.onEnterFailed("roomName or template is empty");
          }

          dismiss();
        } else {
          openChatroom();
        }
      }
    }
  }

  /**
   * 结束本次进入流程，回调进入成功
   */
  private void finishEnter() {
    // Must be set before dismiss, because dismissing runs onDestroyView, which calls leaveRoom
    // whenever entered is still false.
    entered = true;
    ChatRoomState.getInstance().enterRoom();
    if (enterCallback != null) {
      enterCallback.onEnterSuccess();
    }

    dismiss();
  }

  /**
   * 检查聊天室状态
   */
  private void checkRoomStatus() {
    // 房间切换中
    ChatRoomState.getInstance().setPendingSwitch(true);
    // The status arrives as a numeric string that is parsed into RoomStatus. NORMAL opens the room
    // directly, FROZEN fails the entry, and every other status loads templates so the user can
    // recreate the room.
    register(ChatRoomApi.checkChatRoomStatus().subscribeWith(new ApiSubscriber<String>() {
      @Override
      public void onSuccess(String op) {
        RoomStatus roomStatus = RoomStatus.valueOf(Integer.parseInt(op));
        switch (roomStatus) {
          case NORMAL:
            openChatroom();
            break;
          case FROZEN: {
            if (enterCallback != null) {
              ToastHelper.showToastIfMainThread(ResourceUtils.getString(R.string.tip_chat_room_frozen));
              enterCallback.onEnterFailed(ResourceUtils.getString(R.string.tip_chat_room_frozen));
            }

            dismiss();
            break;
          }
          default:
            loadChatroomTabs();
            break;
        }
      }

      @Override
      protected void onFailure(Throwable throwable) {
        // An ApiException whose code equals "8010" takes the same template-loading path as a
        // non-normal status; any other error fails the entry.
        if (throwable instanceof ApiException && TextUtils.equals(((ApiException) throwable).getCode(), "8010")) {
          loadChatroomTabs();
        } else {
          if (enterCallback != null) {
            enterCallback.onEnterFailed(throwable.getMessage());
          }

          dismiss();
        }
      }
    }));
  }

  /**
   * 进入之前检查，是否需要离开当前房间
   */
  private void checkBeforeEnter() {
    // An owner is treated as entered at once, with no leave or status request.
    if (ChatRoomHelper.isCurrentUserOwner()) {
      finishEnter();
    } else {
      if (ChatRoomHelper.isInRoom()) {
        // Both completion and failure of the leave clear the session and go on to the status
        // check, so a failed leave does not stop creation. A null Flowable only dismisses, without
        // a callback.
        io.reactivex.Flowable<Boolean> leaveRx = ChatRoomHelper.leaveRoomAsync();
        if (leaveRx != null) {
          register(leaveRx.subscribeWith(new ApiSubscriber<Boolean>() {
            @Override
            public void onComplete() {
              RoomSession.exitRoom();
              checkRoomStatus();
            }

            @Override
            protected void onFailure(Throwable e) {
              RoomSession.exitRoom();
              checkRoomStatus();
            }
          }));
        } else {
          dismiss();
        }
      } else {
        checkRoomStatus();
      }
    }
  }

  /**
   * 加载聊天室模板
   */
  private void loadChatroomTabs() {
    // Input is set to muted before the template request.
    ChatRoomState.getInstance().setInputMuted(true);
    register(ChatRoomApi.getChatroomTabs().subscribeWith(new ApiSubscriber<List<ChatRoomCreateTabModel>>() {
      @Override
      public void onSuccess(List<ChatRoomCreateTabModel> templates) {
        // A null or empty list fails the entry, because there is nothing to offer for recreation.
        if (templates == null || templates.isEmpty()) {
          if (enterCallback != null) {
            enterCallback.onEnterFailed("CRoomTemplateModels is empty");
          }

          dismiss();
          return;
        }

        // Templates go to the callback for a picker and the dialog then dismisses. entered is
        // still false, so onDestroyView calls leaveRoom.
        if (enterCallback != null) {
          enterCallback.onRecreateChatRoom(templates);
        }

        dismiss();
      }

      @Override
      protected void onFailure(Throwable throwable) {
        if (enterCallback != null) {
          enterCallback.onEnterFailed("getMyTemplates is failed");
        }

        dismiss();
      }
    }));
  }

  /**
   * 通过房间id进入房间
   */
  private void enterWithRoomId() {
    // 已在该房间中时直接回调
    if (tryEnterCachedRoom(roomId)) {
      return;
    }

    // 判断是否已经进入房间
    if (ChatRoomHelper.isInRoom()) {
      // Follows the same leave-then-continue pattern as checkBeforeEnter, but continues to the
      // access check instead of the status check.
      io.reactivex.Flowable<Boolean> leaveRx = ChatRoomHelper.leaveRoomAsync();
      if (leaveRx != null) {
        register(leaveRx.subscribeWith(new ApiSubscriber<Boolean>() {
          @Override
          public void onComplete() {
            RoomSession.exitRoom();
            checkEnterAcl();
          }

          @Override
          protected void onFailure(Throwable e) {
            RoomSession.exitRoom();
            checkEnterAcl();
          }
        }));
      } else {
        dismiss();
      }
    } else {
      checkEnterAcl();
    }
  }

  /**
   * 创建聊天室
   */
  private void openChatroom() {
    // Uses the roomName and roomTabId read in initData; for the plain create path these are still
    // their empty defaults.
    register(ChatRoomApi.openChatroom(roomName, roomTabId).subscribeWith(new ApiSubscriber<ChatRoomCreateModel>() {
      @Override
      public void onSuccess(ChatRoomCreateModel chatRoomCreateModel) {
        onRoomCreated(chatRoomCreateModel);
      }

      @Override
      public void onFailure(Throwable throwable) {
        if (enterCallback != null) {
          enterCallback.onEnterFailed(throwable.getMessage());
        }

        dismiss();
      }
    }));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_loading_chat_room;
  }

  @Override
  protected void initData() {
    // Only keys that are present are read, so a missing key keeps the field default: enterType 0
    // (create), roomTabId "" and roomName "".
    Bundle bundle = getArguments();
    if (bundle == null) {
      return;
    }

    if (bundle.containsKey(ChatRoomRouterActivity.Key_Enter_Type)) {
      enterType = bundle.getInt(ChatRoomRouterActivity.Key_Enter_Type, ChatRoomRouterActivity.EnterType_Create);
    }

    if (bundle.containsKey(ChatRoomRouterActivity.Key_ChatRoom_ID)) {
      roomId = bundle.getString(ChatRoomRouterActivity.Key_ChatRoom_ID);
    }

    if (bundle.containsKey(ChatRoomRouterActivity.Key_Enter_From)) {
      String enterFromStr = bundle.getString(ChatRoomRouterActivity.Key_Enter_From);
      if (!TextUtils.isEmpty(enterFromStr)) {
        // An empty or missing source string leaves enterFrom null.
        enterFrom = ChatRoomEnterFrom.valueOfStr(enterFromStr);
      }
    }

    if (bundle.containsKey(ChatRoomRouterActivity.Key_Room_TabId)) {
      roomTabId = bundle.getString(ChatRoomRouterActivity.Key_Room_TabId);
    }

    if (bundle.containsKey(ChatRoomRouterActivity.Key_Room_Name)) {
      roomName = bundle.getString(ChatRoomRouterActivity.Key_Room_Name);
    }
  }

  @Override
  protected float dimAmount() {
    return 0.6f;
  }

  @Override
  protected boolean needEventBus() {
    return true;
  }

  @Override
  protected void initView() {
    ivLoading.setImageDrawable(APNGDrawable.fromAsset(getContext(), "apng/loading.png"));
    // Entry proceeds only with an IM login, and the floating room window is removed before the
    // flow starts.
    if (ChatRoomHelper.isLoggedIn()) {
      FloatWindowManager2.getInstance().removeFloatView();
      enterByType();
    } else {
      if (enterCallback != null) {
        // The toast and the failure report both depend on a callback being set, but the dismiss
        // runs either way.
        ToastUtil.show("聊天服务器未连接");
        enterCallback.onEnterFailed("im unLogin");
      }

      dismiss();
    }
  }

  @Override
  protected boolean canceledOnTouchOutside() {
    return false;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (enterCallback != null) {
      enterCallback.onEnterFailed("canceled");
    }

    super.onCancel(dialog);
  }

  /**
   * Only action 5 is handled, and it ends entry with an empty message; all other actions are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChatRoomEvent(ChatRoomEvent event) {
    switch (event.getAction()) {
      case 5: {
        if (enterCallback != null) {
          enterCallback.onEnterFailed("");
        }

        dismiss();
        break;
      }
    }
  }

  @Override
  public void onDestroyView() {
    // The callback is cleared first, so any late request result in this dialog finds it null.
    enterCallback = null;
    if (!entered) {
      ChatRoomHelper.leaveRoom();
    }

    super.onDestroyView();
  }

  /**
   * 连接加入通道
   *
   * @param roomInfo 聊天室数据
   */
  private void finishRoomEntry(ChatRoomCreateModel roomInfo) {
    // Joins the channel on an IO thread and handles the result on the main thread. true finishes
    // entry and then starts the floating window; false does nothing.
    register(RoomSession.joinChannel(roomInfo)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new SimpleSubscriber<Boolean>() {
                          @Override
                          public void onNext(Boolean success) {
                            if (success) {
                              // 连接成功
                              finishEnter();
                              ChatRoomHelper.startFloatWindow(ChatRoomModule.getAppContext());
                            }
                          }

                          @Override
                          public void onError(Throwable t) {
                            if (enterCallback != null) {
                              enterCallback.onEnterFailed(t.getMessage());
                            }

                            dismiss();
                          }
                        }));
  }

  /**
   * 创建聊天室
   *
   * @param enterType 进入类型
   * @param roomTabId 房间分类id
   * @param roomName  房间名字
   * @return 创建的聊天室
   */
  public static ChatRoomLoadingDialog newInstanceWithTab(int enterType, String roomTabId, String roomName) {
    // Used for create-with-room-info. The source is fixed to RoomList and no room id is stored.
    ChatRoomLoadingDialog dialog = new ChatRoomLoadingDialog();
    Bundle bundle = new Bundle();
    bundle.putInt(ChatRoomRouterActivity.Key_Enter_Type, enterType);
    bundle.putString(ChatRoomRouterActivity.Key_Enter_From, ChatRoomEnterFrom.RoomList.getType());
    bundle.putString(ChatRoomRouterActivity.Key_Room_TabId, roomTabId);
    bundle.putString(ChatRoomRouterActivity.Key_Room_Name, roomName);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * 保存聊天室信息，并进行进入登录
   *
   * @param roomInfo 房间信息
   */
  private void saveRoom(ChatRoomCreateModel roomInfo) {
    // Prepares the room first and joins the channel only when preparation emits true; an error
    // fails the entry.
    register(RoomSession.prepareRoom(roomInfo)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new SimpleSubscriber<Boolean>() {
                          @Override
                          public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                              finishRoomEntry(roomInfo);
                            }
                          }

                          @Override
                          public void onError(Throwable t) {
                            if (enterCallback != null) {
                              enterCallback.onEnterFailed(t.getMessage());
                            }

                            dismiss();
                          }
                        }));
  }

  /**
   * 创建聊天室
   *
   * @param roomId    房间
   * @param enterType 进入类型
   * @return 创建的聊天室
   */
  public static ChatRoomLoadingDialog newInstance(int enterType, String roomId) {
    // Fixes the source to RoomList and passes a null dispatch id.
    return newInstanceWithRoomId(enterType, roomId, ChatRoomEnterFrom.RoomList.getType(), null);
  }

  /**
   * 创建聊天室，并包含任务id
   */
  public static ChatRoomLoadingDialog newInstanceWithRoomId(int enterType, String roomId, String enterFrom,
                                                            @Nullable String dispatchId) {
    ChatRoomLoadingDialog dialog = new ChatRoomLoadingDialog();
    Bundle bundle = new Bundle();
    bundle.putInt(ChatRoomRouterActivity.Key_Enter_Type, enterType);
    bundle.putString(ChatRoomRouterActivity.Key_ChatRoom_ID, roomId);
    bundle.putString(ChatRoomRouterActivity.Key_Enter_From, enterFrom);
    bundle.putString(ChatRoomRouterActivity.Key_Dispatch_ID, dispatchId);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Must be called before show, because initView can report a failure immediately, for example
   * when the IM is not logged in.
   */
  void setEnterCallback(EnterCallback listener) {
    this.enterCallback = listener;
  }

  /**
   * 聊天室创建成功
   */
  private void onRoomCreated(ChatRoomCreateModel roomInfo) {
    // Both the enter response and the open response come here and continue into saveRoom.
    saveRoom(roomInfo);
  }

  /**
   * 进入聊天室回调
   */
  public interface EnterCallback {
    /**
     * Called after the room is joined and entered is set, or straight away for a cached room or an
     * owner on the create path.
     */
    void onEnterSuccess();

    /**
     * Receives a server message, a fixed text, or an empty string when the message is missing or
     * the failure comes from action 5.
     */
    void onEnterFailed(String errorMsg);

    /**
     * Called with a non-empty template list when the status check routes to recreation.
     */
    void onRecreateChatRoom(List<ChatRoomCreateTabModel> templates);
  }
}
