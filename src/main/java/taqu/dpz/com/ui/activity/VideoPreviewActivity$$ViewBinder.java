/*
 * Connects VideoPreviewActivity's video view and back button to their layout views by id and nulls
 * both fields on unbind. findRequiredView fails if either id is absent, naming the field in its
 * message.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class VideoPreviewActivity$$ViewBinder<T extends VideoPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
        view = finder.findRequiredView(source, R.id.iv_activity_picture_preview_back, "field 'ivActivityPicturePreviewBack'");
        target.ivActivityPicturePreviewBack = finder.castView(view, R.id.iv_activity_picture_preview_back, "field 'ivActivityPicturePreviewBack'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, onClick's reference comparison can no longer match the back button.
        target.videoView = null;
        target.ivActivityPicturePreviewBack = null;
    }
}
