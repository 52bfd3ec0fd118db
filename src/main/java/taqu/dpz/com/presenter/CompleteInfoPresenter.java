/*
 * Registers or logs in a user through LoginService. On success it stores the returned user, token
 * and id in UserUtil and the local user table, then tells the rest of the app. Both methods follow
 * the same path: the request starts after a one-second delay, the response is saved,
 * UserUtil.getUser(true) is checked, and only then do onLoggedIn, the login broadcast, the
 * listener and a sticky EventBus post run in that order. Failures reach the listener as
 * ResponseResult.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.db.SqlBriteUtil;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.user.LoginService;
import com.jallavo.taquapi.utils.UserUtil;

import lantevan.util.Log;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class CompleteInfoPresenter extends PresenterBase {
    public interface ICompleteInfoPresenter {

        void onLoginSuccess(LoginRetEntity loginRetEntity);

        void onLoginFailed(Throwable throwable);
    }

    /**
     * Receives either onLoginSuccess with the response data or onLoginFailed with a
     * ResponseResult.
     */
    private ICompleteInfoPresenter listener;

    public CompleteInfoPresenter(ICompleteInfoPresenter listener) {
        this.listener = listener;
    }

    /**
     * The service takes these arguments in a different order: nickname, sex, goodAt, password,
     * registerType, username.
     */
    public void register(int registerType,int sex,String nickname,String password,int goodAt,String username){
        // delaySubscription defers the request by 1000 ms after the call.
        Subscription loginByOpenSub = ApiHelper.getInstance()
                .createService(LoginService.class)
                .register(nickname,sex, goodAt, password, registerType, username)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<LoginRetEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d(CompleteInfoPresenter.this.TAG, "=======complste" + throwable.getMessage());
                        listener.onLoginFailed(ResponseResult.fromThrowable(throwable));
                    }

                    @Override
                    public void onNext(JsonRetEntity<LoginRetEntity> entity) {
                        LoginRetEntity loginRetEntity = entity.getData();
                        Log.i(CompleteInfoPresenter.this.TAG, "======loginRetEntity");
                        //保存用户信息
                        UserUtil.setUser(loginRetEntity.getUser());
                        Log.d(CompleteInfoPresenter.this.TAG, "============hehe" + loginRetEntity.getUser().toString());
                        //保存token
                        UserUtil.setAccessToken(loginRetEntity.getAccessToken());
                        //设置userID
                        UserUtil.setUserId(loginRetEntity.getUser().getId());
                        //保存用户
                        SqlBriteUtil.getInstance().getUsersHelper().saveUser(loginRetEntity.getUser());

                        // Throwing inside onNext sends this ResponseResult to onError and then to
                        // onLoginFailed. The user, token and database row written above stay in
                        // place.
                        if (UserUtil.getUser(true) == null) {
                            throw new ResponseResult(-1,"\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                        UserUtil.onLoggedIn();
                        //发送广播
                        GlobalLocalBroadCastManager.getInstance().broadcastLogin();
                        listener.onLoginSuccess(loginRetEntity);
                        // Posted sticky, so subscribers that register for LoginRetEntity later
                        // still receive this login.
                        EventBus.getDefault().postSticky(entity.getData());
                    }
                });
        addToCycle(loginByOpenSub);
    }
    /**
     * Same steps as register, but the request is loginByOpen with username and password.
     */
    public void login(String username,String password){
        Subscription loginByOpenSub = ApiHelper.getInstance()
                .createService(LoginService.class)
                .loginByOpen(username,password)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<LoginRetEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d( "=======complste" + throwable.getMessage());
                        listener.onLoginFailed(ResponseResult.fromThrowable(throwable));
                    }

                    @Override
                    public void onNext(JsonRetEntity<LoginRetEntity> entity) {
                        LoginRetEntity loginRetEntity = entity.getData();
                        //保存用户信息
                        UserUtil.setUser(loginRetEntity.getUser());
                        Log.d("============hehe" + loginRetEntity.getUser().toString());
                        //保存token
                        UserUtil.setAccessToken(loginRetEntity.getAccessToken());
                        //设置userID
                        UserUtil.setUserId(loginRetEntity.getUser().getId());
                        //保存用户
                        SqlBriteUtil.getInstance().getUsersHelper().saveUser(loginRetEntity.getUser());

                        // As in register, a missing user after saving ends in onLoginFailed, after
                        // the data has already been stored.
                        if (UserUtil.getUser(true) == null) {
                            throw new ResponseResult(-1,"\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                        UserUtil.onLoggedIn();

                        //发送广播
                        GlobalLocalBroadCastManager.getInstance().broadcastLogin();

                        listener.onLoginSuccess(loginRetEntity);
                        EventBus.getDefault().postSticky(entity.getData());
                    }
                });
        addToCycle(loginByOpenSub);
    }

}
