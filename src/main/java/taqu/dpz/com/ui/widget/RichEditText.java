package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;

/**
 * Article body editor: a scrolling column of text fields with image and video blocks between
 * them. A picture or video is inserted at the cursor of the text field last focused (the text
 * after the cursor moves into a new field below the block); the cross on a block removes it and
 * joins the text fields around it. getEditData returns the blocks in order.
 */
public class RichEditText extends ScrollView {

    /**
     * One block of the article: either text, or an image, or a video with its thumbnail.
     */
    public static class EditData {
        public String text;
        public String imageUrl;
        /** Extra and label of an image; the editor has no control for them, so they stay "". */
        public String imageExtra = "";
        public String imageLabel = "";
        public String videoUrl;
        public String videoImageUrl;
        /** Local file of an inserted video. */
        public String videoPath;

        @Override
        public String toString() {
            return "EditData{text=" + text + ", imageUrl=" + imageUrl + ", imageExtra=" + imageExtra
                    + ", imageLabel=" + imageLabel + ", videoUrl=" + videoUrl + ", videoImageUrl="
                    + videoImageUrl + ", videoPath=" + videoPath + "}";
        }
    }

    private final LinearLayout container;
    private EditText lastFocusEdit;
    private final int padding;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = dp(15);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText first = createEdit(context.getString(R.string.rich_edit_hint), "");
        container.addView(first);
        lastFocusEdit = first;
    }

    /**
     * Inserts an uploaded image at the cursor.
     */
    public void insertImage(String imageUrl) {
        EditData data = new EditData();
        data.imageUrl = imageUrl;
        insertBlock(createMediaBlock(data, imageUrl, false));
    }

    /**
     * Inserts an uploaded video, shown by its thumbnail, at the cursor.
     */
    public void insertVideo(String videoImageUrl, String videoUrl, String videoPath) {
        EditData data = new EditData();
        data.videoImageUrl = videoImageUrl;
        data.videoUrl = videoUrl;
        data.videoPath = videoPath;
        insertBlock(createMediaBlock(data, videoImageUrl, true));
    }

    /**
     * The blocks in order: one entry per non-empty text field and one per image or video.
     */
    public List<EditData> getEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.length() > 0) {
                    EditData data = new EditData();
                    data.text = text;
                    list.add(data);
                }
            } else if (child.getTag() instanceof EditData) {
                list.add((EditData) child.getTag());
            }
        }
        return list;
    }

    private void insertBlock(View block) {
        EditText edit = lastFocusEdit;
        if (edit == null || container.indexOfChild(edit) < 0) {
            edit = lastEdit();
        }
        String text = edit.getText().toString();
        int cursor = Math.max(0, Math.min(text.length(), edit.getSelectionStart()));
        int index = container.indexOfChild(edit);
        edit.setText(text.substring(0, cursor));
        container.addView(block, index + 1);
        EditText after = createEdit("", text.substring(cursor));
        container.addView(after, index + 2);
        after.requestFocus();
        after.setSelection(0);
        lastFocusEdit = after;
    }

    /**
     * Removes a media block and joins the text field below it onto the one above.
     */
    private void removeBlock(View block) {
        int index = container.indexOfChild(block);
        if (index < 0) {
            return;
        }
        container.removeView(block);
        View above = container.getChildAt(index - 1);
        View below = container.getChildAt(index);
        if (above instanceof EditText && below instanceof EditText) {
            EditText top = (EditText) above;
            int joint = top.getText().length();
            top.append(((EditText) below).getText());
            container.removeView(below);
            top.requestFocus();
            top.setSelection(joint);
            lastFocusEdit = top;
        }
    }

    private EditText lastEdit() {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof EditText) {
                return (EditText) container.getChildAt(i);
            }
        }
        EditText edit = createEdit("", "");
        container.addView(edit);
        return edit;
    }

    private EditText createEdit(String hint, String text) {
        final EditText edit = new EditText(getContext());
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setGravity(Gravity.TOP | Gravity.LEFT);
        edit.setPadding(padding, dp(6), padding, dp(6));
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setHint(hint);
        edit.setText(text);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = edit;
                }
            }
        });
        return edit;
    }

    /**
     * A picture (or a video thumbnail with a play mark) with a cross in its corner that removes it.
     * The block carries its EditData as tag.
     */
    private View createMediaBlock(EditData data, String pictureUrl, boolean video) {
        final FrameLayout block = new FrameLayout(getContext());
        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blockParams.setMargins(padding, dp(5), padding, dp(5));
        block.setLayoutParams(blockParams);
        block.setTag(data);

        ImageView picture = new ImageView(getContext());
        picture.setAdjustViewBounds(true);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setMinimumHeight(dp(120));
        picture.setBackgroundColor(0xFFF0F0F0);
        block.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(pictureUrl).into(picture);

        if (video) {
            TextView play = new TextView(getContext());
            play.setText("\u25B6");
            play.setTextColor(Color.WHITE);
            play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            play.setShadowLayer(4, 0, 0, Color.BLACK);
            block.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        TextView delete = new TextView(getContext());
        delete.setText("\u2715");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(0x80000000);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBlock(block);
            }
        });
        block.addView(delete, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.RIGHT));
        return block;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
