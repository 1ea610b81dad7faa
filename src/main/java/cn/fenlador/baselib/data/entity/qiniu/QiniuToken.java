/*
 * Carries the Qiniu upload token in its UploadToken field.
 */
package cn.fenlador.baselib.data.entity.qiniu;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 七牛上传凭证
 */
@Keep
public class QiniuToken implements Serializable {

    private static final long serialVersionUID = 1L;

    public String UploadToken;
}
