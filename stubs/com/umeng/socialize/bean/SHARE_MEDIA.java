// Stand-in for UMeng Share (service not rebuilt): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN;

    public String getName() {
        return name();
    }
}
