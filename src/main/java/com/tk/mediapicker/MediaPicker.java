/*
 * Entry point of the picker: start launches a Request's activity for a result, and dispatchResult
 * later turns the returned Intent into files for a Callback. setThemeColor writes a static colour
 * that is shared by everything reading ThemeUtils.themeColor.
 */
package com.tk.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.ColorInt;

import com.tk.mediapicker.callback.Callback;
import com.tk.mediapicker.request.Request;
import com.tk.mediapicker.utils.MediaUtils;
import com.tk.mediapicker.utils.ThemeUtils;

import java.io.File;

public final class MediaPicker {
    public static final String TAG = "MediaPicker";

    public  static void setThemeColor( @ColorInt int themeColor) {
        ThemeUtils.themeColor = themeColor;
    }

    public static void start( Request request) {

        // The result comes back to the caller's own activity, so its onActivityResult must pass
        // resultCode and data on to dispatchResult.
        request.activity.startActivityForResult(request.createIntent(), request.requestCode);
    }


    public static void dispatchResult( int resultCode,  Intent data,  Callback callback) {
        if (resultCode == Activity.RESULT_OK && callback!=null&&data!=null) {
            // A true result_single flag means result_data holds one path string; otherwise it
            // holds a list of paths.
            if (data.getBooleanExtra("result_single",false)) {
                callback.compressFile(new File(data.getStringExtra("result_data")));
            }else {
                callback.compressFiles(MediaUtils.toFileList(data.getStringArrayListExtra("result_data")));
            }
        }
    }


}
