/*
 * Pages a ViewPager between two collection fragments, articles at index 0 and goods at index 1,
 * each with its title.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import taqu.dpz.com.ui.fragement.CollectionArticleFragment;
import taqu.dpz.com.ui.fragement.CollectionGoodFragment;

public class CollectionVPAdapter extends FragmentStatePagerAdapter {
    private static final String[] titles = {
            "文章",
            "商品"
    };

    /**
     * Both fragments are created once with the adapter, and getItem hands out these same
     * instances.
     */
    private Fragment articleFragment = CollectionArticleFragment.newInstance();
    private Fragment goodFragment = CollectionGoodFragment.newInstance();

    public CollectionVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return articleFragment;
            case 1:
                return goodFragment;

            default:
                // Any index other than 0 or 1 also returns the goods fragment.
                return goodFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at 2, matching the two fragments and the two titles.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the titles array directly, so an index outside 0 and 1 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
