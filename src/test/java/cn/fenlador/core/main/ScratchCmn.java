package cn.fenlador.core.main;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import cn.fenlador.backend.BackendServer;
import static cn.fenlador.enen.Harness.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchCmn {
    static Activity signIn2(String mobile, String nickname) throws Exception {
        BackendServer server = BackendServer.get() != null ? BackendServer.get() : backend();
        grantAll();
        launch();
        tap("btn_agree");
        until("the guide", () -> screen().contains("btn_enter"));
        tap("btn_enter");
        next();
        type("edt_phone_num", mobile);
        tap("btn_commit");
        next();
        untilShown("验证码已发送至");
        type("verify_code", server.lastSmsCode(mobile));
        Activity activity = next();
        System.out.println("AFTER CODE: " + activity + "\n" + screen());
        if (activity.getClass().getSimpleName().equals("CompleteUserInfoActivity")) {
            type("edt_nick_name", nickname);
            tap("item_gender");
            tap("txv_boy");
            tap("item_birthday");
            tap("btn_confirm");
            tap("btn_commit");
            activity = next();
        }
        until("the main screen", () -> top().getClass().getSimpleName().equals("MainActivity"));
        return top();
    }

    @Test
    public void explore() throws Exception {
        backend();
        Others.room("13900000001", "小红", "快乐小屋", "2");
        Others.room("13900000002", "小蓝", "电台夜话", "3");
        Activity main = signIn2("13800000001", "阿明");
        for (int i = 0; i < 20; i++) idle();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        tap("btn_i_know");
        until("sign", () -> screen().contains("btn_sign_in"));
        tap("btn_sign_in"); until("signed", () -> screen().contains("btn_know")); tap("btn_know");
        for (int i = 0; i < 40; i++) { idle(); Thread.sleep(20); }
        System.out.println("AFTER KNOW:\n" + screen());
        androidx.recyclerview.widget.RecyclerView rv = view("rv_recommend");
        System.out.println("RV items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h=" + rv.getHeight());
        System.out.println("top " + top());
        for (android.view.View v = rv; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
            System.out.println("  up " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " lr=" + v.isLayoutRequested());
    }
}
