/*
 * Submits one feedback message, made of a title and an email, and passes the server's answer
 * string or the failure to the view through IFeedBack. The request starts one second after the
 * call, and nothing is kept between calls.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.user.ProfileService;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class FeedbackPresenter extends PresenterBase {

    private IFeedBack view;

    public interface IFeedBack{
        void showFeedbackResult(String status);
        void showFeedbackError(ResponseResult error);
    }

    public FeedbackPresenter(IFeedBack view){
        this.view=view;
    }

    public void submitFeedback(String title,String email){
        // Each call starts its own request, so two quick submits send two messages.
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).sendFeedback(title,email)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFeedbackError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<String>)o);
                    }

                    public void handleResponse(JsonRetEntity<String> data){
                        // Only the data string of the reply reaches the view. Every other field of
                        // the JsonRetEntity is dropped.
                        view.showFeedbackResult(data.getData());
                    }
                }));
    }

}
