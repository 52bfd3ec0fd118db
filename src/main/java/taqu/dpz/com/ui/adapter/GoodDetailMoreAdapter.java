/*
 * Backs a list or grid of extra product images given as URLs. Each call to getView inflates a new
 * item, binds its image view through the holder and starts a Glide load. A default picture shows
 * until the image arrives.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import taqu.dpz.com.R;

/**
 * 商品明细里面更多图片适配器
 */
public class GoodDetailMoreAdapter extends BaseAdapter {

    private List<String> images;

    private LayoutInflater inflater;

    public GoodDetailMoreAdapter(List<String> images, Context context) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no items.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.abn_taqu_layout_item_gooddetail_more, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        Glide.with(itemView.getContext())
                .load(images.get(position))
                .placeholder(R.mipmap.abn_taqu_ic_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.ivItemGooddetailMore);


        return itemView;
    }

    static class ViewHolder {

        @Bind(R.id.iv_item_gooddetail_more)
        ImageView ivItemGooddetailMore;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
