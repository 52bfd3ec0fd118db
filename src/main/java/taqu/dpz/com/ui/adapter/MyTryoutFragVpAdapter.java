/*
 * Backs a four-page pager of tryout lists. The page count is the length of titles, and each page's
 * fragment is created once, with the adapter. getItem maps 0 to all tryouts, 1 to applying, 2 to
 * apply success and 3 to apply failed. The titles array holds the labels in that same order, so
 * changing the order in one place but not the other would pair tabs with the wrong pages.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import taqu.dpz.com.ui.fragement.AllTryoutFragment;
import taqu.dpz.com.ui.fragement.ApplyFailedTryoutFragment;
import taqu.dpz.com.ui.fragement.ApplySuccessTryoutFragment;
import taqu.dpz.com.ui.fragement.ApplyingTryoutFragment;

public class MyTryoutFragVpAdapter extends FragmentStatePagerAdapter {
    private static final String[] titles = new String[]{"全部", "申请中", "申请成功", "申请失败"};

    private Fragment allFragment = AllTryoutFragment.newInstance();
    private Fragment applyingFragment = ApplyingTryoutFragment.newInstance();
    private Fragment applySuccessFragment = ApplySuccessTryoutFragment.newInstance();
    private Fragment applyFailedFragment = ApplyFailedTryoutFragment.newInstance();

    public MyTryoutFragVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = allFragment;
                break;
            case 1:
                fragment = applyingFragment;
                break;
            case 2:
                fragment = applySuccessFragment;
                break;
            case 3:
                fragment = applyFailedFragment;
                break;
            // Positions outside 0 to 3 fall back to the page showing all tryouts.
            default:
                fragment = allFragment;
                break;
        }
        return fragment;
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
