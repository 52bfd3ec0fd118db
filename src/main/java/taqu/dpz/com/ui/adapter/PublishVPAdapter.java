/*
 * Supplies a two-page pager for publishing: page 0 is the comment fragment and page 1 is the
 * article fragment, in the same order as the titles array.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import taqu.dpz.com.ui.fragement.PublishArticleFragment;
import taqu.dpz.com.ui.fragement.PublishCommentFragment;

public class PublishVPAdapter extends FragmentStatePagerAdapter {
    /**
     * Both fragments are created once with the adapter and returned again on every getItem call,
     * not made per request.
     */
    private Fragment articleFragment = PublishArticleFragment.newInstance(null);
    private Fragment commentFragment = PublishCommentFragment.newInstance(null);
    private static final String[] titles = {"晒单","文章"};

    public PublishVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) return commentFragment;
        else return articleFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
