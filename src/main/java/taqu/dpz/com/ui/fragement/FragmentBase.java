package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's list and page fragments. Each fragment inflates and binds its own layout in
 * onCreateView and then calls initView(savedInstanceState) itself. The host activity asks the
 * fragment on screen first when back is pressed.
 */
public abstract class FragmentBase extends Fragment implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    /** Sets the fragment's views up; called by the fragment's own onCreateView. */
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Gives the fragment the back press first.
     *
     * @return true when the fragment used it, so the activity does nothing more
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Fragments set themselves as click listener and call super.onClick; nothing here. */
    @Override
    public void onClick(View v) {
    }
}
