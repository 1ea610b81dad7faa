/*
 * Serializable holder pairing a value to upload with the text shown for it and a selection flag;
 * all fields are public and mutable.
 */
package cn.fenlador.chatroom.model;

import java.io.Serializable;

/**
 * 派单弹窗
 *
 */
public class DispatchOrderSelectedModel implements Serializable {

    public String uploadContent;
    public String showContent;
    public boolean isSelected;

    public DispatchOrderSelectedModel(){};

    public DispatchOrderSelectedModel(String text,String showText,boolean isSelected){
        this.uploadContent = text;
        this.showContent = showText;
        this.isSelected = isSelected;
    };

}
