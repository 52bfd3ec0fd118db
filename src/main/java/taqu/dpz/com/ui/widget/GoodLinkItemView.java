/*
 * A LinearLayout showing a good's image with a tips text and delete button. setEntity switches
 * between an empty add state for null and the entity's image loaded through Glide.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavo.taquapi.pojo.GoodEntity;
import com.bumptech.glide.Glide;

import taqu.dpz.com.R;

public class GoodLinkItemView extends LinearLayout {

    ImageView linkImage;
    TextView tipsView;
    ImageView deleteButton;


    public GoodLinkItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Set before the view is added, so a parent that adds it without params keeps wrap_content
        // sizing.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // Attached to this layout, so the returned view is this and the lookups search its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.abn_taqu_recyle_item_view_good_link, this, true);

        linkImage = (ImageView) view.findViewById(R.id.iv_item_good_link);
        tipsView = (TextView) view.findViewById(R.id.tv_item_good_link_tips);
        deleteButton = (ImageView) view.findViewById(R.id.iv_item_good_link_delete);

    }

    public GoodLinkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoodLinkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setEntity(GoodEntity entity) {
        if (entity == null) {
            deleteButton.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
            // Null means an empty slot: the add icon is the background, and any earlier image is
            // cleared so it cannot hide the icon.
            linkImage.setBackgroundResource(R.mipmap.abn_icon_good_evaluate_add);
            linkImage.setImageDrawable(null);

        } else {
            // A bound entity shows the delete button and hides the tips.
            deleteButton.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);


            // Only the drawable is replaced; the background set in the empty state stays behind
            // the loaded image.
            Glide.with(getContext()).load(entity.getImg()).into(linkImage);

        }
    }


}
