/*
 * Shows a list of users as rows with a round avatar and a nickname, and opens a user's detail
 * screen when a row is tapped. The adapter keeps a user list that callers change through getUsers.
 * RecyclerView asks getItemCount for the size, onCreateViewHolder inflates a row and
 * onBindViewHolder hands the user at that position to the holder. The context given at
 * construction is used for inflating, image loading and starting the detail screen.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.UserEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.activity.UserDetailActivity;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

/**
 * Fans and Follow Adapter(用户列表)
 */
public class FollowAdapter extends RecyclerView.Adapter {

    /**
     * Count and bind read this list directly, so after changing it the caller must notify the
     * adapter for the list to redraw.
     */
    private ArrayList<UserEntity> users = new ArrayList<>();

    public FollowAdapter(Context context) {
        this.context = context;
    }

    public Context context;

    static class FollowViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_contact_avter)
        RoundAngleImageView ivItemContactAvter;
        @Bind(R.id.tv_item_follow_name)
        TextView tvItemFollowName;
        @Bind(R.id.rl_item_follow)
        RelativeLayout rlItemFollow;

        public FollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            // These lookups assign the three row views that bindUser fills in.
            ivItemContactAvter = (RoundAngleImageView) itemView.findViewById(R.id.iv_item_contact_avter);
            tvItemFollowName = (TextView) itemView.findViewById(R.id.tv_item_follow_name);
            rlItemFollow = (RelativeLayout) itemView.findViewById(R.id.rl_item_follow);
        }

        /**
         * Loads the avatar URL into the round image through Glide, sets the nickname and replaces
         * the row's click listener, so a reused holder opens the user it now shows.
         */
        void bindUser(final UserEntity user, final Context context) {

            Glide.with(context)
                    .load(user.getAvatar())
                    .into(ivItemContactAvter);
            tvItemFollowName.setText(user.getNickname());

            rlItemFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UserDetailActivity.start(context, user.getId());
                }
            });
        }
    }

    public ArrayList<UserEntity> getUsers() {

        return users;
    }

    public FollowViewHolder createFollowViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.abn_taqu_item_follow, parent, false);
        return new FollowViewHolder(itemView);
    }

    public void bindFollowViewHolder(FollowViewHolder holder, int position) {
        holder.bindUser(users.get(position), context);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFollowViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollowViewHolder((FollowViewHolder) holder, position);
    }
}
