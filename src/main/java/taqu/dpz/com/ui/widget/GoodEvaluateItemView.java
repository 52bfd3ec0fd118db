/*
 * A LinearLayout holding an image slot, a tips text and a delete button. setImageUrl switches
 * between an empty add state and a loaded image.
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

import com.bumptech.glide.Glide;

import taqu.dpz.com.R;

public class GoodEvaluateItemView extends LinearLayout {

    ImageView linkImage;
    TextView tipsView;
    ImageView deleteButton;


    public GoodEvaluateItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Because the params are set here, a parent that adds this view without its own params
        // keeps it at wrap_content size.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // Inflated with this as root, so the returned view is this layout and the lookups search
        // its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.abn_taqu_recyle_item_view_good_evaluate, this, true);

        linkImage = (ImageView) view.findViewById(R.id.iv_item_good_link);
        tipsView = (TextView) view.findViewById(R.id.tv_item_good_link_tips);
        deleteButton = (ImageView) view.findViewById(R.id.iv_item_good_link_delete);

    }

    public GoodEvaluateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoodEvaluateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setImageUrl(String imageUrl) {
        if (imageUrl == null) {
            deleteButton.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
            // The add icon is the background, and the drawable is cleared so an image loaded
            // earlier does not cover it.
            linkImage.setBackgroundResource(R.mipmap.abn_icon_good_evaluate_add);
            linkImage.setImageDrawable(null);

        } else {
            deleteButton.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);

            // This branch leaves the background unchanged; Glide only replaces the drawable.
            Glide.with(getContext()).load(imageUrl).into(linkImage);
        }
    }


}
