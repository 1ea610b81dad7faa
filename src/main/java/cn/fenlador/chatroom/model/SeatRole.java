/*
 * Maps seat type codes to seat roles, each with an optional MemberFilter that decides whether a
 * member fits the seat. Both lookups scan values() in declaration order and return Performer when
 * nothing matches. getSeatType reports "5" for MALE ("6") and FEMALE ("7"), so only the
 * two-argument lookup, with a template other than Blind_Date, can return those two roles.
 */
package cn.fenlador.chatroom.model;

import android.text.TextUtils;

import cn.fenlador.chatroom.util.ChatRoomUtils;

public enum SeatRole {

    /**
     * UNKNOWN and ANCHOR have no filter, so getMemberFilter returns null for them.
     */
    UNKNOWN("-1", null),
    /**
     * An empty seatType string matches ANCHOR; null matches no role and ends at Performer.
     */
    ANCHOR("", null),
    /**
     * MALE needs Gender exactly "1"; FEMALE takes everything else, null and "" included.
     */
    MALE("6", member -> ChatRoomUtils.equalsOne(member.Gender)),
    FEMALE("7", member -> ChatRoomUtils.isNotOne(member.Gender)),
    Performer("5", member -> true),
    Boss("4", member -> true),
    /**
     * Guard filters nest: God needs status 1, Angel any nonzero status up to 2, Dream any nonzero
     * status up to 3.
     */
    Dream("3", member -> member.getGuardStatus() != 0 &&
            (member.getGuardStatus() <= 3))
    ,
    //天使
    Angel("2", member -> member.getGuardStatus() != 0 &&
            (member.getGuardStatus() <= 2)),

    //神
    God("1", member -> member.getGuardStatus() == 1);

    private String seatType;
    private MemberFilter memberFilter;

    SeatRole(String seatType, MemberFilter memberFilter) {
        this.memberFilter = memberFilter;
        this.seatType = seatType;
    }

    /**
     * Both codes must match, which MALE and FEMALE never satisfy, so "6" and "7" fall through to
     * Performer like unknown codes.
     */
    public static SeatRole getSeatRole(String seatType) {
        for (SeatRole role : SeatRole.values()) {
            if (TextUtils.equals(seatType, role.getSeatType())
                    && TextUtils.equals(seatType, role.getSeatTypeNoBindDate())) {
                return role;
            }
        }
        return Performer;
    }

    /**
     * In Blind_Date rooms a role matches only when getSeatType and the raw type both equal
     * seatType, so "5" gives Performer rather than MALE; other templates compare the raw seat
     * type. Both fall back to Performer.
     */
    public static SeatRole getSeatRole(RoomTemplate template, String seatType) {
        for (SeatRole role : SeatRole.values()) {
            //交友房特殊处理
            if (template == RoomTemplate.Blind_Date) {
                // In Blind_Date rooms "6" and "7" therefore reach the Performer fallback at the
                // end.
                if (TextUtils.equals(seatType, role.getSeatType())
                        && TextUtils.equals(seatType, role.getSeatTypeNoBindDate())) {
                    return role;
                }
            } else {
                if (TextUtils.equals(seatType, role.getSeatTypeNoBindDate())) {
                    return role;
                }
            }
        }
        return Performer;
    }

    /**
     * Raw code, without the "6"/"7" to "5" folding done by getSeatType.
     */
    private String getSeatTypeNoBindDate() {
        return seatType;
    }

    public MemberFilter getMemberFilter() {
        return memberFilter;
    }

    public String getSeatType() {
        if(seatType.equals("6") || seatType.equals("7")) {
            return Performer.getSeatType();
        } else {
            return seatType;
        }
    }
}
