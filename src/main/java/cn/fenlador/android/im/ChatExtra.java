package cn.fenlador.android.im;

import java.io.Serializable;

/**
 * What opens a P2P chat (intent extra "CHAT_extra"): the other party's account, name and avatar,
 * and an attachment the chat offers to send once it is open (a shared card or activity), if any.
 */
public class ChatExtra<T> implements Serializable {

    public String userId;

    public String name;

    public String avatar;

    public T attachment;
}
