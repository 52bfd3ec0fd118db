/*
 * Loads one user's detail by uid through ProfileService.getDetail and shows the response data;
 * unlike MinePresenter it stores nothing and applies no subscription delay, and its Subscription
 * is registered with addToCycle.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.user.ProfileService;

import rx.Subscriber;

public class ProfliePresenter extends PresenterBase {

    private IProfliePresenter view;

    public ProfliePresenter(IProfliePresenter view) {
        this.view = view;
    }

    public interface IProfliePresenter {
        void showProfile(GetUserEntity data);

        void onProfileError(ResponseResult error);
    }

    /**
     * uid is passed unchanged, and any failure reaches the view only through onProfileError, since
     * onCompleted does nothing.
     */
    public void loadProfile(String uid) {
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class)
                .getDetail(uid).compose(ApiHelper.applySchedulers()).subscribe(new Subscriber() {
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
                    }


                    void handleResult(JsonRetEntity<GetUserEntity> result) {
                        // The whole GetUserEntity is forwarded without reading or checking the
                        // user inside it.
                        view.showProfile(result.getData());
                    }
                }));
    }

}
