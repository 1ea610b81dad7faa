/*
 * Update check result; every field, including the version code and the forced-update flag, is a
 * string.
 */
package cn.fenlador.core.entity.setting;

import java.io.Serializable;

/**
 * App 最新版本信息
 */
public class VersionModel implements Serializable {
    public String VersionCode;
    public String UpdateDesc;
    public String MustUpdate;           // 1 强制更新
    public String AndroidDownloadUrl;
    public String FileName;
}
