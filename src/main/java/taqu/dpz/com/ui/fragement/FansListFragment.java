package taqu.dpz.com.ui.fragement;

import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;

import java.util.ArrayList;

/**
 * FollowActivity's second tab: the users who follow the signed-in user. The list works as
 * FollowListFragment's, with its pages from FollowPresenter.loadFollowing (/profile/fansList.html),
 * which answers through showFollowing.
 */
public class FansListFragment extends FollowListFragment {

    public static FansListFragment newInstance() {
        return new FansListFragment();
    }

    @Override
    protected void load(boolean refresh) {
        presenter.loadFollowing(refresh);
    }

    @Override
    public void showFollowers(ArrayList<UserEntity> result, Page page) {
    }

    @Override
    public void showFollowersError(ResponseResult error) {
    }

    @Override
    public void showFollowing(ArrayList<UserEntity> result, Page page) {
        showUsers(result);
    }

    @Override
    public void showFollowingError(ResponseResult error) {
        showLoadError(error);
    }
}
