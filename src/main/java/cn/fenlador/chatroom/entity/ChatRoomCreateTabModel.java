/*
 * Describes one room tab as public strings: its id, display name, linked template id and a schema
 * string.
 */
package cn.fenlador.chatroom.entity;

public class ChatRoomCreateTabModel extends ChatRoomModel {
    private static final long serialVersionUID = 1081661168515616685L;
    public String TabId;
    public String TabName;
    public String ChatRoomTemplateId;
    public String Schema;
}
