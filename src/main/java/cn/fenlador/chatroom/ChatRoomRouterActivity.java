/*
 * Routing activity behind "/chatroom/entry". It first requests the audio permission, adding fine
 * location when AppUtil.isAndroid10 holds. Once the permission is granted, it shows
 * ChatRoomLoadingDialog and serves as its EnterCallback. Success starts ChatRoomActivity and
 * failure leaves the room; both then finish the activity. A recreate request shows
 * OpenChatRoomDialog, whose confirm opens a second loading dialog in create-with-room-info mode. A
 * static flag allows only one instance to run the flow at a time.
 */
package cn.fenlador.chatroom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.fenlador.baselib.FixMemLeak;
import cn.fenlador.baselib.utils.AppUtil;
import cn.fenlador.chatroom.entity.ChatRoomCreateTabModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.util.FloatWindowUtils;
import cn.fenlador.chatroom.util.ToastHelper;
import cn.fenlador.chatroom.ui.room.ChatRoomActivity;
import cn.fenlador.chatroom.ui.tool.OpenChatRoomDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <p>
 * 由路由跳转进入的Activity, 主要起到一个"中转"和"返回"作用:
 * 0. 创建聊天室再次创建的需要显示模板
 * 1. 声音权限弹泡泡
 */
@Route(path = "/chatroom/entry")
public class ChatRoomRouterActivity extends AppCompatActivity implements ChatRoomLoadingDialog.EnterCallback {

  /**
   * 创建的进入命令
   */
  public static final int EnterType_Create = 0;
  /**
   * 通常的进入命令
   */
  public static final int EnterType_NormalEnter = 1;
  /**
   * 通过模版号 + 房间名
   */
  public static final int EnterType_Create_With_RoomInfo = 2;

  /**
   * These keys name the loading dialog's arguments. "enterType" is also the intent extra read by
   * injection.
   */
  public static final String Key_Enter_Type = "enterType";
  public static final String Key_ChatRoom_ID = "roomId";
  public static final String Key_Enter_From = "enterFrom";
  public static final String Key_Dispatch_ID = "dispatchId";
  public static final String Key_Room_Name = "roomName";
  public static final String Key_Room_TabId = "roomTabId";

  /**
   * Shared across instances. While it is set, any new instance finishes straight from onCreate.
   */
  private static volatile boolean launched = false;
  /**
   * Only the instance that set launched clears it, so destroying a rejected duplicate does not
   * free the slot.
   */
  private boolean ownsLaunch = false;

  /**
   * 传进来的跳转类型，默认为创建
   */
  @Autowired(name = Key_Enter_Type)
  int enterType;
  /**
   * 选中房间Id
   */
  @Autowired(name = "chatRoomId")
  String chatRoomId = "";

  private Disposable permissionSubscription;
  /**
   * 进入房间加载对话框
   */
  private ChatRoomLoadingDialog loadingDialog;
  private OpenChatRoomDialog templateDialog;
  /**
   * 选中的房间分类id和房间名
   */
  private String selectedTabId = "", selectedRoomName = "";

  /**
   * 进入聊天室
   */
  public static void start(Context context, int enterType, String roomId) {
    // The room id goes under "chatRoomId", the name injection reads, rather than Key_ChatRoom_ID.
    Intent intent = new Intent(context, ChatRoomRouterActivity.class);
    intent.putExtra(ChatRoomRouterActivity.Key_Enter_Type, enterType);
    intent.putExtra("chatRoomId", roomId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (launched) {
      finish();
      return;
    }
    launched = true;
    ownsLaunch = true;

    // Must run before the permission result arrives, because showEnterLoadingDialog reads the
    // injected enterType and chatRoomId.
    ARouter.getInstance().inject(this);

    com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this);

    RxPermissions rxPermissions = new RxPermissions(this);
    Observable<Boolean> observable = rxPermissions.request(Manifest.permission.RECORD_AUDIO);

    // Replaces the single request. RxPermissions emits one boolean that is true only when every
    // listed permission is granted.
    if (AppUtil.isAndroid10()) {
      observable = rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    permissionSubscription = observable
        .subscribe(aBoolean -> {
          if (aBoolean) {
            showEnterLoadingDialog();
          } else {
            if (AppUtil.isAndroid10()) {
              ToastHelper.showToast(R.string.open_recorder_and_location_permission);
            } else {
              ToastHelper.showToast(R.string.open_recorder_permission);
            }

            // On denial it shows the matching toast, opens the settings screen and finishes, so no
            // loading dialog appears.
            FloatWindowUtils.openPermissionSettings(this);

            finish();
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Frees the single-instance slot only for the owning instance.
    if (ownsLaunch) {
      launched = false;
    }

    if (permissionSubscription != null && !permissionSubscription.isDisposed()) {
      permissionSubscription.dispose();
    }

    // Dismissing the loading dialog here runs its onDestroyView, which leaves the room unless
    // entry completed.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }

    if (templateDialog != null) {
      templateDialog.dismiss();
      templateDialog = null;
    }

    FixMemLeak.fixLeak(this);

    super.onDestroy();
  }

  @Override
  public void onEnterFailed(String errorMsg) {
    // The message is ignored; the activity always leaves the room and then finishes.
    ChatRoomHelper.leaveRoom();
    finish();
  }

  @Override
  public void onEnterSuccess() {
    ChatRoomActivity.Companion.start(this);
    finish();
  }

  @Override
  public void onRecreateChatRoom(List<ChatRoomCreateTabModel> templates) {
    showTemplateDialog(templates);
  }

  /**
   * 显示进入房间loading
   */
  private void showEnterLoadingDialog() {
    // Passes the injected enterType and chatRoomId. Tab and name data come only through
    // showCreateRoomDialog.
    loadingDialog = ChatRoomLoadingDialog.newInstance(enterType, chatRoomId);
    // Clears the reference on dismissal so onDestroy does not dismiss the dialog again.
    loadingDialog.setOnDismissListener(dialog -> {
      loadingDialog = null;
    });

    loadingDialog.setEnterCallback(this);
    loadingDialog.show(getSupportFragmentManager());
  }

  private void showCreateRoomDialog() {
    // Uses the tab id and room name picked in the template dialog.
    loadingDialog =
        ChatRoomLoadingDialog.newInstanceWithTab(ChatRoomRouterActivity.EnterType_Create_With_RoomInfo, selectedTabId, selectedRoomName);
    loadingDialog.setOnDismissListener(dialog -> {
      loadingDialog = null;
    });

    loadingDialog.setEnterCallback(this);
    loadingDialog.show(getSupportFragmentManager());
  }

  /**
   * 显示创建模板房间对话框
   */
  private void showTemplateDialog(List<ChatRoomCreateTabModel> templates) {
    templateDialog = OpenChatRoomDialog.newInstance(templates);
    // Closing the picker without confirming finishes the activity with a fade.
    templateDialog.setOnDismissListener(dialog -> finishActivity());
    templateDialog.setOnConfirmListener((tabId, roomName) -> {
      // The dismiss listener is removed before dismissing, so a confirm does not finish the
      // activity and the create dialog can open.
      templateDialog.setOnDismissListener(null);
      templateDialog.dismiss();

      selectedTabId = tabId;
      selectedRoomName = roomName;

      showCreateRoomDialog();
    });
    templateDialog.show(getSupportFragmentManager());
  }

  private void finishActivity() {
    // Calls super.finish directly and then applies the fade transition.
    super.finish();
    overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
  }
}
