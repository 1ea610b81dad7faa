/*
 * Serializable share payload. The four-argument constructor fills the share fields; the relation
 * flags are set separately and stay false otherwise.
 */
package cn.fenlador.baselib.baseui.dialog;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 分享内容：标题、描述、链接、缩略图；分享用户主页时带上我与对方的关系
 */
@Keep
public class ShareBean implements Serializable {

    /**
     * Fixed, so serialized copies still read after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    public String ShareTitle;
    public String ShareDescription;
    public String ShareLink;
    public String ShareIconUrl;

    /** 我已拉黑对方 */
    public boolean meBlackTa;
    /** 我已关注对方 */
    public boolean meFollowTa;

    public ShareBean() {
    }

    public ShareBean(String shareTitle, String shareDescription, String shareLink, String shareIconUrl) {
        this.ShareTitle = shareTitle;
        this.ShareDescription = shareDescription;
        this.ShareLink = shareLink;
        this.ShareIconUrl = shareIconUrl;
    }
}
