/*
 * Binds the share icon and share name views into a ShareAdapter's fields by id, casting each to
 * its field's type, and clears both fields on unbind.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ShareAdapter$$ViewBinder<T extends ShareAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required, so a source without one of the ids fails at bind time with
        // the quoted field description.
        view = finder.findRequiredView(source, R.id.iv_share_icon, "field 'ivShareIcon'");
        target.ivShareIcon = finder.castView(view, R.id.iv_share_icon, "field 'ivShareIcon'");
        view = finder.findRequiredView(source, R.id.tv_share_name, "field 'tvShareName'");
        target.tvShareName = finder.castView(view, R.id.tv_share_name, "field 'tvShareName'");
    }

    @Override
    public void unbind(T target) {
        target.ivShareIcon = null;
        target.tvShareName = null;
    }
}
