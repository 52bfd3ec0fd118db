/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.fragment), which no registry
 * serves: the UIKit's base fragment, which remembers the container it is placed in. */
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public abstract class TFragment extends Fragment {

    private int containerId;

    /** The id of the layout the fragment is placed in (the host's FragmentTransaction target). */
    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
