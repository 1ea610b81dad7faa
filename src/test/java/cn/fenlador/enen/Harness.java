package cn.fenlador.enen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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

import cn.fenlador.backend.BackendServer;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.HttpService;

/**
 * What the start and the tests share: the back-end stand-in on this machine with the app pointed at it,
 * the launch as the host does it, and what the windows on screen show.
 */
public final class Harness {

    private Harness() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh back end on 127.0.0.1; the app's API base URL is set to it (after the Application's own setting). */
    public static BackendServer backend() {
        BackendServer.stop();
        String url = BackendServer.start();
        HttpService.setBaseUrl(url);
        ApiServiceManager.getInstance().onDestroy();
        return BackendServer.get();
    }

    /** The launcher intent from the manifest, and the activity it resolves to, created and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what the main looper has due, and its next frames (layout and drawing). */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The root views of all windows, bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts and clickable views shown, one line each, window by window. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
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
        roots.removeIf(root -> root.getWidth() <= 0 || root.getHeight() <= 0);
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
}
