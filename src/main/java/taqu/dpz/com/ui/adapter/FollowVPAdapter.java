/*
 * Supplies the two tabs of a pager: a follow list titled "关注" at index 0 and a fans list titled
 * "粉丝" at index 1.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import taqu.dpz.com.ui.fragement.FansListFragment;
import taqu.dpz.com.ui.fragement.FollowListFragment;

/**
 * 关注 / 粉丝 两页的 FragmentStatePagerAdapter
 */
public class FollowVPAdapter extends FragmentStatePagerAdapter {

    private static final String[] titles = new String[]{"关注", "粉丝"};

    /**
     * Both fragments are made once in the constructor and returned on every request, rather than
     * created per page.
     */
    private Fragment followFragment;
    private Fragment fansFragment;

    public FollowVPAdapter(FragmentManager fm) {

        super(fm);

        followFragment = FollowListFragment.newInstance();
        fansFragment = FansListFragment.newInstance();
    }

    @Override
    public Fragment getItem(int i) {
        // Index 0 gives the follow list; any other index gives the fans list.
        return i == 0 ? followFragment : fansFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
