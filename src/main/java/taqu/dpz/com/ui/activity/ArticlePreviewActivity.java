/*
 * start() carries the editor's JSON in one string extra. onCreate sets the layout first because
 * initViews looks up the container in it. initViews then parses the JSON and appends one view per
 * block, in list order. A block's kind comes from its name: "1" is text, "2" a picture and "3" a
 * video, and any other name, a null name included, adds nothing. Empty, absent or malformed JSON
 * leaves the page empty instead of failing.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jallavo.taquapi.api.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.EditEntity;
import taqu.dpz.com.util.ScreenUtils;

/**
 * Shows the article being edited as it will read: the editor's blocks (the JSON list of
 * EditEntity that ArticleEditActivity builds) in order, text as paragraphs, pictures full width
 * and videos as their cover, which plays the video when tapped.
 */
public class ArticlePreviewActivity extends ActivityBase {

    private static final String EXTRA_CONTENT = "INTENT_EXTRA_ARTICLE_PREVIEW_CONTENT";

    public static void start(Context context, String contentJson) {
        Intent intent = new Intent(context, ArticlePreviewActivity.class);
        intent.putExtra(EXTRA_CONTENT, contentJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_article_preview);
        initViews(savedInstanceState);
        afterInitViews();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_article_preview_content);
        // getStringExtra returns null when the screen is opened without start(); parseBlocks turns
        // that into an empty list, so the loop needs no null check.
        for (EditEntity block : parseBlocks(getIntent().getStringExtra(EXTRA_CONTENT))) {
            if ("1".equals(block.getName())) {
                container.addView(textView(block.getContent()));
            } else if ("2".equals(block.getName())) {
                // A picture block keeps its image address in link, not imageUrl; null as the
                // second argument gives the picture no tap action.
                container.addView(imageView(block.getLink(), null));
            } else if ("3".equals(block.getName())) {
                // A video block shows its cover from imageUrl and plays link when tapped, followed
                // by a caption line.
                container.addView(imageView(block.getImageUrl(), block.getLink()));
                container.addView(textView(getString(R.string.art_preview_video)));
            }
        }
    }

    private List<EditEntity> parseBlocks(String json) {
        List<EditEntity> blocks = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken subclass carries the generic List<EditEntity> type so Gson builds
                // EditEntity items rather than plain maps.
                blocks = ApiHelper.getInstance().getGson().fromJson(json, new TypeToken<List<EditEntity>>() {
                }.getType());
            } catch (JsonParseException e) {
                // A parse failure shows a toast and falls through with blocks still null.
                showToast("内容无法预览");
            }
        }
        // A null from Gson or from an empty input becomes an empty list, so the caller always has
        // a list to iterate.
        return blocks == null ? new ArrayList<EditEntity>() : blocks;
    }

    private TextView textView(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        // setTextSize(float) is in sp, so 16 follows the user's font scale; 6 dp above and below
        // separates the paragraphs.
        view.setTextSize(16);
        view.setTextColor(getResources().getColor(R.color.text_hei_most));
        view.setPadding(0, ScreenUtils.dp2px(this, 6), 0, ScreenUtils.dp2px(this, 6));
        return view;
    }

    /** A full-width picture; with a videoUrl, tapping it plays that video. */
    private ImageView imageView(String imageUrl, final String videoUrl) {
        ImageView view = new ImageView(this);
        // Each picture spans the container's width at a fixed 200 dp height, and CENTER_CROP fills
        // that box, cutting off whatever overflows.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(this, 200)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(0, ScreenUtils.dp2px(this, 6), 0, ScreenUtils.dp2px(this, 6));
        // Glide loads asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(imageUrl).into(view);
        if (!TextUtils.isEmpty(videoUrl)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPreviewActivity.start(ArticlePreviewActivity.this, null, videoUrl);
                }
            });
        }
        return view;
    }
}
