/*
 * Asks ProfileService for the comment status and hands the returned string, or the error converted
 * by ResponseResult.fromThrowable, to an ICommentRightPresenter view. It uses the same one-second
 * delayed, addToCycle-registered subscription as the other comment presenters and holds no state
 * besides the view.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.user.ProfileService;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class CommentRightPresenter extends PresenterBase {
    private ICommentRightPresenter view;

    public CommentRightPresenter(ICommentRightPresenter view) {
        this.view = view;
    }

    public void loadRights() {
        // The request sends null to getCommentStatus, and nothing is sent until one second after
        // subscribe.
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).getCommentStatus(null)
                .compose(ApiHelper.applySchedulers()).delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {

                    // Completion is ignored, so showRights or showRightError is the only signal
                    // the view gets for a load.
                    @Override
                    public void onCompleted()

                    {

                    }


                    @Override

                    public void onError(Throwable e)

                    {

                        view.showRightError(ResponseResult.fromThrowable(e));

                    }


                    @Override
                    public void onNext(JsonRetEntity<String> stringJsonRetEntity) {
                        handleResult(stringJsonRetEntity);
                    }


                    public void handleResult(JsonRetEntity<String> stringJsonRetEntity) {
                        // The data is a plain String and is passed to showRights without parsing
                        // or checks.
                        view.showRights(stringJsonRetEntity.getData());
                    }

                }));
    }


    public static interface ICommentRightPresenter {
        public void showRights(String right);

        public void showRightError(ResponseResult result);
    }
}
