/*
 * Serializable report payload. Each factory goes through create and fills in only the target's
 * type, id and name, leaving reason, content and pictures null.
 */
package cn.fenlador.baselib.data.entity.router;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 举报内容：举报对象（用户、聊天室、动态）的 id 和名称，举报页填入原因、描述和图片
 */
@Keep
public class ReportContentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These strings are stored in reportType as they are.
     */
    public static final String TYPE_PERSON = "person";
    public static final String TYPE_CHAT_ROOM = "chat_room";
    public static final String TYPE_TIMELINE = "timeline";

    /** person / chat_room / timeline */
    public String reportType;
    /** 被举报的用户、聊天室或动态的 id */
    public String reportId;
    /** 被举报对象的名称（昵称或房间名） */
    public String reportName;
    public String reportReason;
    public String reportContent;
    /** 上传后的图片 key */
    public List<String> reportPictures;

    /**
     * Shared by the three factories, so every report starts with a type that matches one of the
     * TYPE constants.
     */
    private static ReportContentModel create(String type, String id, String name) {
        ReportContentModel model = new ReportContentModel();
        model.reportType = type;
        model.reportId = id;
        model.reportName = name;
        return model;
    }

    public static ReportContentModel createReportPerson(String userId, String nickName) {
        return create(TYPE_PERSON, userId, nickName);
    }

    /**
     * The room name goes into reportName, the same field a user's nickname uses.
     */
    public static ReportContentModel createReportChatRoom(String chatroomId, String roomName) {
        return create(TYPE_CHAT_ROOM, chatroomId, roomName);
    }

    public static ReportContentModel createReportTimeline(String timelineId, String nickName) {
        return create(TYPE_TIMELINE, timelineId, nickName);
    }
}
