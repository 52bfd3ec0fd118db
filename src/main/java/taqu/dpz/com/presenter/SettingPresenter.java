/*
 * Reads and changes the user's notification settings through ProfileService: toggling
 * do-not-disturb, loading the settings list, and opening or closing one message type. Each method
 * subscribes to one request and passes the response's data to a success callback on the
 * ISettingPresenter view. A ResponseResult built from any error goes to the matching error
 * callback, and the Subscription is registered with addToCycle. setDisturb and loadSettings delay
 * their request by one second, while the open and close calls start at once.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.SettingEntity;
import com.jallavo.taquapi.services.user.ProfileService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public class SettingPresenter extends PresenterBase {

    //设置勿扰模式
    public void setDisturb(int status){
        // The int status is forwarded unchecked, and the request starts 1000 ms after subscribe.
        Subscription s = ApiHelper.getInstance().createService(ProfileService.class).setDisturb(status)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // onDisturbError takes a Throwable, so the ResponseResult returned by
                        // fromThrowable is passed as one.
                        view.onDisturbError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<String> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<String> ret){
                        view.onDisturbSet(ret.getData());
                    }
                });
        addToCycle(s);
    }

    //设置列表
    public void loadSettings(){
        // getSettingList is called with null, and the whole list from the response data is handed
        // to onSettingsLoaded in a single call.
        Subscription s = ApiHelper.getInstance().createService(ProfileService.class).getSettingList(null)
                .compose(ApiHelper.<JsonRetEntity<ArrayList<SettingEntity>>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<SettingEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onSettingsError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<ArrayList<SettingEntity>> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<ArrayList<SettingEntity>> ret){
                        view.onSettingsLoaded(ret.getData());

                    }
                });
        addToCycle(s);
    }

    //开启消息设置
    public void openMessageSetting(String messageType){
        // messageType goes straight to the service with no delay, and the view learns the result
        // through onMessageSettingOpened or onOpenMessageSettingError.
        Subscription s = ApiHelper.getInstance().createService(ProfileService.class).openMessageSetting(messageType)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onOpenMessageSettingError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<String> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<String> ret){
                        view.onMessageSettingOpened(ret.getData());
                    }
                });
        addToCycle(s);
    }

    //关闭消息设置
    public void closeMessageSetting(String messageType){
        // Counterpart of openMessageSetting with the same messageType argument, reporting through
        // onMessageSettingClosed or onCloseMessageSettingError.
        Subscription s= ApiHelper.getInstance().createService(ProfileService.class).closeMessageSetting(messageType)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onCloseMessageSettingError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<String> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<String> ret){
                        view.onMessageSettingClosed(ret.getData());
                    }

                });
        addToCycle(s);
    }

    private ISettingPresenter view;

    public SettingPresenter(ISettingPresenter view) {
        this.view = view;
    }

    /**
     * Each of the four requests has one success and one error method here, so an implementer must
     * provide all eight even if it triggers only some of the requests.
     */
    public interface ISettingPresenter{
        void onMessageSettingOpened(String result);
        void onOpenMessageSettingError(Throwable t);
        void onMessageSettingClosed(String result);
        void onCloseMessageSettingError(Throwable t);
        void onDisturbSet(String result);
        void onDisturbError(Throwable t);
        void onSettingsLoaded(ArrayList<SettingEntity> entities);
        void onSettingsError(Throwable t);
    }
}
