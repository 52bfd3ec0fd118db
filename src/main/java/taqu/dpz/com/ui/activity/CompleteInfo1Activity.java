/*
 * First step of profile completion: it collects a birth date through a wheel picker and a gender
 * through a radio group, then forwards both, together with the login type, open id and mobile
 * extras, to CompleteInfo2Activity. onCreate binds views, reads the login extras, builds the
 * picker and wires listeners. The gender radio group updates the gender field, the picker writes
 * the chosen date into the birth TextView, and the next button reads both at the moment it is
 * pressed.
 */
package taqu.dpz.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;

import lantevan.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import taqu.dpz.com.R;

public class CompleteInfo1Activity extends ActivityBase implements RadioGroup.OnCheckedChangeListener {

    public final String tag = this.getClass().getName();
    private static final int REQUEST_CODE = 256;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.btn_completeinfo_next)
    Button mBtnCompleteinfoNext;
    @Bind(R.id.tv_completeinfo_birth)
    TextView tvCompleteinfoBirth;
    @Bind(R.id.rbtn_complete_gender_male)
    RadioButton rbtnCompleteGenderMale;
    @Bind(R.id.rbtn_complete_gender_female)
    RadioButton rbtnCompleteGenderFemale;
    @Bind(R.id.rg_complete_gender)
    RadioGroup rgCompleteGender;
    @Bind(R.id.ll_complete_info_birth)
    LinearLayout llCompleteInfoBirth;
    @Bind(R.id.ll_complete_info_gender)
    LinearLayout llCompleteInfoGender;
    private String openId;
    private String loginType;
    private String birthday;
    /**
     * Starts at 1, the same value the male branch sets, so it stays 1 unless the group changes it;
     * 0 means female.
     */
    private int gender=1;
    private TimePickerView birthPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_completeinfo1);
        // Binding precedes initViews, which calls setOnClickListener on the bound next button.
        ButterKnife.bind(this);
        initUi();
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getStringExtra("INTENT_EXTRA_KEY_LOGINNTYPE");
            openId = intent.getStringExtra("INTENT_EXTRA_KEY_OPENID");
        }
        initBirthPicker();
        initListeners();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnCompleteinfoNext) {
            jumpToNext();
        } else if (v == llCompleteInfoBirth) {
            // The TextView passed to show is the view later handed to onTimeSelect, which is how
            // the chosen date ends up in this field.
            birthPicker.show(tvCompleteinfoBirth);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBtnCompleteinfoNext.setOnClickListener(this);

    }

    private void jumpToNext() {
        // The date is read back from the TextView's text, so if nothing was picked, whatever text
        // the layout shows is forwarded.
        birthday = tvCompleteinfoBirth.getText().toString();
        Intent intent = new Intent(this, CompleteInfo2Activity.class);
        intent.putExtra("INTENT_EXTRA_KEY_LOGINNTYPE", loginType);
        intent.putExtra("INTENT_EXTRA_KEY_OPENID", openId);
        // Passed straight through from the incoming intent; null if that intent lacked it.
        intent.putExtra("INTENT_EXTRA_KEY_MOBILE", getIntent().getStringExtra("INTENT_EXTRA_KEY_MOBILE"));
        // Gender travels under this key, with 1 for male and 0 for female.
        intent.putExtra("INTENT_EXTRA_KEY_FANS_JUMP", gender);
        intent.putExtra("INTENT_EXTRA_BIRTHDAY", birthday);
        Log.d("=mCurrentBirth"+birthday+"====mCurrentGlender"+gender);
        startActivity(intent);
    }

    private void initBirthPicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // %tY gives the four-digit current year, which is parsed back to an int for the range
        // arithmetic.
        String format = String.format("%tY", new Date());
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so the range runs from January 23 of year Y-50 to December
        // 28 of year Y-18, where Y is the current year; the time of day stays whatever getInstance
        // returned.
        startDate.set(Integer.parseInt(format)-50, 0, 23);
        int endYear=Integer.parseInt(format)-18;
        Calendar endDate = Calendar.getInstance();
        endDate.set(endYear, 11, 28);


        //时间选择器
        birthPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // The picker passes back the view given to show, which is always the birth TextView,
            // so the cast holds.
            @Override
            public void onTimeSelect(Date date, View view) {
                ((TextView) view).setText(formatDate(date));
                // Stored for completeness, though jumpToNext rereads the date from the TextView
                // anyway.
                birthday = formatDate(date);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setTitleText("出生日期")
                .setTitleColor(getResources().getColor(R.color.color_black_333333))
                .setSubmitColor(getResources().getColor(R.color.loginred))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView((ViewGroup) null).build();
    }



    private void initListeners() {
        // Runs after setupToolbar in onCreate, so the title lands on the toolbar set up there.
        setTitle(R.string.abn_taqu_complete_title);
        llCompleteInfoGender.setOnClickListener(this);
        llCompleteInfoBirth.setOnClickListener(this);
        rgCompleteGender.setOnCheckedChangeListener(this);
    }



    private String formatDate(Date date) {
        // A new formatter on each call; a date on the 5th of March formats with month and day
        // zero-padded, as "-03-05".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves gender unchanged.
        switch (checkedId) {
            case R.id.rbtn_complete_gender_male:
                gender = 1;
                break;
            case R.id.rbtn_complete_gender_female:
                gender = 0;
                break;
            default:
                break;
        }
    }
}
