/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.session.actions), which no registry
 * serves: the "send a picture" action (not offered: the local IM carries text only). */
package com.netease.nim.uikit.session.actions;

public class ImageAction extends BaseAction {

    public ImageAction() {
        super("图片");
    }
}
