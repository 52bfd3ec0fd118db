/*
 * Records the page a FragmentPagerAdapter shows as primary so callers can reach its root view
 * through getCurrentView; subclasses still supply the fragments.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    private View currentView;

    public DragDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // A fragment page yields its root view, which is null until the fragment has created it;
        // any other object leaves currentView unchanged.
        if (object instanceof View) {
            currentView = (View) object;
        } else if (object instanceof Fragment) {
            currentView = ((Fragment) object).getView();
        }
    }

    public View getCurrentView() {
        return currentView;
    }
}
