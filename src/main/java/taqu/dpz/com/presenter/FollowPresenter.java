/*
 * Drives a user's follower and following lists and the follow and unfollow actions, passing each
 * result or error to the view through IFollowPresenter. The two lists page independently: each
 * load method reads its own counter, a refresh resets it to 1, and a page that arrives advances
 * it. Every request is subscribed one second after the call. Follow and unfollow keep no state and
 * pass on only the server's data string.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.services.user.ProfileService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class FollowPresenter extends PresenterBase {
    public interface IFollowPresenter{
        void showFollowers(ArrayList<UserEntity> result, Page page);
        void showFollowing(ArrayList<UserEntity> result, Page page);
        void onFollowersFinished();
        void onFollowingFinished();
        void onFollowed(String result);
        void onUnfollowed(String result);
        void showFollowersError(ResponseResult error);
        void showFollowingError(ResponseResult error);
        void showFollowError(ResponseResult error);
        void showUnfollowError(ResponseResult error);

    }

    private IFollowPresenter view;
    /**
     * Page counter for the followers list; the following list keeps its own counter.
     */
    private int page=1;
    /**
     * Page counter for the following list, handled the same way as page.
     */
    private int followingPage=1;

    public FollowPresenter(IFollowPresenter view){
        this.view=view;
    }

    /**
     * Example: loadFollowers(true) asks for page 1 and, on success, leaves page at 2.
     * loadFollowers(false) then asks for page 2.
     */
    public void loadFollowers(boolean isRefresh){
        if (isRefresh){
            page=1;
        }
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).getFollowList(page)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Called only on normal completion. When the request fails, the view gets
                        // showFollowersError and no finished callback.
                        view.onFollowersFinished();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<ArrayList<UserEntity>>) o);
                    }

                    public void handleResponse(JsonRetEntity<ArrayList<UserEntity>> data){
                        view.showFollowers(data.getData(),data.getPager());
                        // Advances after each successful followers page, as the following load
                        // below does, so each non-refresh call fetches the next page.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFollowersError(ResponseResult.fromThrowable(e));
                    }
                }));
    }

    public void loadFollowing(boolean isRefresh){
        if (isRefresh){
            followingPage=1;
        }
        // Reads followingPage, so paging through this list never moves the followers counter.
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).getFansList(followingPage)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<ArrayList<UserEntity>>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // As with the followers list, this runs only after a normal end, not after
                        // an error.
                        view.onFollowingFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFollowingError(ResponseResult.fromThrowable(e));
                    }

                    public void handleResponse(JsonRetEntity<ArrayList<UserEntity>> data){
                        // The counter moves only once a page has reached the view, so after an
                        // error the next call asks for the same page again.
                        view.showFollowing(data.getData(),data.getPager()); followingPage++;
                    }
                }));
    }

    public void followUser(String user_id){
        // Each call sends its own request one second later, and the view gets only the data string
        // of the reply.
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).follow(user_id)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<String>)o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFollowError(ResponseResult.fromThrowable(e));
                    }

                    public void handleResponse(JsonRetEntity<String> data){
                        view.onFollowed(data.getData());
                    }
                }));
    }

    /**
     * Mirrors followUser but has its own error callback, showUnfollowError, so the view can tell
     * the two failures apart.
     */
    public void unfollowUser(String user_id){
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).unfollow(user_id)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<String>)o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUnfollowError(ResponseResult.fromThrowable(e));
                    }

                    public void handleResponse(JsonRetEntity<String> data){
                        view.onUnfollowed(data.getData());
                    }
                }));
    }

}
