/*
 * Logs in with a third-party account id and type, then either asks the view to register or
 * completes a local login. The request starts one second after subscription. A RegistEventEntity
 * is posted on the EventBus for each response. For status "1", the presenter stores the user and
 * token in UserUtil and the database, rereads the user, marks the session logged in, broadcasts it
 * and posts the login result as a sticky event.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.db.SqlBriteUtil;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.services.user.LoginService;
import com.jallavo.taquapi.utils.UserUtil;

import lantevan.util.Log;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

import taqu.dpz.com.bean.RegistEventEntity;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class ThirdLoginPresenter extends PresenterBase {
    public void thirdPartyLogin(String uid, String type){
        Subscription s=ApiHelper.getInstance().createService(LoginService.class).loginByOpen(uid,type)
                .compose(ApiHelper.<JsonRetEntity<LoginRetEntity>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<LoginRetEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.d(TAG,"======="+"complste"+t.getMessage());
                        view.onLoginError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<LoginRetEntity> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<LoginRetEntity> ret){
                        // Posted before the status is checked, so subscribers receive it for
                        // registration-required and unrecognised statuses as well as for logins.
                        EventBus.getDefault().post(new RegistEventEntity(true));
                        Log.d(TAG,"===========third"+ret.getData().toString());
                        // Status "0" sends the view to registration, "1" completes the login, and
                        // any other status produces no view callback.
                        if("0".equals(ret.getData().getStatus())){
                            view.onRegisterRequired(ret.getData());
                        } else if("1".equals(ret.getData().getStatus())){
                            // The view is told about success before UserUtil and the database hold
                            // the new user, so code in onLoginSuccess cannot rely on that stored
                            // state yet.
                            view.onLoginSuccess(ret.getData());
                            LoginRetEntity loginRet = ret.getData();
                            UserUtil.setUser(loginRet.getUser());
                            Log.d(TAG,"============hehe"+loginRet.getUser().toString());
                            UserUtil.setAccessToken(loginRet.getAccessToken());
                            //存储用户母本，供获取使用
                            UserUtil.setUserId(loginRet.getUser().getId());
                            SqlBriteUtil.getInstance().getUsersHelper().saveUser(loginRet.getUser());
                            UserEntity userEntity = UserUtil.getUser(true);
                            if(userEntity == null){
                                // RxJava routes this throw to onError, so in that case the view
                                // gets onLoginError after it has already received onLoginSuccess.
                                throw new ResponseResult(-1,"验证失败，请重试");
                            }

                            UserUtil.onLoggedIn();
                            GlobalLocalBroadCastManager.getInstance().broadcastLogin();

                            // A sticky post keeps this LoginRetEntity in EventBus, so subscribers
                            // that register later still receive it.
                            EventBus.getDefault().postSticky(ret.getData());

                        }
                    }
                });
        addToCycle(s);
    }
    public interface IThirdLoginPresenter{
        void onLoginSuccess(LoginRetEntity result);
        void onLoginError(Throwable t);
        //没注册的时候
        void onRegisterRequired(LoginRetEntity result);
    }
    private IThirdLoginPresenter view;

    public ThirdLoginPresenter(IThirdLoginPresenter view) {
        this.view = view;
    }
}
