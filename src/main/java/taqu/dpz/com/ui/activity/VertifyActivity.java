/*
 * Shows a slider puzzle that has to be solved before a phone or third-party login goes on. The
 * seek bar's progress moves the piece in VerifyView, and lifting the finger checks whether it
 * matches. On a match, the verification type read in onCreate decides the next step: either post a
 * success event and close, or ask UMShareAPI for QQ, WEIXIN or SINA user info. The authorization
 * callback stores the openId and login type, then calls ThirdLoginPresenter. The presenter's
 * callbacks open MainActivity or BindPhoneActivity. onActivityResult and onSaveInstanceState pass
 * through to UMShareAPI so its third-party flow can finish across the activity lifecycle.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lantevan.util.Log;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.RegistEventEntity;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.ThirdLoginPresenter;
import taqu.dpz.com.ui.widget.VerifyView;

/**
 * Serves as its own click listener for the retry and close buttons, and as the presenter's view
 * for login outcomes.
 */
public class VertifyActivity extends Activity implements View.OnClickListener, ThirdLoginPresenter.IThirdLoginPresenter {
    @Bind(R.id.verifyView)
    VerifyView verifyView; //验证控件

    @Bind(R.id.tv_vertify_result)
    TextView tvVertifyResult; //验证结果显示text

    @Bind(R.id.tv_vertify_guide)
    TextView tvVertifyGuide; //验证引导语句

    @Bind(R.id.btn_vertify_try)
    Button btnVertifyTry; //再次尝试

    @Bind(R.id.sb_vertify)
    SeekBar sbVertify;

    @Bind(R.id.tv_vertify)
    TextView tvVertify; //拖动时隐藏的提示textview

    @Bind(R.id.ib_close)
    ImageButton ibClose; //关闭验证界面

    @Bind(R.id.rl_vertify_result_container)
    RelativeLayout rlVertifyResultContainer;

