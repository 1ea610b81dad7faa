/*
 * Callback that receives a clicked adapter item and its position.
 */
package cn.fenlador.core.share.callback;

/**
 * 适配器每一项被点击时的回调
 */
public interface AdapterItemClickListener {
    void onAdapterItemClick(Object item, int position);
}
