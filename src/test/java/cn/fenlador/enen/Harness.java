package cn.fenlador.enen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.HttpService;

/**
 * What the start and the tests share: the back-end stand-in on this machine with the app pointed at it,
 * the launch as the host does it, and what the windows on screen show.
 */
public final class Harness {

    /** The activities started through the harness, bottom first. */
    private static final List<ActivityController<? extends Activity>> STACK = new ArrayList<>();

    private Harness() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh install (see freshInstall) and a fresh back end on 127.0.0.1; the app's API base URL is set to it (after the Application's own setting). */
    public static BackendServer backend() {
        if (BackendServer.get() != null) settle();
        try {
            freshInstall();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        STACK.clear();
        BackendServer.stop();
        String url = BackendServer.start();
        HttpService.setBaseUrl(url);
        ApiServiceManager.getInstance().onDestroy();
        return BackendServer.get();
    }

    /** The launcher intent from the manifest, and the activity it resolves to, created and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        STACK.clear();
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /**
     * Starts the activity this intent resolves to as the system does: the activity on top is paused and
     * stopped (its window hidden), the new one created and resumed.
     */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            intent.setComponent(app().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!STACK.isEmpty() && !top().isFinishing()) {
            ActivityController<? extends Activity> below = STACK.get(STACK.size() - 1);
            below.pause().stop();
            below.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        STACK.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** The activity on top. */
    public static Activity top() {
        return STACK.get(STACK.size() - 1).get();
    }

    /**
     * A user's first run through the app's own screens: the privacy agreement accepted, the permissions granted, the
     * guide passed, SMS-code login with the code the back end sent and, for a new mobile, the profile completed
     * (male, nickname, the birthday the picker offers). Starts the back end if none runs. Returns the main screen as it
     * first shows, with the day's first notices (see signIn).
     */
    public static Activity login(String mobile, String nickname) throws Exception {
        BackendServer server = BackendServer.get() != null ? BackendServer.get() : backend();
        freshInstall();
        grantAll();
        launch();
        tap("btn_agree");
        until("the guide", () -> screen().contains("btn_enter"));
        swipe(view("vp_guide"));
        tap("btn_enter");
        next();
        type("edt_phone_num", mobile);
        tap("btn_commit");
        next();
        untilShown("验证码已发送至");
        type("verify_code", server.lastSmsCode(mobile));
        Activity activity = next();
        if (activity.getClass().getSimpleName().equals("CompleteUserInfoActivity")) {
            // the gender dialog shows first
            tap("txv_boy");
            type("edt_nick_name", nickname);
            tap("item_birthday");
            tap("btn_confirm");
            tap("btn_commit");
            activity = next();
        }
        until("the main screen", () -> top().getClass().getSimpleName().equals("MainActivity"));
        return top();
    }

    /**
     * Logs in (see login), then passes what the main screen shows on a start as a user who wants none of it: "知道了" on
     * the adolescent-mode notice (the day's first start), back on the home pop-up, the check-in and the recommended room,
     * each of which the app shows only when its state and the back end call for it; the recommended room's request ends
     * that chain. Returns the main screen.
     */
    public static Activity signIn(String mobile, String nickname) throws Exception {
        BackendServer server = BackendServer.get() != null ? BackendServer.get() : backend();
        freshInstall();
        boolean notice = !cn.fenlador.baselib.utils.time.DateUtil.isSameDay(cn.fenlador.baselib.utils.sp.SPUtil.getLastTipAdolescentTime());
        int recommended = server.calls("api/home/getRecommendRoom");
        Activity main = login(mobile, nickname);
        if (notice) {
            untilShown("btn_i_know");
            tap("btn_i_know");
        }
        until("the start's pop-ups", () -> {
            if (topWindow() != main.getWindow().getDecorView()) back();
            return server.calls("api/home/getRecommendRoom") > recommended;
        });
        loaded("api/home/getRecommendRoom", recommended);
        if (topWindow() != main.getWindow().getDecorView()) back();
        return main;
    }

    /** Grants the permissions the manifest asks for, as a user who allows them all. */
    public static void grantAll() throws Exception {
        String[] asked = app().getPackageManager().getPackageInfo(app().getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
    }

    /** The next activity the app started (from any context), created and resumed as the system does; null if none. */
    public static Activity follow() throws ClassNotFoundException {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Waits (running the main looper) until the app has started an activity, then follows it. */
    public static Activity next() throws ClassNotFoundException {
        until("an activity to start", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow();
    }

    /**
     * Lets an earlier test's last requests come in (no request open for 300 ms, 3 s at most), running the main
     * looper: a load its last screen chained to one of them would otherwise go out in this test, signed out, to
     * the new back end, and the refusal (8100) would sign this test's user out.
     */
    private static void settle() {
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) HttpService.getInstance().getRetrofit().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 3_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            // the main looper only: the earlier test's screens are not this test's to close
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (requests.runningCallsCount() > 0) quietSince = System.currentTimeMillis();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper while the app's background work (network, database) goes on, until done holds; 10 s at most. */
    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; screen:\n" + screen());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the back end has answered this call more often than before, and a second more for the app to take the answer in. */
    public static void loaded(String path, int before) {
        long[] answered = {0};
        until(path, () -> {
            if (answered[0] == 0 && BackendServer.get().calls(path) > before) answered[0] = System.currentTimeMillis();
            return answered[0] != 0 && System.currentTimeMillis() - answered[0] > 1000;
        });
    }

    /** Waits until the screen shows this text. */
    public static void untilShown(String text) {
        until("\"" + text + "\" on screen", () -> screen().contains(text));
    }

    /** Taps the view with this id name in the top window that has it. */
    public static void tap(String idName) {
        touch(view(idName));
    }

    /** Taps this view as a finger does (see press). */
    public static void touch(View view) {
        press(view, Duration.ZERO, null);
    }

    /** Holds a finger on this view past the long-press time, then lifts it. */
    public static void hold(View view) {
        press(view, Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100), null);
    }

    /** Holds a finger on this view for this time (the main looper running), does what is given meanwhile, then lifts it. */
    public static void hold(View view, Duration time, Runnable meanwhile) {
        press(view, time, meanwhile);
    }

    /**
     * A touch down and up at the centre of the view's part on screen, dispatched through its window; fails with the screen
     * printed when the view shows nothing there (no size, off screen), a window above covers it, or the touch is taken by a
     * view that is neither it nor one of its parents.
     */
    private static void press(View view, Duration held, Runnable meanwhile) {
        android.graphics.Rect part = new android.graphics.Rect();
        if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && (!view.getGlobalVisibleRect(part) || part.width() < view.getWidth() || part.height() < view.getHeight())) {
            // scrolled into view first, as a user does
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
        }
        if (!view.isShown() || !view.getGlobalVisibleRect(part) || part.isEmpty()) {
            throw new AssertionError("nothing of " + label(view) + " on screen (" + view.getWidth() + "x" + view.getHeight() + "):\n" + screen());
        }
        View root = view.getRootView();
        List<View> roots = windows();
        for (int i = roots.indexOf(root) + 1; i < roots.size(); i++) {
            View above = roots.get(i);
            int flags = above.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    ? ((android.view.WindowManager.LayoutParams) above.getLayoutParams()).flags : 0;
            // a window that can't be focused is not touch-modal either (as the system treats it): touches outside it go below
            if (above.getVisibility() == View.VISIBLE && above.getWidth() > 0 && above.getHeight() > 0
                    && (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                throw new AssertionError(label(view) + " is under another window:\n" + screen());
            }
        }
        float x = part.exactCenterX(), y = part.exactCenterY();
        long down = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = root.dispatchTouchEvent(event);
        event.recycle();
        View hit = taken ? touched(root) : null;
        View up = view;
        while (up != null && up != hit) up = up.getParent() instanceof View ? (View) up.getParent() : null;
        if (up == null) {
            throw new AssertionError("the touch on " + label(view) + " went to " + (hit == null ? "nothing" : label(hit)) + ":\n" + screen());
        }
        if (!held.isZero()) Shadows.shadowOf(Looper.getMainLooper()).idleFor(held);
        if (meanwhile != null) meanwhile.run();
        long now = android.os.SystemClock.uptimeMillis();
        event = android.view.MotionEvent.obtain(down, now, android.view.MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** Swipes a finger from right to left across this view (the next page of a pager), and lets it settle. */
    public static void swipe(View view) {
        drag(view, true);
    }

    /** Swipes a finger from the bottom to the top of this view (the next item of a vertical list), and lets it settle. */
    public static void swipeUp(View view) {
        drag(view, false);
    }

    private static void drag(View view, boolean leftward) {
        android.graphics.Rect part = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(part)) throw new AssertionError("nothing of " + label(view) + " on screen:\n" + screen());
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            float x = leftward ? part.right - 1 - (part.width() - 2) * step / 10f : part.exactCenterX();
            float y = leftward ? part.exactCenterY() : part.bottom - 1 - (part.height() - 2) * step / 10f;
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    /** The view that took the touch going on in this window: the end of the chain of touch targets from its root. */
    private static View touched(View root) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            Field child = Class.forName("android.view.ViewGroup$TouchTarget").getDeclaredField("child");
            child.setAccessible(true);
            View view = root;
            for (Object target; view instanceof ViewGroup && (target = first.get(view)) != null; ) view = (View) child.get(target);
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String label(View view) {
        String id = view.getId() > 0 ? name(view) : "";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text != null && text.length() > 0 ? " \"" + text + "\"" : "");
    }

    /** Types text into the view with this id name (an EditText, or the first EditText inside it). */
    public static void type(String idName, String text) {
        View view = view(idName);
        if (!(view instanceof TextView)) view = first((ViewGroup) view, android.widget.EditText.class);
        ((TextView) view).setText(text);
        idle();
    }

    /** The shown view with this id name, looked up in the windows from the top one down. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = shown(roots.get(i), id);
            if (found != null) return (T) found;
        }
        throw new AssertionError("no view #" + idName + " on screen:\n" + screen());
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View first(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return child;
            if (child instanceof ViewGroup) {
                View found = first((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the main looper has due, and its next frames (layout and drawing). */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // a phone's frames also step the scrolls under way (a pager settling on the page a tab chose, a scroll view's
        // smooth scroll), which Robolectric, drawing nothing, leaves where they started
        for (View root : windows()) stepScrolls(root);
        // finished activities are destroyed and their windows removed; the one below comes back
        boolean removed = false;
        for (int i = STACK.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = STACK.get(i);
            if (!controller.get().isFinishing()) continue;
            STACK.remove(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            if (i > 0) deliverResult(controller.get(), STACK.get(i - 1).get());
            removed = true;
        }
        if (removed && !STACK.isEmpty() && top().getWindow().getDecorView().getVisibility() != View.VISIBLE) {
            ActivityController<? extends Activity> controller = STACK.get(STACK.size() - 1);
            controller.restart().resume();
            top().getWindow().getDecorView().setVisibility(View.VISIBLE);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void stepScrolls(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        view.computeScroll();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stepScrolls(((ViewGroup) view).getChildAt(i));
    }

    /** Turns the phone: the activity on top is recreated from its saved state, as the system recreates it. */
    public static void rotate() {
        STACK.get(STACK.size() - 1).recreate();
        idle();
    }

    /** Presses the back key: it goes to the top window that takes keys (a dialog, or the activity on top). */
    public static void back() {
        View root = topWindow();
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The top shown window that takes keys (not one that can't be focused, such as a floating bubble or a plain pop-up). */
    public static View topWindow() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            android.view.WindowManager.LayoutParams params = params(root);
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0 && root.getHeight() > 0
                    && (params == null || (params.flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)) return root;
        }
        throw new AssertionError("no window takes keys:\n" + screen());
    }

    /**
     * The root views of all windows, bottom first as a phone stacks them: by the activity of the harness's stack they belong
     * to (windows of none, such as floating ones, on top), then by kind (the activity's window, its dialogs, panels over a
     * window, system windows), then in the order they were added.
     */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        List<View> roots;
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            roots = new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        List<View> added = new ArrayList<>(roots);
        java.util.Comparator<View> order = java.util.Comparator.comparingInt((View root) -> owner(root, added, 0));
        roots.sort(order.thenComparingInt(root -> {
            int type = params(root) == null ? 2 : params(root).type;
            return type == 1 ? 0 : type < 1000 ? 1 : type < 2000 ? 2 : 3;
        }).thenComparingInt(added::indexOf));
        return roots;
    }

    private static android.view.WindowManager.LayoutParams params(View root) {
        return root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams ? (android.view.WindowManager.LayoutParams) root.getLayoutParams() : null;
    }

    /** The place in the harness's stack of the activity this window belongs to (through its token), or past the end for none. */
    private static int owner(View root, List<View> roots, int depth) {
        android.os.IBinder token = params(root) == null ? null : params(root).token;
        for (int i = 0; i < STACK.size(); i++) {
            View decor = STACK.get(i).get().getWindow().peekDecorView();
            if (decor == root || (decor != null && token != null && params(decor) != null && token == params(decor).token)) return i;
        }
        for (View other : roots) {
            if (other != root && token != null && token == other.getWindowToken() && depth < 5) return owner(other, roots, depth + 1);
        }
        return Integer.MAX_VALUE;
    }

    /** The texts and clickable views shown, one line each, window by window. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            if (root.getVisibility() != View.VISIBLE) continue;
            out.append("window ").append(i).append(": ").append(root.getWidth()).append('x').append(root.getHeight()).append('\n');
            describe(root, out);
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? name(view) : "";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if ((text != null && text.length() > 0) || view.isClickable()) {
            out.append("  ").append(view.isClickable() ? "[button] " : "").append(view.getClass().getSimpleName())
                    .append(id.isEmpty() ? "" : " #" + id)
                    .append(text != null && text.length() > 0 ? " \"" + text + "\"" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Saves the screen as target/&lt;name&gt;.png: the full-screen windows, then the smaller ones (dialogs) dimmed over them, centred. */
    public static File screenshot(String name) throws Exception {
        List<View> roots = windows();
        roots.removeIf(root -> root.getWidth() <= 0 || root.getHeight() <= 0 || root.getVisibility() != View.VISIBLE);
        int width = 0, height = 0;
        for (View root : roots) {
            width = Math.max(width, root.getWidth());
            height = Math.max(height, root.getHeight());
        }
        final int screenArea = width * height;
        roots.sort((a, b) -> Boolean.compare(a.getWidth() * a.getHeight() < screenArea, b.getWidth() * b.getHeight() < screenArea));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int save = canvas.save();
            if (root.getWidth() * root.getHeight() < screenArea) {
                canvas.drawColor(0x99000000);
                canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = new File("target", name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }

    /**
     * A fresh install in a new process: Robolectric gives each test a new Application with empty preference files, but the
     * app's singletons keep what the last test left in memory (the preference cache, the signed-in user and the IM login the
     * app's start made for that user, the application
     * ARouter was first initialised with, which starts context-less navigations, and hands out as the app context, the activities
     * counted as started, the room's float bubble); drops those.
     */
    public static void freshInstall() throws ReflectiveOperationException {
        Field prefs = cn.fenlador.baselib.utils.PreferenceUtils.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.fenlador.environmentservice.IEnvironmentService.class).init(app());
        // the activities of earlier tests, never stopped or destroyed, still counted as started and listed as alive
        Field started = cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks.class.getDeclaredField("mActivityCount");
        started.setAccessible(true);
        started.setInt(cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks.getInstance(), 0);
        Field alive = cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks.class.getDeclaredField("mActivityList");
        alive.setAccessible(true);
        ((List<?>) alive.get(null)).clear();
        // the room's float bubble, made in an earlier test's application
        Field bubble = cn.fenlador.chatroom.ui.floatwindow.FloatWindowManager2.class.getDeclaredField("instance");
        bubble.setAccessible(true);
        bubble.set(null, null);
        // timers of an earlier test (the heartbeat) end with their threads
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        cn.fenlador.baselib.manager.LoginUserManager.getInstance().logout();
        // the IM login the app's start made for the user an earlier test left in memory (that id, reused by the new back end,
        // would be marked offline in every IM room at the sign-in's logout)
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
        // the diamond account an earlier test's user left in memory
        cn.fenlador.baselib.manager.DiamondAccountManager.getInstance().clearDiamondAccount();
        // the music library's database opened by the test before (its songs, downloaded there)
        Field music = Class.forName("com.fenlador.music.data.db.MusicDatabase").getDeclaredField("INSTANCE");
        music.setAccessible(true);
        music.set(null, null);
    }

    /**
     * Taps the shown text in the top window that has it (the touch goes to the nearest view holding it that takes touches);
     * one on screen first, as a user taps the one they see (a pager's other pages hold texts too).
     */
    public static void tapText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).getVisibility() == View.VISIBLE ? withText(roots.get(i), text, true) : null;
            if (found == null && roots.get(i).getVisibility() == View.VISIBLE) found = withText(roots.get(i), text);
            if (found != null) {
                touch(found);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen:\n" + screen());
    }

    public static View withText(View view, String text) {
        return withText(view, text, false);
    }

    private static View withText(View view, String text, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (!onScreen || view.getGlobalVisibleRect(new android.graphics.Rect()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Calls the back end as another client would (another user's phone): POST path with these key/value pairs
     * (and AccessToken when token is not null); returns the envelope's Data, or throws with its Msg.
     */
    public static com.google.gson.JsonElement api(String path, String token, Object... kv) throws Exception {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        if (token != null) body.addProperty("AccessToken", token);
        for (int i = 0; i < kv.length; i += 2) body.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendServer.get().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            com.google.gson.JsonObject out = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"8000".equals(out.get("Code").getAsString())) throw new AssertionError(path + ": " + out.get("Msg").getAsString());
            return out.get("Data");
        }
    }

    /** Hands a finished activity's result (setResult) to the activity below, when that one started it for a result, as the system does. */
    static void deliverResult(Activity finished, Activity below) {
        org.robolectric.shadows.ShadowActivity done = Shadows.shadowOf(finished);
        try {
            Shadows.shadowOf(below).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        } catch (NullPointerException notForResult) {
            // started with startActivity: no result goes back
            if (!String.valueOf(notForResult.getMessage()).startsWith("No intent matches")) throw notForResult;
        }
    }

    private static final List<File> PHOTOS = new ArrayList<>();

    /**
     * Puts a picture (a PNG of this size) in the phone's gallery: MediaStore's images (and files) answer the album screens'
     * queries with it, and its content opens from its content:// address. Returns the file.
     */
    public static File photo(String name, int width, int height) throws Exception {
        File file = new File(app().getExternalFilesDir("DCIM"), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        if (PHOTOS.isEmpty() || !PHOTOS.get(0).getParentFile().equals(file.getParentFile())) PHOTOS.clear();
        PHOTOS.add(file);
        android.content.ContentProvider media = new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                String[] columns = projection != null ? projection : new String[]{"_id", "_display_name", "mime_type", "_size", "width", "height", "_data"};
                android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
                boolean one = uri.getLastPathSegment().matches("\\d+");
                for (int i = 0; i < PHOTOS.size() && !uri.getPath().contains("/video/"); i++) {
                    if (one && Long.parseLong(uri.getLastPathSegment()) != i + 1) continue;
                    File f = PHOTOS.get(i);
                    java.util.Map<String, Object> row = java.util.Map.of("_id", i + 1L, "_display_name", f.getName(), "mime_type", "image/png",
                            "_size", f.length(), "width", width, "height", height, "_data", f.getPath(), "bucket_id", 1L,
                            "bucket_display_name", "相机", "datetaken", f.lastModified());
                    Object[] values = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) values[c] = row.get(columns[c]);
                    rows.addRow(values);
                }
                return rows;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return "image/png";
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "media";
        media.attachInfo(app(), info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);
        Shadows.shadowOf(app().getContentResolver()).registerInputStreamSupplier(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTOS.size()), () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return file;
    }

    /** Taps the view with this id name in the row (the nearest group holding one) that shows this text, in the top window that has the text. */
    public static void tapIn(String rowText, String idName) {
        List<View> roots = windows();
        View row = null;
        for (int i = roots.size() - 1; i >= 0 && row == null; i--) row = withText(roots.get(i), rowText);
        if (row == null) throw new AssertionError("no \"" + rowText + "\" on screen:\n" + screen());
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        while (row.findViewById(id) == null) row = (View) row.getParent();
        touch(row.findViewById(id));
    }

    /** In the album screen the app just started: waits for its one picture and picks it (the next screen follows). */
    public static void pickAlbumPicture() throws ClassNotFoundException {
        next();
        androidx.recyclerview.widget.RecyclerView album = view("rv_photo");
        until("the album", () -> album.getChildCount() == 1);
        touch(album.getChildAt(0));
        next();
    }

    /** Taps the view that opens the album, picks its picture and confirms it in the preview; waits for the upload. */
    public static void albumPhoto(String idName) throws ClassNotFoundException {
        Class<?> screen = top().getClass();
        tap(idName);
        pickAlbumPicture();
        tapText("确定");
        until("the upload", () -> screen.isInstance(top()) && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
