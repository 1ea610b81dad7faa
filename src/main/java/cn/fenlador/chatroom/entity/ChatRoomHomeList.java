/*
 * One chat room entry as plain public fields, added to what ChatRoomModel already holds. Nearly
 * every value, counts, times, limits and flags included, is a String, so any arithmetic or
 * comparison needs parsing first.
 */
package cn.fenlador.chatroom.entity;

import java.util.ArrayList;

public class ChatRoomHomeList extends ChatRoomModel {
    /**
     * Fixed so that serialized instances stay readable after the class changes; changing it makes
     * older serialized data fail to load.
     */
    private static final long serialVersionUID = -8396759354500160674L;
    public String chat_room_id;
    public String room_id;
    public String room_no;
    public String channel_name;
    public String room_title;
    public String room_tag;
    public String tag_color;
    public String status;
    public String platform;
    public String templet;

    public String background;
    public String people_limit;
    public String create_time;

    public String start_time;
    public String heartbeat_time;
    public String host_nickname;
    public String host_token;
    public String online_user_count;
    public String v_num;

    public String total_income;
    public String blinddate_total_income;
    public String room_total_income;

    /**
     * The only collection field here, and it stays null unless something assigns it.
     */
    public ArrayList<String> red_packet_list_new;
    public String top_title;
    public String top_color;
    public String has_theme_border;
    public String theme_border;
    public String match_score;
    public String is_collect;
    public UserModel user_model;
    public String password;
    public String user_seat;
    public String is_top;
    public String city_name;
}
