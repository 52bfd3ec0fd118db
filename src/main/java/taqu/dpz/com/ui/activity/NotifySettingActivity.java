/*
 * Shows notification switches and keeps them in step with server settings through two presenters.
 * On create, the private-message switch is set from the stored disturb value, and SettingPresenter
 * loads a settings list whose message types decide which of the other five rows appear and whether
 * each is on. A toggle goes through onCheckedChanged to SettingPresenter. After a successful
 * disturb update, MinePresenter reloads the profile and showProfile re-syncs the private-message
 * switch.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.SettingEntity;
import com.jallavo.taquapi.utils.UserUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.MinePresenter;
import taqu.dpz.com.presenter.SettingPresenter;

public class NotifySettingActivity extends ActivityBase implements
		CompoundButton.OnCheckedChangeListener, MinePresenter.IMinePresenter, SettingPresenter.ISettingPresenter {

	public final String className = getClass().getSimpleName();

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tv_toolbar_title)
	TextView mTvToolbarTitle;
	@Bind(R.id.switch_notify_artical_reply)
	SwitchButton switchNotifyArticalReply;
	@Bind(R.id.ll_notify_artical_reply)
	LinearLayout llNotifyArticalReply;
	@Bind(R.id.switch_notify_artical_like)
	SwitchButton switchNotifyArticalLike;
	@Bind(R.id.ll_notify_article_like)
	LinearLayout llNotifyArticleLike;
	@Bind(R.id.switch_notify_comment_reply)
	SwitchButton switchNotifyCommentReply;
	@Bind(R.id.ll_notify_comment_reply)
	LinearLayout llNotifyCommentReply;
	@Bind(R.id.switch_notify_comment_like)
	SwitchButton switchNotifyCommentLike;
	@Bind(R.id.ll_notify_comment_like)
	LinearLayout llNotifyCommentLike;
	@Bind(R.id.switch_notify_follow)
	SwitchButton switchNotifyFollow;
	@Bind(R.id.ll_notify_follow)
	LinearLayout llNotifyFollow;
	@Bind(R.id.switch_notify_private_msg)
	SwitchButton switchNotifyPrivateMsg;
	@Bind(R.id.ll_notify_private_msg)
	LinearLayout llNotifyPrivateMsg;
	@Bind(R.id.ll_setting)
	LinearLayout llSetting;


	private SettingPresenter settingPresenter;
	private MinePresenter minePresenter;
	private ArrayList<SettingEntity> settings;
	/**
	 * Last value sent for the private-message switch: 1 when checked, 0 when unchecked. It starts
	 * at 0 and is written only in onCheckedChanged.
	 */
	int disturbFlag ;
	/**
	 * Starts the activity itself and also returns the intent it built, so starting the returned
	 * intent again opens a second copy.
	 */
	public static Intent launch(Context context) {
		Intent intent = new Intent(context, NotifySettingActivity.class);
		context.startActivity(intent);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.abn_taqu_activity_notity_setting);
		// Binding must follow setContentView so the @Bind ids resolve in the inflated layout;
		// every switch call below relies on those fields.
		ButterKnife.bind(this);
		initViews(savedInstanceState);
		setupToolbar(mToolbar, mTvToolbarTitle, true);
		initUi();
		// This runs before settingPresenter exists. That works because the one setChecked happens
		// while listeners are detached, so onCheckedChanged is not reached.
		initSwitchListeners();
		settingPresenter = new SettingPresenter(this);
		settingPresenter.loadSettings();
		minePresenter = new MinePresenter(this);
		setTitle(R.string.abn_taqu_setting_notify);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void initViews(@Nullable Bundle savedInstanceState) {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);

	}

	/**
	 * Detaches all six listeners, sets the private-message switch, then reattaches them, so the
	 * programmatic change is not sent back as a user toggle. It is called from onCreate and again
	 * from showProfile.
	 */
	private void initSwitchListeners() {
		switchNotifyArticalReply.setOnCheckedChangeListener(null);
		switchNotifyArticalLike.setOnCheckedChangeListener(null);
		switchNotifyCommentReply.setOnCheckedChangeListener(null);
		switchNotifyCommentLike.setOnCheckedChangeListener(null);
		switchNotifyFollow.setOnCheckedChangeListener(null);
		switchNotifyPrivateMsg.setOnCheckedChangeListener(null);
		String off = "1";
		// Comparing from the literal keeps a null disturb value from throwing: only "1" checks the
		// switch, and anything else, null included, unchecks it.
		if (off.equals(UserUtil.getUser().getDisturb())) {
			switchNotifyPrivateMsg.setChecked(true);
		} else {
			switchNotifyPrivateMsg.setChecked(false);
		}

		switchNotifyArticalReply.setOnCheckedChangeListener(this);
		switchNotifyArticalLike.setOnCheckedChangeListener(this);
		switchNotifyCommentReply.setOnCheckedChangeListener(this);
		switchNotifyCommentLike.setOnCheckedChangeListener(this);
		switchNotifyFollow.setOnCheckedChangeListener(this);
		switchNotifyPrivateMsg.setOnCheckedChangeListener(this);
	}

	/**
	 * Switches are matched by reference. The private-message switch sends 0 or 1 through
	 * setDisturb. Each other switch sends its message type code: openMessageSetting when checked,
	 * closeMessageSetting when unchecked. The codes are article reply "3", article like "1",
	 * comment reply "4", comment like "2" and follow "5", the same ones refreshSwitches matches.
	 * For example, unchecking follow calls closeMessageSetting("5").
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == switchNotifyPrivateMsg) {
			if (isChecked) {
				disturbFlag = 1;
			} else {
				disturbFlag = 0;
			}
			settingPresenter.setDisturb(disturbFlag);
		} else if (buttonView == switchNotifyArticalReply) {
			if (isChecked) {
				settingPresenter.openMessageSetting("3");
			} else {
				settingPresenter.closeMessageSetting("3");
			}
		} else if (buttonView == switchNotifyArticalLike) {
			if (isChecked) {
				settingPresenter.openMessageSetting("1");
			} else {
				settingPresenter.closeMessageSetting("1");
			}
		} else if (buttonView == switchNotifyCommentReply) {
			if (isChecked) {
				settingPresenter.openMessageSetting("4");
			} else {
				settingPresenter.closeMessageSetting("4");
			}
		} else if (buttonView == switchNotifyCommentLike) {
			if (isChecked) {
				settingPresenter.openMessageSetting("2");
			} else {
				settingPresenter.closeMessageSetting("2");
			}
		} else if (buttonView == switchNotifyFollow) {
			if (isChecked) {
				settingPresenter.openMessageSetting("5");
			} else {
				settingPresenter.closeMessageSetting("5");
			}
		}
	}

	@Override
	public void onDisturbSet(String message) {
		// The reloaded profile arrives in showProfile, which re-reads the disturb value into the
		// private-message switch.
		minePresenter.loadProfile();
	}

	@Override
	public void onDisturbError(Throwable t) {

	}

	@Override
	public void onSettingsLoaded(ArrayList<SettingEntity> settings) {
		this.settings = settings;
		refreshSwitches();
	}

	/**
	 * Builds message types parallel to settings so that indexOf finds the matching entry, and the
	 * first entry wins on duplicates. A row is shown only when its type is present. Its switch is
	 * off for status "0" and on for any other status, null included. Example: [{type "2", status
	 * "0"}, {type "5", status "1"}] shows comment-like off and follow on, and hides the other
	 * three rows. Requires settings to be non-null.
	 */
	private void refreshSwitches() {
		switchNotifyArticalReply.setOnCheckedChangeListener(null);
		switchNotifyArticalLike.setOnCheckedChangeListener(null);
		switchNotifyCommentReply.setOnCheckedChangeListener(null);
		switchNotifyCommentLike.setOnCheckedChangeListener(null);
		switchNotifyFollow.setOnCheckedChangeListener(null);
		ArrayList<String> stringList = new ArrayList<>();
		for (int i = 0; i < settings.size(); i++) {
			stringList.add(settings.get(i).getMessageType());

		}
		if (stringList.contains("1")) {
			llNotifyArticleLike.setVisibility(View.VISIBLE);
			int index;
			index = stringList.indexOf("1");
			if ("0".equals(settings.get(index).getStatus())) {
				switchNotifyArticalLike.setChecked(false);
			} else {
				switchNotifyArticalLike.setChecked(true);
			}
		} else {
			llNotifyArticleLike.setVisibility(View.GONE);
		}
		if (stringList.contains("2")) {
			llNotifyCommentLike.setVisibility(View.VISIBLE);
			int index;
			index = stringList.indexOf("2");
			if ("0".equals(settings.get(index).getStatus())) {
				switchNotifyCommentLike.setChecked(false);
			} else {
				switchNotifyCommentLike.setChecked(true);
			}
		} else {
			llNotifyCommentLike.setVisibility(View.GONE);
		}
		if (stringList.contains("3")) {
			llNotifyArticalReply.setVisibility(View.VISIBLE);
			int index;
			index = stringList.indexOf("3");
			if ("0".equals(settings.get(index).getStatus())) {
				switchNotifyArticalReply.setChecked(false);
			} else {
				switchNotifyArticalReply.setChecked(true);
			}
		} else {
			llNotifyArticalReply.setVisibility(View.GONE);
		}
		if (stringList.contains("4")) {
			llNotifyCommentReply.setVisibility(View.VISIBLE);
			int index;
			index = stringList.indexOf("4");
			if ("0".equals(settings.get(index).getStatus())) {
				switchNotifyCommentReply.setChecked(false);
			} else {
				switchNotifyCommentReply.setChecked(true);
			}
		} else {
			llNotifyCommentReply.setVisibility(View.GONE);
		}
		if (stringList.contains("5")) {
			llNotifyFollow.setVisibility(View.VISIBLE);
			int index;
			index = stringList.indexOf("5");
			if ("0".equals(settings.get(index).getStatus())) {
				switchNotifyFollow.setChecked(false);
			} else {
				switchNotifyFollow.setChecked(true);
			}
		} else {
			llNotifyFollow.setVisibility(View.GONE);
		}
		switchNotifyArticalReply.setOnCheckedChangeListener(this);
		switchNotifyArticalLike.setOnCheckedChangeListener(this);
		switchNotifyCommentReply.setOnCheckedChangeListener(this);
		switchNotifyCommentLike.setOnCheckedChangeListener(this);
		switchNotifyFollow.setOnCheckedChangeListener(this);
	}

	@Override
	public void onSettingsError(Throwable t) {

	}

	@Override
	public void onMessageSettingOpened(String result) {

	}

	@Override
	public void onOpenMessageSettingError(Throwable t) {

	}

	@Override
	public void onMessageSettingClosed(String result) {

	}

	@Override
	public void onCloseMessageSettingError(Throwable t) {

	}

	@Override
	public void onProfileError(ResponseResult error) {

	}

	/**
	 * The user argument is not read; only the private-message switch is refreshed.
	 */
	@Override
	public void showProfile(GetUserEntity user) {
		initSwitchListeners();
	}

}
