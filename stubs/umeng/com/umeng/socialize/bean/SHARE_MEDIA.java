/* Stand-in for the Umeng U-Share SDK (com.umeng.socialize), which no registry serves: the
 * platforms the app signs in with or shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
