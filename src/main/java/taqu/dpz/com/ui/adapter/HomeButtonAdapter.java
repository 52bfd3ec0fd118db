/*
 * Renders a fixed number of image buttons as a vlayout section. The count is given at
 * construction, while the images come from the home-button list in the shared config at bind time.
 * For position p, Glide loads the p-th entry's image, and a click passes p and that entry to the
 * listener. The count and the config list are separate sources, so the count passed in has to be
 * no larger than the config list, or get(position) throws while binding.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallavo.taquapi.pojo.HomeButtonEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;

import java.util.List;

import taqu.dpz.com.R;

public class HomeButtonAdapter extends DelegateAdapter.Adapter {

    private Context context;

    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * This is the only value getItemCount returns. It is not derived from the config list.
     */
    private int count = 0;


    public HomeButtonAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // The three-argument form gives full width and content height.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HomeButtonAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public MainViewHolder createMainViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_fragement_shop_adapter_bigtitle, parent, false));
    }

    public void bindMainViewHolder(MainViewHolder holder, final int position) {
        // The list is fetched again on every bind, so a config that has changed is picked up when
        // a cell is next bound, without building a new adapter.
        final List<HomeButtonEntity> buttons = ConfigUtil.getInstance().getConfig().getHomeButton();
        Glide.with(context).load(buttons.get(position).getImg()).into(holder.image);
        // The listener field is read only when a click happens, so it may be set after binding.
        // The click reports the list and position captured at bind time.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, buttons.get(position));
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMainViewHolder((MainViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMainViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MainViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_item_home_button);
        }


    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeButtonEntity entity);
    }


}
