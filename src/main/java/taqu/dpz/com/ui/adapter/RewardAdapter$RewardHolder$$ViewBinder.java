/*
 * Binds a reward row holder's image view and releases it. bind finds the required view by id in
 * the source, casts it and stores it in the holder's field; unbind sets that field to null.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

public class RewardAdapter$RewardHolder$$ViewBinder<T extends RewardAdapter.RewardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.riv_item_article_reward, "field 'rivItemArticleReward'");
        target.rivItemArticleReward = finder.castView(view, R.id.riv_item_article_reward, "field 'rivItemArticleReward'");
    }

    @Override
    public void unbind(T target) {
        target.rivItemArticleReward = null;
    }
}
