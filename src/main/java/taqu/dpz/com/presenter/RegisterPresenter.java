/*
 * Drives the phone-number sign-in screens. It requests an SMS verification code, then submits the
 * code through one of two login calls and reports each outcome through the caller's callback
 * interface. Each method builds an Rx pipeline and subscribes an anonymous Subscriber whose
 * onStart, onNext and onError map onto the callback, then hands the Subscription to addToCycle
 * from PresenterBase. On a status of "1", both login paths store the access token, user id and
 * user in UserUtil and the local database, and reread the user. Only after that do they mark the
 * session logged in and broadcast it.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.apiInterface.ISysSendVerifyCode;
import com.jallavo.taquapi.apiInterface.IVerifyCodeValidation;
import com.jallavo.taquapi.db.SqlBriteUtil;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.services.SysService;
import com.jallavo.taquapi.utils.UserUtil;

import lantevan.util.Log;

import rx.Subscriber;
import rx.Subscription;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class RegisterPresenter extends PresenterBase {
    /**
     * 发送验证码
     * @param mobile
     * @param callback
     */
    public void sendVerifyCode(String mobile, final ISysSendVerifyCode callback){
        Log.d(TAG,"==="+mobile);
        // onStart runs as soon as subscribe is called, so the callback's onSendStart fires before
        // any response arrives, and onCompleted does nothing.
        Subscription s = ApiHelper.getInstance().createService(SysService.class).sendVerifyCode(mobile)
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any error from the request or the pipeline is converted with
                        // ResponseResult.fromThrowable before it reaches the callback.
                        callback.onSendError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<String> ret) {
                        handleResult(ret);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onSendStart();
                    }

                    private void handleResult(JsonRetEntity<String> ret){
                        // Only the data payload is passed on and the response's own status is not
                        // checked here, so any parsed response counts as a successful send.
                        callback.onSendSuccess(ret.getData());
                    }
                });
        addToCycle(s);
    }

    public void registerWithCode(String mobile, String verifyCode, String jpush_code, String jpush_type, final IVerifyCodeValidation callback){
        // The observable returned by ApiHelper.loginWithCode is subscribed as it is, without the
        // applySchedulers transformer that sendVerifyCode composes, and the jpush values are
        // passed through untouched.
        Subscription s = ApiHelper.getInstance().loginWithCode(mobile, verifyCode, jpush_code, jpush_type)
                .subscribe(new Subscriber<LoginRetEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onValidationError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(LoginRetEntity ret) {
                        handleResult(ret);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onValidating();
                    }

                    private void handleResult(LoginRetEntity ret){
                        // Status "1" runs the full login sequence, "2" goes to onValidated, and
                        // any other value is reported as an error wrapping a ResponseResult with
                        // code -1.
                        if ("1".equals(ret.getStatus())) {
                            UserUtil.setAccessToken(ret.getAccessToken());
                            UserUtil.setUserId(ret.getUser().getId());
                            //存储用户信息
                            UserUtil.setUser(ret.getUser());
                            // Storage happens before getUser(true) is called, so the null check
                            // below runs against state that has just been written.
                            SqlBriteUtil.getInstance().getUsersHelper().saveUser(ret.getUser());
                            UserEntity userEntity = UserUtil.getUser(true);
                            if(userEntity == null){
                                // A throw inside onNext is caught by RxJava's subscriber wrapping
                                // and delivered to onError, so this ends in
                                // callback.onValidationError and skips onLoggedIn and the login
                                // broadcast.
                                throw new ResponseResult(-1,"验证失败，请重试");
                            }
                            // Marking the session logged in and broadcasting come after the null
                            // check, so listeners only hear about a login whose user could be read
                            // back.
                            UserUtil.onLoggedIn();
                            GlobalLocalBroadCastManager.getInstance().broadcastLogin();
                            callback.onLoggedIn(ret);
                        } else if ("2".equals(ret.getStatus())) {
                            callback.onValidated(ret);
                        } else {
                            callback.onValidationError(ResponseResult.fromThrowable(new ResponseResult(-1,"手机号已绑定")));
                        }
                    }
                });
        addToCycle(s);
    }

    public void loginWithCode(String mobile, String verifyCode, final IVerifyCodeValidation callback){
        // verifyCode is passed as the second argument of loginWithPassword. The handling below
        // mirrors registerWithCode, except that every status other than "1" goes to onValidated
        // instead of being split into "2" and an error.
        Subscription s = ApiHelper.getInstance().loginWithPassword(mobile, verifyCode)
                .subscribe(new Subscriber<LoginRetEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onValidationError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(LoginRetEntity ret) {
                        handleResult(ret);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onValidating();
                    }

                    private void handleResult(LoginRetEntity ret){
                        if ("1".equals(ret.getStatus())) {
                            UserUtil.setAccessToken(ret.getAccessToken());
                            UserUtil.setUserId(ret.getUser().getId());
                            //存储用户信息
                            UserUtil.setUser(ret.getUser());
                            SqlBriteUtil.getInstance().getUsersHelper().saveUser(ret.getUser());
                            UserEntity userEntity = UserUtil.getUser(true);
                            if(userEntity == null){
                                // As in registerWithCode, this throw reaches onError and becomes
                                // onValidationError, so the logged-in steps below do not run.
                                throw new ResponseResult(-1,"验证失败，请重试");
                            }
                            UserUtil.onLoggedIn();
                            GlobalLocalBroadCastManager.getInstance().broadcastLogin();
                            callback.onLoggedIn(ret);
                        } else {
                            callback.onValidated(ret);
                        }

                    }
                });
        addToCycle(s);
    }
}
