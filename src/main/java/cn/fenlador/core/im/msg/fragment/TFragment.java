/*
 * Base fragment that owns a Handler for delivering Messages back into the fragment: messages with
 * what == 1 reach onMessage and all others reach processMessage. Each delivery is dropped if the
 * fragment has been collected or its host activity is gone or finishing, and exceptions from the
 * subclass hooks are caught and printed.
 */
package cn.fenlador.core.im.msg.fragment;

import android.os.Handler;
import android.os.Message;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.BaseFragment;

import java.lang.ref.WeakReference;

public abstract class TFragment extends BaseFragment {

    private final FragmentHandler uiHandler = new FragmentHandler(this);

    private static class FragmentHandler extends Handler {
        /**
         * Held weakly so messages still queued on the handler do not keep a destroyed fragment
         * reachable.
         */
        private final WeakReference<TFragment> fragmentRef;

        public FragmentHandler(TFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef.get() == null || fragmentRef.get().getHostActivity() == null || fragmentRef.get().getHostActivity().isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                fragmentRef.get().notifyMessageIfActive(msg);
            } else {
                fragmentRef.get().handleMessageIfActive(msg);
            }
        }
    }

    /**
     * Rechecks the host before dispatching. Any exception from processMessage is caught here and
     * logged.
     */
    private void handleMessageIfActive(Message msg) {
        try {
            if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                processMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyMessageIfActive(Message msg) {
        try {
            if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                onMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BaseActivity getHostActivity() {
        // Returns null once detached; a host that is not a BaseActivity makes the cast throw.
        return (BaseActivity) super.getActivity();
    }

    /**
     * Subclasses post or send messages here to have them delivered through the guarded dispatch
     * above.
     */
    protected Handler getUiHandler() {
        return uiHandler;
    }

    protected void processMessage(Message msg) {
        try {
            if (msg != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                Object obj = msg.obj;
                msg.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op by default; subclasses override it to receive messages whose what is 1.
     */
    protected void onMessage(Message m) {

    }
}
