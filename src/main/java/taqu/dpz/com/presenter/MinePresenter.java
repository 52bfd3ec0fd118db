/*
 * Loads a profile through ProfileService.getUser with a null argument, stores the returned user
 * with UserUtil when one is present, and shows the full response data to the view; errors go to
 * onProfileError.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.services.user.ProfileService;
import com.jallavo.taquapi.utils.UserUtil;

import rx.Subscriber;

public class MinePresenter extends PresenterBase {

    private IMinePresenter view;
    private int pageIndex;

    public MinePresenter(IMinePresenter view) {
        this.view = view;
    }

    public interface IMinePresenter {
        void showProfile(GetUserEntity data);

        void onProfileError(ResponseResult error);
    }

    public void loadProfile() {
            // No delaySubscription is applied here, unlike the tryout and order requests, so the
            // call is subscribed as soon as loadProfile runs, and the Subscription goes straight
            // to addToCycle.
            addToCycle(ApiHelper.getInstance().createService(ProfileService.class)
                    .getUser(null).compose(ApiHelper.applySchedulers())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((JsonRetEntity<GetUserEntity>) o);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onProfileError(ResponseResult.fromThrowable(e));
                            if (e.getMessage() != null && e.getMessage().contains("登录失效，请重新登录")) {

                            }
                        }

                        void handleResult(JsonRetEntity<GetUserEntity> result) {
                            // UserUtil.setUser is called only when the response carries a user,
                            // yet showProfile runs in both cases, so the view can receive a
                            // GetUserEntity whose user is null.
                            UserEntity user = result.getData().getUser();
                            if (user != null) {
                                UserUtil.setUser(user);
                            }
                            view.showProfile(result.getData());
                        }
                    }));

    }
}
