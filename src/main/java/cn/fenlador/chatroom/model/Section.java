/*
 * Maps blind-date section codes to constants, with PREPARE as the fallback.
 */
package cn.fenlador.chatroom.model;

import android.text.TextUtils;

/**
 * 交友房环节：1 准备，2 选择，3 公布。
 */
public enum Section {
    UNKNOWN(""),
    PREPARE("1"),
    SELECTED("2"),
    PUBLISH("3");

    private final String value;

    Section(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * 未知的环节按准备环节处理。
     */
    public static Section getSection(String value) {
        for (Section section : values()) {
            // UNKNOWN is skipped so that "" cannot match it. Any value without a match, e.g. "",
            // null or "9", falls through to PREPARE, so getSection never returns UNKNOWN.
            if (section != UNKNOWN && TextUtils.equals(section.value, value)) {
                return section;
            }
        }
        return PREPARE;
    }
}
