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

    //设置选项
    public void setSettingOption(int option){
        Subscription s = ApiHelper.getInstance().createService(ProfileService.class).setDisturb(option)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onOptionError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<String> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<String> ret){
                        view.onOptionUpdated(ret.getData());
                    }
                });
        addToCycle(s);
    }

    //设置列表
    public void loadSettings(){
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

    //更新昵称
    public void updateNickname(String nickname){
        Subscription s = ApiHelper.getInstance().createService(ProfileService.class).openMessageSetting(nickname)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onNicknameError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<String> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<String> ret){
                        view.onNicknameUpdated(ret.getData());
                    }
                });
        addToCycle(s);
    }

    public void updateBio(String bio){
        Subscription s= ApiHelper.getInstance().createService(ProfileService.class).closeMessageSetting(bio)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onBioError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<String> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<String> ret){
                        view.onBioUpdated(ret.getData());
                    }

                });
        addToCycle(s);
    }

    private ISettingPresenter view;

    public SettingPresenter(ISettingPresenter view) {
        this.view = view;
    }

    public interface ISettingPresenter{
        void onNicknameUpdated(String result);
        void onNicknameError(Throwable t);
        void onBioUpdated(String result);
        void onBioError(Throwable t);
        void onOptionUpdated(String result);
        void onOptionError(Throwable t);
        void onSettingsLoaded(ArrayList<SettingEntity> entities);
        void onSettingsError(Throwable t);
    }
}
