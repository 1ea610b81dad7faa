/*
 * Maps room template type codes such as "5001" to enum constants carrying a display name. Both
 * lookups scan values() in declaration order, and any unmatched code, including null, falls back
 * to Play.
 */
package cn.fenlador.chatroom.model;

import android.text.TextUtils;

public enum RoomTemplate {
    Play("5001", "陪玩"),
    Blind_Date("5002", "交友"),
    Radio("5003", "电台"),
    Dispatch_ORDER("5004", "派单"),
    Personal("5005", "个人"), //个人房间
    Emotion("5006", "情感"), //情感房间
    ;

    private String name;
    private String type;

    /**
     * Arguments come as type then name, the reverse of the field order above.
     */
    RoomTemplate(String type,String name){
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * 获取 模板枚举
     */
    public static RoomTemplate templateOf(String type) {
        for (RoomTemplate template : RoomTemplate.values()) {
            if (TextUtils.equals(template.getType(), type)) {
                // Personal ("5005") is folded into Play here, so only realTemplateOf ever returns
                // Personal.
                if (template == Personal) { //个人房间特殊处理为陪玩模板
                    return Play;
                } else {
                    return template;
                }
            }
        }
        return Play;
    }


    /**
     * 获取 模板枚举
     */
    public static RoomTemplate realTemplateOf(String type) {
        for (RoomTemplate template : RoomTemplate.values()) {
            if (TextUtils.equals(template.getType(), type)) {
                return template;
            }
        }
        return Play;
    }
}
