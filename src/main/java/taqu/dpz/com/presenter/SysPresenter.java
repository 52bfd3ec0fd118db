/*
 * Loads the app configuration by subscribing to the observable that ConfigUtil supplies, and
 * reports the ConfigEntity or a ResponseResult built from the error to the ISysPresenter view
 * passed to the constructor. It composes no schedulers and no delay, so the observable runs as
 * ConfigUtil builds it. The Subscription is registered with addToCycle.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;

public class SysPresenter extends PresenterBase {
    public void loadConfig(){
        Subscription s = ConfigUtil.getInstance().getConfigObservable()
                .subscribe(new Subscriber<ConfigEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onConfigError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(ConfigEntity ret) {
                        handleResult(ret);
                    }

                    private void handleResult(ConfigEntity ret){
                        view.onConfigLoaded(ret);
                    }
                });
        addToCycle(s);
    }

    /**
     * Besides the two config callbacks, implementers must also provide the three download
     * callbacks declared here.
     */
    public interface ISysPresenter{
        void onConfigLoaded(ConfigEntity result);
        void onConfigError(Throwable t);

        void onDownloadProgress(File path,long complete,long poolsize);
        void onDownloadComplete(String path);
        void onDownloadError(Throwable t);
    }

    private ISysPresenter view;

    public SysPresenter(ISysPresenter view) {
        this.view = view;
    }
}
