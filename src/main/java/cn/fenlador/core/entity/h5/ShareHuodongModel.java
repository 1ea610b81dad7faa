/*
 * Share data handed over from an H5 page. It holds title, description, link and image URL as
 * public strings, all null until set.
 */
package cn.fenlador.core.entity.h5;

import java.io.Serializable;

/**
 * H5 活动页通过 JS 传来的分享内容
 */
public class ShareHuodongModel implements Serializable {
    public String share_title;
    public String share_desc;
    public String share_link;
    public String share_imageUrl;
}
