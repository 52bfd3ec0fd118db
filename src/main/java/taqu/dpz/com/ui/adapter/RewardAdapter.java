/*
 * Shows a list of users as avatar images in a RecyclerView. Callers fill the list from
 * getRewardUsers and must notify the adapter themselves, because nothing here does. Each row
 * inflates one layout into a RewardHolder, whose image view ButterKnife binds. Binding loads the
 * avatar of the user at that position into that image with Glide.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.UserEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

public class RewardAdapter extends RecyclerView.Adapter {
	private ArrayList<UserEntity> rewardUsers = new ArrayList<>();
	private Context context;

	public RewardAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the backing list itself, so edits made through it change what getItemCount reports.
	 */
	public ArrayList<UserEntity> getRewardUsers() {
		return rewardUsers;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder comes from createHolder, so this cast holds.
		bindHolder(((RewardHolder) holder), position);
	}

	@Override
	public int getItemCount() {
		return rewardUsers.size();
	}

	public RewardHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_reward, parent, false);
		return new RewardHolder(view);
	}

	public void bindHolder(RewardHolder holder, int position) {
		Glide.with(context).load(rewardUsers.get(position).getAvatar()).into(holder.rivItemArticleReward);
	}

	class RewardHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.riv_item_article_reward)
		RoundAngleImageView rivItemArticleReward;

		public RewardHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}
}
