/*
 * Headless fragment that keeps one callback per request code and starts the activity itself. When
 * the result returns, it removes the callback and calls it, so each callback fires at most once. A
 * subject registered under the same code first receives an ActivityResult and then completes.
 * Retaining the instance keeps both maps across activity recreation.
 */
package cn.fenlador.core.utils.activityresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 无界面的Android原生Fragment，接收startActivityForResult的返回结果并按requestCode分发
 *
 * @see ActivityResultHelper
 */
public class ResultFragment extends Fragment {

    private Map<Integer, io.reactivex.subjects.PublishSubject<ActivityResult>> observers = new HashMap<>();

    private Map<Integer, ActivityResultHelper.ActivityResultCallback> callbacks = new HashMap<>();


    public void startForResult(Intent intent, int requestCode, ActivityResultHelper.ActivityResultCallback callback) {
        // A second launch with the same request code replaces the earlier callback, which then
        // never fires.
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing before delivery makes each entry one-shot, and a repeated result for the code
        // finds nothing.
        io.reactivex.subjects.PublishSubject<ActivityResult> observer = observers.remove(requestCode);
        if (null != observer) {
            observer.onNext(new ActivityResult(requestCode, resultCode, data));
            observer.onComplete();
        }
        ActivityResultHelper.ActivityResultCallback callback = callbacks.remove(requestCode);
        if (null != callback) {
            callback.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
