/*
 * Asks VersionService for the current version information and hands the data, unchecked, to the
 * IVerson view. On failure it logs the error message and reports a ResponseResult built from it.
 * There is no delay, so the request starts when checkVersion subscribes, and the Subscription is
 * registered with addToCycle.
 */
package taqu.dpz.com.presenter;

import android.util.Log;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.VersionEntity;
import com.jallavo.taquapi.services.VersionService;

import rx.Subscriber;
import rx.Subscription;

public class VersionUpdatePresenter extends PresenterBase {
    public void checkVersion(){
        Subscription s= ApiHelper.getInstance().createService(VersionService.class).getVersion(null)
                .compose(ApiHelper.<JsonRetEntity<VersionEntity>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<VersionEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onVersionError(ResponseResult.fromThrowable(t));
                        Log.e(TAG, "onError: "+t.getMessage() );
                    }

                    @Override
                    public void onNext(JsonRetEntity<VersionEntity> ret) {
                        handleResult(ret);
                    }

                    // No version comparison happens here, and the entity goes to the view exactly
                    // as received.
                    private void handleResult(JsonRetEntity<VersionEntity> ret){
                        view.onVersionLoaded(ret.getData());
                    }
                });
        addToCycle(s);
    }

    public interface IVerson{
        void onVersionLoaded(VersionEntity version);
        void onVersionError(ResponseResult error);
    }

    private IVerson view;

    public VersionUpdatePresenter(IVerson view) {
        this.view = view;
    }
}
