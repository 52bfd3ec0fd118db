/*
 * Fetches the registration questions through LoginService and passes only the payload to the view;
 * the request is delayed by one second, and its Subscription is registered with addToCycle.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.RegisterQuestionEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.user.LoginService;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

/**
 * Presenter that fetches the registration question list and reports it through
 * onQuestionsLoaded and onQuestionsError.
 */
public class LoginQuestionPresenter extends PresenterBase {
    /**
     * Target of both callbacks; set only by the constructor.
     */
    private ILoginQuestionPresenter view;

    public LoginQuestionPresenter(ILoginQuestionPresenter view) {
        this.view = view;
    }

    public interface ILoginQuestionPresenter {
        void onQuestionsLoaded(RegisterQuestionEntity data);

        void onQuestionsError(ResponseResult error);
    }


    /**
     * Requests the registration question list, passing null as the argument. The result goes to
     * onQuestionsLoaded and any failure goes to onQuestionsError.
     */
    public void loadQuestions() {
        // The call object is built at once, but subscription to it begins only after the
        // one-second delaySubscription, so nothing reaches the view before then.
        Subscription subscription = ApiHelper.getInstance().createService(LoginService.class)
                .getQuestionList(null).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<RegisterQuestionEntity>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does nothing, so this is the only place the view learns that
                        // the request failed.
                        view.onQuestionsError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<RegisterQuestionEntity> result) {
                        // Only getData() is forwarded; the rest of the JsonRetEntity wrapper is
                        // dropped.
                        view.onQuestionsLoaded(result.getData());
                    }
                });
        addToCycle(subscription);
    }


}