    public final String TAG = this.getClass().getName();
    /**
     * Keys read from the map that authListener.onComplete receives; the "uid" entry becomes
     * openId.
     */
    public final static String EXTRA_UID = "uid";
    public final static String EXTRA_NAME = "name";
    public final static String EXTRA_GENDER = "gender";
    public final static String EXTRA_ICON_URL = "iconurl";
    /**
     * Set once from the launching intent and compared with "1" to "4" after a successful slide. If
     * it is null or any other value, a successful slide shows the success banner and then does
     * nothing more.
     */
    private String vertifyType;//验证类型
    private ThirdLoginPresenter thirdLoginPresenter;
    /**
     * openId and loginType are set in authListener before thirdPartyLogin is called, because
     * onRegisterRequired forwards both to BindPhoneActivity.
     */
    private String openId; //第三方openId
    private String loginType;
    private String gender;
    private String userName;
    private String iconUrl;
    /**
     * Set to 1 when the reported gender equals "男" and to 0 otherwise, which includes a missing
     * gender entry.
     */
    private int genderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_vertify);
        // Binding must come before anything that reads the view fields, and it fails if any bound
        // id is missing from this layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        //获得验证类型
        vertifyType = intent.getStringExtra("INTENT_EXTRA_KEY_VERTIFYTYPE_PHONE");
        thirdLoginPresenter = new ThirdLoginPresenter(this);

        // savedInstanceState is passed along so the UMShareAPI call in initViews can see state
        // that onSaveInstanceState stored there.
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, every @Bind field is null, so no callback may touch views after this
        // point.
        ButterKnife.unbind(this);
    }

    private void initViews(Bundle savedInstanceState) {
        verifyView = (VerifyView) findViewById(R.id.verifyView);
        tvVertifyResult=(TextView)findViewById(R.id.tv_vertify_result);
        tvVertifyGuide=(TextView)findViewById(R.id.tv_vertify_guide);
        btnVertifyTry=(Button)findViewById(R.id.btn_vertify_try);
        sbVertify=(SeekBar)findViewById(R.id.sb_vertify);
        tvVertify=(TextView)findViewById(R.id.tv_vertify);
        ibClose=(ImageButton)findViewById(R.id.ib_close);
        rlVertifyResultContainer =(RelativeLayout)findViewById(R.id.rl_vertify_result_container);
        //获取第三方登录信息
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        setListeners();
    }

    //设置相应事件
    private void setListeners() {
        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.abn_vertify_image1));
        btnVertifyTry.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        // A max of 10000 gives fine steps. onProgressChanged multiplies by 0.0001, so the view
        // gets a fraction from 0.0 to 1.0; for example, progress 2500 becomes 0.25.
        sbVertify.setMax(10000);
        //给seekbar设置拖动监听，获得当前拖动值，赋值给验证控件
        sbVertify.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                verifyView.setMove(progress * 0.0001);
                // Hides the drag hint on any progress change, including programmatic ones.
                tvVertify.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //设置seekbar的touch监听，获取当前touch事件，根据当前值进行验证是否成功
        sbVertify.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (verifyView.checkMatch(0.02)) {
                            //验证成功
                            rlVertifyResultContainer.setVisibility(View.VISIBLE);
                            rlVertifyResultContainer.setBackgroundResource(R.color.main_trans_tone);
                            tvVertifyResult.setText("验证成功");
                            tvVertifyGuide.setVisibility(View.GONE);
                            btnVertifyTry.setVisibility(View.GONE);
                            // Turns on auth for user-info requests before any getPlatformInfo call
                            // below, so fetching the platform profile also goes through
                            // authorization.
                            UMShareConfig config=new UMShareConfig();
                            config.isNeedAuthOnGetUserInfo(true);
                            UMShareAPI.get(VertifyActivity.this).setShareConfig(config);
                            if("4".equals(vertifyType)) {
                                Log.d(TAG, "====VertifyActivity=phone");
                                //手机号跳转,当前验证状态
                                EventBus.getDefault().post(new BaseEvent("ACTION_SLIDER_VERTIFY_SUCCESS", "success"));
                                finish();
                            }else if("3".equals(vertifyType)){
                                //qq跳转
                                UMShareAPI.get(VertifyActivity.this).getPlatformInfo(VertifyActivity.this, SHARE_MEDIA.QQ, authListener);
                            } else if("1".equals(vertifyType)){
                                //微信跳转
                                UMShareAPI.get(VertifyActivity.this).getPlatformInfo(VertifyActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            }else if("2".equals(vertifyType)){
                                //微博跳转
                                UMShareAPI.get(VertifyActivity.this).getPlatformInfo(VertifyActivity.this, SHARE_MEDIA.SINA, authListener);
                            }


                        } else {
                            // On a miss the result container appears and the bar is disabled, so
                            // the user has to press retry (resetVerify) before sliding again.
                            rlVertifyResultContainer.setVisibility(View.VISIBLE);
                            sbVertify.setEnabled(false);
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the bound views, because these are the only two views
        // given this listener.
        if (v == btnVertifyTry) {
            resetVerify();
        } else if (v==ibClose){
          finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed so that UMShareAPI receives the platform's result and can call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with fetchAuthResultWithBundle in initViews, which reads this state back after
        // recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Re-enables the bar, resets the puzzle and returns the thumb to 0. The hint is shown last
     * because setProgress(0) can fire onProgressChanged, which hides it, if the bar was not
     * already at 0.
     */
    void resetVerify() {
        sbVertify.setEnabled(true);
        verifyView.reset();
        sbVertify.setProgress(0);
        rlVertifyResultContainer.setVisibility(View.GONE);
        tvVertify.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the outcome of getPlatformInfo for QQ, WEIXIN or SINA; every path ends by closing
     * this activity.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d(TAG, "============Authorize succeed");
            for (Map.Entry<String, String> entry : data.entrySet()) {
                Log.d(entry.getKey() + "=====" + entry.getValue());
            }
            // Maps the enum constant name to the same codes used for vertifyType. Any other
            // platform leaves loginType at its previous value, which is null on first use.
            String name=platform.name();
            if("QQ".equals(name)){
                loginType="3";
            }else if("WEIXIN".equals(name)){
                loginType="1";
            }else if("SINA".equals(name)){
                loginType="2";
            }
            // Keys missing from the map come back as null; a null gender gives genderCode 0.
            openId = data.get(EXTRA_UID);
            userName=data.get(EXTRA_NAME);
            gender=data.get(EXTRA_GENDER);
            iconUrl=data.get(EXTRA_ICON_URL);
            if("男".equals(gender)){
                genderCode=1;
            }else {
                genderCode=0;
            }

          // The result comes back later through onLoginSuccess or onRegisterRequired.
          thirdLoginPresenter.thirdPartyLogin(openId,loginType);

            // finish() and the RegistEventEntity(false) post run right after the login request
            // starts, without waiting for its result.
            finish();
            EventBus.getDefault().post(new RegistEventEntity(false));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both error and cancel close the screen, so the user does not come back to the
            // puzzle.
            Log.d(TAG, "======onError" + t.toString());
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d(TAG, "======onCancel" + action);
            finish();
        }
    };

    @Override
    public void onLoginError(Throwable throwable) {
        Log.d(TAG, "======onLoginError" + throwable);
        EventBus.getDefault().post(new RegistEventEntity(true));
        Toast.makeText(getApplicationContext(), "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(LoginRetEntity loginRet) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK makes MainActivity the root of a fresh task and drops
        // the existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onRegisterRequired(LoginRetEntity loginRet) {
    // Passes the server's login result plus the platform code and openId so BindPhoneActivity can
    // finish registration.
    Intent intent=new Intent(this,BindPhoneActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_THIRDLOGINRET",loginRet);
        intent.putExtra("INTENT_EXTRA_KEY_LOGINNTYPE",loginType);
        intent.putExtra("INTENT_EXTRA_KEY_OPENID",openId);
        startActivity(intent);
        finish();

    }
}
