/*
 * Version record for an app update: the version as text and as an int code, a download url, prompt
 * text and a forced-update flag.
 */
package com.jallavo.taquapi.pojo;

/**
 * Unlike the other holders shown, it does not implement Serializable, so it cannot be passed where
 * a Serializable is required.
 */
public class  UpdateInfo  {

    public String channel;
    public String  clientId;
    public String gmtCreate;
    public String id;
    public String pid;
    public String system;
    public String  url;
    public String version;
    public int versionCode;
    public String  content;// 升级提示说明
    public boolean  forceUpdate;// 是否强制升级

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "channel='" + channel + '\'' +
                ", clientId='" + clientId + '\'' +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", system='" + system + '\'' +
                ", url='" + url + '\'' +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", content='" + content + '\'' +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
