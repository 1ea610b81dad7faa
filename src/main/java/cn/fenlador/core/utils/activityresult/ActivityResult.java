/*
 * Result value that ResultFragment emits to its subjects, built from a request code, a result code
 * and the returned Intent.
 */
package cn.fenlador.core.utils.activityresult;

import android.content.Intent;

/**
 * Fragment方式的返回结果Pojo
 *
 * @see ResultFragment
 */
public class ActivityResult {

    public ActivityResult(int requestCode, int resultCode, Intent resultData) {
    }
}
