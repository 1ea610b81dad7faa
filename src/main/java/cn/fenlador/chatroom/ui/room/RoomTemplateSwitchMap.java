/*
 * Builds a lookup table from RoomTemplate ordinals to the case numbers 1 to 5. The table is filled
 * once, when the class loads, so a switch can branch on an int instead of on the enum.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.model.RoomTemplate;

/** Maps each RoomTemplate ordinal to its switch case index. */
public final class RoomTemplateSwitchMap {
    /**
     * Sized from values().length, so the table has one slot for each constant. Constants not set
     * below keep the default 0.
     */
    public static final int[] $SwitchMap$cn$fenlador$chatroom$model$RoomTemplate = new int[RoomTemplate.values().length];

    static {
        // Slots are found through ordinal() when the class loads, so reordering the enum moves
        // slots but not case numbers. For example, Radio still maps to 3.
        $SwitchMap$cn$fenlador$chatroom$model$RoomTemplate[RoomTemplate.Dispatch_ORDER.ordinal()] = 1;
        $SwitchMap$cn$fenlador$chatroom$model$RoomTemplate[RoomTemplate.Blind_Date.ordinal()] = 2;
        $SwitchMap$cn$fenlador$chatroom$model$RoomTemplate[RoomTemplate.Radio.ordinal()] = 3;
        $SwitchMap$cn$fenlador$chatroom$model$RoomTemplate[RoomTemplate.Play.ordinal()] = 4;
        $SwitchMap$cn$fenlador$chatroom$model$RoomTemplate[RoomTemplate.Emotion.ordinal()] = 5;
    }
}
