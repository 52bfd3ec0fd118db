/*
 * Provides a single banner section for a vlayout DelegateAdapter. Its one row holds a Banner that
 * cycles through images. On each bind, the holder gets a Glide image loader, and the image URLs
 * are rebuilt from the banner list in the loaded config before the banner starts. The layout
 * helper given at construction decides where this section sits in the virtual layout.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallavo.taquapi.pojo.BannerEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.GlideImageLoader;

public class BannerAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    /**
     * Replaced with a new list on every bind, so the images always mirror the config at bind time.
     */
    List<String> images;
    private List<String> imageUrls = new ArrayList<>();


    public BannerAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    public BannerAdapter(Context context, LayoutHelper layoutHelper) {
        // Defaults the layout params to match parent in both width and height.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                VirtualLayoutManager.LayoutParams.MATCH_PARENT));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public MainViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.abn_fragement_shop_adapter_banner, parent, false));
    }

    public void bindHolder(final MainViewHolder holder, int position) {
        holder.banner.setImageLoader(new GlideImageLoader());
        images = new ArrayList<>();
        // Expects the config to be loaded and its banner list to be non-null. An empty list gives
        // the banner no images.
        List<BannerEntity> bannerList= ConfigUtil.getInstance().getConfig().getBannerList();
        for (int i=0;i<bannerList.size();i++){
        images.add(bannerList.get(i).getImg());
        }
        // The images are set before start, so the banner starts with the full list.
        holder.banner.setImages(images);
        holder.banner.start();

        // A click only logs the banner's index, for example "=======convenientBanner position2".
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.d("=======convenientBanner position" + position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one row, so bindHolder always runs with position 0.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MainViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public MainViewHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.convenientBanner);
        }
    }
}
