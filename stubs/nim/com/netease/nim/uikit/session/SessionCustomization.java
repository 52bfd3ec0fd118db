/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.session), which no registry serves: how a
 * chat screen is customised; the fields the app reads (its background). */
package com.netease.nim.uikit.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {

    /** The chat background image ("file://" path), or null. */
    public String backgroundUri;

    /** The chat background colour when there is no image (0: the layout's own). */
    public int backgroundColor;
}
