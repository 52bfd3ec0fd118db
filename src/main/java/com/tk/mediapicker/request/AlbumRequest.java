/*
 * Builds the Intent for AlbumActivity from options that the nested Builder gathers in a Bundle.
 * MediaPicker.start then launches it from the stored activity with the stored request code.
 */
package com.tk.mediapicker.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tk.mediapicker.ui.activity.AlbumActivity;

public final class AlbumRequest extends Request {



    private AlbumRequest(Activity activity, Bundle bundle, int requestCode) {

        this.activity = activity;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // putExtras copies the Bundle's entries into the intent's extras.
        intent.putExtras(bundle);
        return intent;
    }

    public static Builder builder(Activity activity,int requestCode){
        return new Builder(activity,requestCode);
    }
    public final static  class  Builder{
        private Bundle bundle;
        private Activity activity;
        private int requestCode;

        public Builder(Activity activity, int requestCode) {
            this.bundle = new Bundle();
            this.activity = activity;
            this.requestCode = requestCode;
        }

        /**
         * Later calls overwrite the same key, so setSingle(false) after setLimit(1) undoes single
         * mode.
         */
        public  Builder setSingle(boolean isSingle) {
            bundle.putBoolean("is_single", isSingle);
            return this;
        }

        public  Builder setLimit( int limit) {
            // A limit of 1 or less only sets is_single and stores no check_limit. setLimit(9)
            // stores 9 but leaves is_single as it was.
            if (limit<=1){
               return setSingle(true);
            }else {
                bundle.putInt("check_limit", limit);
            }

            return this;
        }

        public  Builder setShowVideo(boolean showVideo) {
            bundle.putBoolean("show_video", showVideo);
            return this;
        }
        public  Builder setShowCamera(boolean showCamera) {
            bundle.putBoolean("show_camera", showCamera);
            return this;
        }


        public  Builder setNeedCrop(boolean needCrop) {
            bundle.putBoolean("need_crop", needCrop);
            return this;
        }
        public  Builder setAsSystem( boolean asSystem) {
            bundle.putBoolean("as_system", asSystem);
            return this;
        }
        public AlbumRequest build(){
            // The builder's own Bundle is handed over, so setters called after build still change
            // this request until createIntent copies it.
            return  new AlbumRequest(activity,bundle,requestCode);
        }

    }


}
