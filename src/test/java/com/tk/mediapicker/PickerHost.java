package com.tk.mediapicker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;
import com.tk.mediapicker.utils.PermissionHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import apiserver.Store;
import taqu.dpz.com.ServerTest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the picker's tests: a device whose media store holds three photos in two
 * folders (DCIM/Camera a and c, Pictures/Screenshots b; a is the newest) and whose user has
 * granted the media permissions; screens started as the app asks, results handed back.
 * (LEGACY graphics: native decoding of files needs java.io opened to Robolectric.)
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public abstract class PickerHost extends ServerTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected DeviceMedia media;
    protected File a, b, c;

    @Before
    public void device() throws IOException {
        media = DeviceMedia.install();
        c = media.addImage("DCIM/Camera/c.jpg", 300, 100);
        b = media.addImage("Pictures/Screenshots/b.jpg", 200, 200);
        a = media.addImage("DCIM/Camera/a.jpg", 100, 300);
        shadowOf(app).grantPermissions(PermissionHelper.PHOTO_PERMISSIONS);
    }

    /** Statics live as long as the app's process: the next test class starts a new one. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        UserUtil.clearUserData();
        Field config = ConfigUtil.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
    }

    protected static Store.Account signIn() {
        Store.Account user = server.store().createAccount();
        UserUtil.setAccessToken(server.store().issueToken(user));
        UserUtil.setLoggedIn(true);
        return user;
    }

    /** Starts the screen the app asked for with this intent. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        frames();
        return activity;
    }

    /** Hands what the finished screen set back to the screen that started it. */
    protected static void answer(Activity caller, Intent request, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        frames();
    }

    protected static void frames() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** What the device's camera or crop screen writes into the entry it was handed. */
    protected void write(Uri entry, int side) throws IOException {
        OutputStream out = app.getContentResolver().openOutputStream(entry);
        DeviceMedia.writeJpeg(side, out);
        out.close();
    }

    /** The album's grid once it shows this many cells. */
    protected static RecyclerView grid(Activity album, final int cells) {
        final RecyclerView grid = album.findViewById(R.id.album_recyclerview);
        waitUntil(() -> {
            frames();
            return grid.getChildCount() == cells;
        });
        assertEquals(cells, grid.getChildCount());
        return grid;
    }

    protected static View cell(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
