/*
 * Backs a pager of two or three message pages. The constructor fixes the count from the config's
 * IM status. All three fragments are created with the adapter, and getItem maps positions 0, 1 and
 * 2 to them. The third fragment is reachable only when titles has three entries.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jallavo.taquapi.utils.ConfigUtil;

import lantevan.util.Log;

import taqu.dpz.com.ui.fragement.MsgFragment;
import taqu.dpz.com.ui.fragement.NoticeFragment;
import taqu.dpz.com.ui.fragement.PMFragment;

public class MsgFragVpAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    private Fragment msgFragment = MsgFragment.newInstance();
    private Fragment noticeFragment = NoticeFragment.newInstance();
    private Fragment pmFragment = PMFragment.newInstance();

    public MsgFragVpAdapter(FragmentManager fm) {
        super(fm);
        Log.d("=====MsgFragVpAdapter" + ConfigUtil.getInstance().getConfig().getImStatus());
        // The title count is decided once, here. A status of "1" gives three titles, and any other
        // value, or null, gives two. A later change to the config does not alter the page count
        // until a new adapter is built.
        if ("1".equals(ConfigUtil.getInstance().getConfig().getImStatus())) {
            titles = new String[]{"消息", "通知", "私信"};
        } else {
            titles = new String[]{"消息", "通知"};
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = msgFragment;
                break;
            case 1:
                fragment = noticeFragment;
                break;
            case 2:
                fragment = pmFragment;
                break;
            // Positions outside 0 to 2 fall back to the message fragment.
            default:
                fragment = msgFragment;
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
