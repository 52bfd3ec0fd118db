/*
 * Builds the Intent that opens CameraResultActivity, carrying a camera_crop flag gathered by the
 * nested Builder, for MediaPicker.start to launch.
 */
package com.tk.mediapicker.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tk.mediapicker.ui.activity.CameraResultActivity;

public final class CameraRequest extends Request {

    private CameraRequest(Activity activity, Bundle bundle, int requestCode) {

        this.activity = activity;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    @Override
    public Intent createIntent() {
        // The Intent names the activity class directly, so it opens that activity without
        // resolving an action.
        Intent intent = new Intent(activity, CameraResultActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Builder builder(Activity activity,int requestCode){
        return new Builder(activity,requestCode);
    }
    public static final class Builder {
        private Bundle bundle;
        private Activity activity;
        private int requestCode;

        public Builder(Activity activity, int requestCode) {
            this.bundle = new Bundle();
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public  Builder setCameraCrop(boolean needCrop) {
            bundle.putBoolean("camera_crop", needCrop);
            return this;
        }
        public  CameraRequest build(){
            // The Bundle is shared with the request, so setCameraCrop called after build still
            // changes it until createIntent copies the entries.
            return  new CameraRequest(activity,bundle,requestCode);
        }


    }
}
