/*
 * Loads the account-security information and binds a third-party open id to the account,
 * forwarding results to the ISafePresenter view given to the constructor. Each call subscribes to
 * a ProfileService request and passes the response's data to the matching success callback. Errors
 * are turned into a ResponseResult for the error callback and their message is logged, and the
 * Subscription is registered with addToCycle.
 */
package taqu.dpz.com.presenter;

import android.util.Log;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.SafeEntity;
import com.jallavo.taquapi.services.user.ProfileService;

import rx.Subscriber;
import rx.Subscription;

public class SafePresenter extends PresenterBase {

    public void loadSafeInfo(){
        // getAccount is called with null as its only argument, and the response's data goes to
        // onSafeLoaded without a status check.
        Subscription s = ApiHelper.getInstance().createService(ProfileService.class).getAccount(null)
                .compose(ApiHelper.<JsonRetEntity<SafeEntity>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<SafeEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onSafeError(ResponseResult.fromThrowable(t));
                        Log.e(TAG, "onError: "+t.getMessage() );
                    }

                    @Override
                    public void onNext(JsonRetEntity<SafeEntity> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<SafeEntity> ret){
                        view.onSafeLoaded(ret.getData());
                    }
                });
        addToCycle(s);
    }
    public void bindOpenId(String openId,String openType){
        // The service takes the type first and the id second, the reverse of this method's
        // parameters: callers pass openId then openType, while the request receives openType then
        // openId.
        Subscription s= ApiHelper.getInstance().createService(ProfileService.class)
                .bindOpenId(openType,openId)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onNext(JsonRetEntity<String> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onBindOpenIdError(ResponseResult.fromThrowable(t));
                        Log.e(TAG, "onError: "+t.getMessage() );
                    }

                    private void handleResult(JsonRetEntity<String> result){
                        view.onBindOpenIdSuccess(result.getData());
                    }
                });
        addToCycle(s);
    }

    /**
     * Set once in the constructor. Every callback in both methods goes through it, so it must be
     * non-null before either request is started.
     */
    private ISafePresenter view;

    public SafePresenter(ISafePresenter view) {
        this.view = view;
    }

    public interface ISafePresenter{
        void onBindOpenIdError(ResponseResult error);
        void onBindOpenIdSuccess(String result);
        void onSafeLoaded(SafeEntity result);
        void onSafeError(ResponseResult error);
    }
}
