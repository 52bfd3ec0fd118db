package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base for the pages of a ViewPager. It inflates getLayoutId() in onCreateView (the
 * subclass binds its views to the returned view), calls initData() once the view exists, and
 * calls lazyLoad() the first time the page is both created and visible to the user; a page whose
 * view is destroyed and created again loads again.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean viewCreated;
    private boolean loaded;

    /** The layout this page inflates. */
    protected abstract int getLayoutId();

    /** Fills the views once they exist; called from onViewCreated. */
    protected void initData() {
    }

    /** Loads the page's content the first time it is shown. */
    protected void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loaded = false;
        initData();
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }

    private void loadIfVisible() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }
}
