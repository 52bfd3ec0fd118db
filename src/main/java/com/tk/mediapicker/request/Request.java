package com.tk.mediapicker.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A picker request: the activity that waits for the result, the options as a Bundle and the
 * request code the result comes back under. MediaPicker.start starts the intent it makes.
 */
public abstract class Request {

    public Activity activity;
    public Bundle bundle;
    public int requestCode;

    public abstract Intent createIntent();
}
