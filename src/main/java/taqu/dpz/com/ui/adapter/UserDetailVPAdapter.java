/*
 * Pages between two fragments for one user, both created once in the constructor from the user id.
 * PublishArticleFragment is at position 0 and PublishCommentFragment at position 1, and each
 * page's title is the entry of the fixed titles array at its position.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import lantevan.util.Log;

import taqu.dpz.com.ui.fragement.PublishArticleFragment;
import taqu.dpz.com.ui.fragement.PublishCommentFragment;

public class UserDetailVPAdapter extends FragmentStatePagerAdapter {

	private static final String[] titles = {"发布", "评论"};

	private Fragment articleFragment;
	private Fragment commentFragment;

	public final String className = getClass().getSimpleName();

	public UserDetailVPAdapter(FragmentManager fm, String userId) {
		super(fm);

		Log.d(className, "====id" + userId);
		articleFragment = PublishArticleFragment.newInstance(userId);
		commentFragment = PublishCommentFragment.newInstance(userId);

	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 returns the comment fragment. getCount limits positions to 0
		// and 1, which also keeps titles[position] in range.
		return position == 0 ? articleFragment : commentFragment;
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
