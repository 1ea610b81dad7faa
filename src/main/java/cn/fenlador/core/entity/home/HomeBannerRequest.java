/*
 * Request body that names which banner slot to fetch by a position code string.
 */
package cn.fenlador.core.entity.home;

import java.io.Serializable;

public class HomeBannerRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String Banner_Position_Chat_Room_Top = "chatroom_home_top";

    public String positionCode;

}
