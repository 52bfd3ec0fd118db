/*
 * Supplies AdapterView cells for a list of ShareBean items given at construction. getView inflates
 * a new cell on every call, finds its icon and name views, and fills them from the bean at that
 * position. The icon is loaded with Glide and the name is set as text.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.ShareBean;

public class ShareAdapter extends BaseAdapter {
	private List<ShareBean> shareBeans;
	private Context context;

	/**
	 * getView reassigns these fields for each cell, so they only ever point at the views of the
	 * most recently built cell.
	 */
	@Bind(R.id.iv_share_icon)
	ImageView ivShareIcon;
	@Bind(R.id.tv_share_name)
	TextView tvShareName;


	public ShareAdapter(Context context, List<ShareBean> shareBeans) {
		this.context = context;
		this.shareBeans = shareBeans;
	}

	@Override
	public int getCount() {
		return shareBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return getShareBean(position);
	}

	public ShareBean getShareBean(int position) {
		return shareBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View paramView, ViewGroup paramViewGroup) {
		final View itemView = LayoutInflater.from(context).inflate(R.layout.abn_taqu_adapter_item_share, null);

		ivShareIcon = (ImageView) itemView.findViewById(R.id.iv_share_icon);
		tvShareName = (TextView) itemView.findViewById(R.id.tv_share_name);

		Glide.with(context).load(shareBeans.get(position).getIcon()).into(ivShareIcon);
		tvShareName.setText(shareBeans.get(position).getName());

		return itemView;
	}

}
