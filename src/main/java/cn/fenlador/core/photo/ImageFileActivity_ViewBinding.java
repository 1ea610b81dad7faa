/*
 * Looks up the ListView with id listView in the given root view and stores it in the activity's
 * listView field; unbind sets that field back to null. The binding holds the activity only until
 * unbind.
 */
package cn.fenlador.core.photo;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.fenlador.core.R;

/**
 * Binds the folder list of activity_plugin_camera_image_file.
 */
public class ImageFileActivity_ViewBinding implements Unbinder {
    private ImageFileActivity target;

    @UiThread
    public ImageFileActivity_ViewBinding(ImageFileActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageFileActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
