/*
 * Callback interface delivering one integer result through onResult.
 */
package cn.fenlador.core.view;

public interface ValueCallback {
    void onResult(int value);
}
