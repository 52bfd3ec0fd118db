package taqu.dpz.com;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.support.v4.content.ContextCompat;

import java.io.File;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.db.SqlBriteUtil;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.tk.mediapicker.MediaPicker;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.util.ChatHelper;
import taqu.dpz.com.util.CommonResultHandler;
import taqu.dpz.com.util.MyCache;

/**
 * Sets up what every screen relies on before the first one starts: the local broadcasts, the
 * API client (base URL, client id and environment from the api_* string resources), one request
 * that refreshes the cached config (with none cached, the splash's load is that request), the
 * local user table, the IM's observers and the media picker's colour.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalLocalBroadCastManager.getInstance().init(this);
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ApiHelper.getInstance().init(this, CommonResultHandler.getInstance(), getString(R.string.api_base_url),
                getCacheDir().getPath() + File.separator, getString(R.string.api_client_id), debuggable,
                getString(R.string.api_environment));
        if (ConfigUtil.getInstance().getConfig() != null) {
            ConfigUtil.getInstance().loadConfig(null, false);
        }
        SqlBriteUtil.getInstance().setContext(this);
        MyCache.setContext(this);
        ChatHelper.getInstance().registerObservers(this);
        MediaPicker.setThemeColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }
}
