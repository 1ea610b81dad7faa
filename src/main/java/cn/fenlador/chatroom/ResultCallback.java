package cn.fenlador.chatroom;

public interface ResultCallback<T> {
    /**
     * @param success 是否成功
     * @param t 回调结果
     */
    void onResult(boolean success, T t);
}
