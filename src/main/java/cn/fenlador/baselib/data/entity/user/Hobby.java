/*
 * Serializable hobby with an id and a name, plus a selection flag that is transient and so resets
 * to false after deserialization.
 */
package cn.fenlador.baselib.data.entity.user;

import java.io.Serializable;

/**
 * 爱好类
 */
public class Hobby implements Serializable {

    public String HobbyId;
    public String HobbyName;
    private transient boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
