/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.session.actions), which no registry
 * serves: the "send a video" action (not offered: the local IM carries text only). */
package com.netease.nim.uikit.session.actions;

public class VideoAction extends BaseAction {

    public VideoAction() {
        super("视频");
    }
}
