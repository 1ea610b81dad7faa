/*
 * Defines two string constants that name the animation formats SVGA and APNG.
 */
package cn.fenlador.chatroom.entity;

public final class FullAnimationDataKt {
    public static final String SVGA = "SVGA";
    public static final String APNG = "APNG";
}
