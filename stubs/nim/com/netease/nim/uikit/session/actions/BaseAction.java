/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.session.actions), which no registry
 * serves: an action of the chat input panel (send a picture, a video...), bound to the chat's
 * Container by the panel. The local IM carries text only, so the stand-in's input panel keeps its
 * actions without offering them. */
package com.netease.nim.uikit.session.actions;

import com.netease.nim.uikit.session.module.Container;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private final String title;
    private transient Container container;

    protected BaseAction(String title) {
        this.title = title;
    }

    /** What the action does, as the panel would label it. */
    public String getTitle() {
        return title;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }
}
