/*
 * Opens other modules' screens through fixed ARouter paths, passing arguments as extras and
 * navigating with the given context; none of these methods return a result.
 */
package cn.fenlador.chatroom.router;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.fenlador.baselib.data.entity.router.ReportContentModel;

public class ChatRoomRouter {


    public static void openChatRoomReport(Context context,String repotId, String reason) {
        ReportContentModel reportContentModel =  ReportContentModel.createReportChatRoom(repotId, reason);
        ARouter.getInstance().build("/report/entry")
                .withSerializable("report_content", reportContentModel)
                .navigation(context);
    }

    public static void openRecharge(Context context) {
        ARouter.getInstance().build("/user/recharge").navigation(context);
    }

    /**
     * An empty or null userId makes this a silent no-op.
     */
    public static void openUserHomepage(Context context,String userId) {

        if(TextUtils.isEmpty(userId)){
            return;
        }
        ARouter.getInstance()
                .build("/user/homepage")
                .withString("userId", userId)
                .navigation(context);
    }

    /**
     * Only userId is checked; roomId and orderID are passed on as given, even when null or empty.
     */
    public static void openOrderCreate(Context context, String userId, String roomId, String orderID) {
        if(TextUtils.isEmpty(userId)){
            return;
        }
        ARouter.getInstance().build("/order/create")
                .withString("targetUserId", userId)
                .withString("chatRoomId", roomId)
                .withString("dispatchOrderId", orderID)
                .navigation(context);
    }
}
