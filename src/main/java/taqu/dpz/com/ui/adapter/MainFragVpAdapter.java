/*
 * Backs a two-page pager whose page count is the length of titles. Page 0 is the talent fragment
 * and page 1 the shop fragment. Both are created once, with the adapter, and every getItem call
 * hands back those same instances.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import taqu.dpz.com.ui.fragement.ShopFragment;
import taqu.dpz.com.ui.fragement.TalentFragment;

public class MainFragVpAdapter extends FragmentStatePagerAdapter {
    /**
     * The order of these titles has to match the switch in getItem, because the pager pairs the
     * title at index p with the fragment at index p.
     */
    private static final String[] titles = new String[]{"达人", "商城"};

    private Fragment shopFragment = ShopFragment.newInstance();
    private Fragment talentFragment = TalentFragment.newInstance();

    public MainFragVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = talentFragment;
                break;
            case 1:
                fragment = shopFragment;
                break;
            // Any position other than 0 or 1 falls back to the talent fragment.
            default:
                fragment = talentFragment;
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
