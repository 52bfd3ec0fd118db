/*
 * Keeps one process-wide remote configuration object. It reads the object lazily from an okhttp
 * DiskLruCache, refreshes it over the network through SysService, writes it back to disk and hands
 * it to waiting RxJava subscribers. init must run first, because it creates the disk cache, the
 * Gson instance and both subscriber lists that getConfig, addSubscriber and loadConfig use.
 * Callers register weakly through requestConfig and addSubscriber, or strongly through
 * getConfigObservable. Every registration is one-shot, since each list is emptied once a result or
 * error has been delivered. The remaining methods are thin getters and setters over LocalStorage
 * keys with fixed defaults.
 */
package com.jallavo.taquapi.utils;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.services.SysService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 配置工具类
 */
public class ConfigUtil {
    /**
     * Serves as the DiskLruCache entry key. The okhttp cache only accepts keys of lowercase
     * letters, digits, underscores or hyphens, at most 120 characters, so any replacement key must
     * keep that form.
     */
    private static final String CONFIG_SAVE_KEY = "com_jallavo_aiduobao_model_utils_configutil_config_save_key";
    private static final String ADDRESS_LIST_SAVE_KEY = "com_jallavo_aiduobao_model_utils_addressutil_addresslist_save_key";

    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 50;
    public static final int PAGE_SIZE = 10;
    public static final int MAX_LENGTH = 100;

    /**
     * Null until it is read from disk or fetched. After each response it holds whatever data the
     * server returned, including null.
     */
    private ConfigEntity config;
    private DiskLruCache diskCache;
    private Gson gson;
    /**
     * Handle of the single request in flight. loadConfig cancels it before starting another
     * request, so at most one fetch runs at a time.
     */
    private Subscription configSubscription;
    /**
     * Listeners held only weakly. At dispatch, any whose Subscriber has already been garbage
     * collected is skipped.
     */
    private ArrayList<WeakReference<Subscriber<ConfigEntity>>> weakSubscribers;
    /**
     * Listeners held strongly, so they stay reachable until the next result or error is dispatched
     * to them.
     */
    private ArrayList<Subscriber<ConfigEntity>> subscribers;

    private ConfigUtil() {
    }

    public void init(String cacheDir) {
        // cacheDir is joined directly to "config", so it should end with a separator: "/cache/"
        // gives "/cache/config/", but "/cache" gives "/cacheconfig/". The cache uses app version
        // 1, one value per entry and a limit of 10 × 1024 × 1024 = 10,485,760 bytes.
        diskCache = DiskLruCache.create(FileSystem.SYSTEM, new File(cacheDir + "config" + File.separator), 1, 1, 1024 * 1024 * 10);

        gson = new GsonBuilder().create();

        weakSubscribers = new ArrayList<>();
        subscribers = new ArrayList<>();

        // Warms the in-memory copy from disk, so getConfig and getConfigObservable can answer at
        // once after startup. No network request is made here.
        getConfig();
    }

    private static ConfigUtil instance;

    /**
     * Created lazily with no locking, so the first call should come from a single thread. The
     * instance cannot be used until init has run.
     */
    public static ConfigUtil getInstance() {
        if (instance == null) {
            instance = new ConfigUtil();
        }

        return instance;
    }

    /**
     * Registers a weak listener for the next loadConfig result without starting a request. A null
     * subscriber is ignored.
     */
    public void addSubscriber(Subscriber<ConfigEntity> subscriber) {
        if (subscriber != null) {
            weakSubscribers.add(new WeakReference<Subscriber<ConfigEntity>>(subscriber));
        }
    }

    /**
     * Returns the in-memory copy if there is one. Otherwise it reads the cached JSON using the
     * platform default charset, the same charset handleResult writes with. A missing entry makes
     * get return null, so getSource throws, the exception is printed and null is returned; a parse
     * failure ends the same way. The snapshot is closed in finally so the cache entry is not left
     * open.
     */
    public ConfigEntity getConfig() {
        if (config == null) {
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = diskCache.get(CONFIG_SAVE_KEY);
                String json = Okio.buffer(snapshot.getSource(0)).readString(Charset.defaultCharset());
                config = gson.fromJson(json, ConfigEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }
        return config;
    }

    /**
     * The null test runs when this method is called, not when someone subscribes. With a cached
     * config the Observable emits it and completes. Otherwise each subscription starts its own
     * loadConfig with a strong wrapper that forwards results and errors to the subscriber.
     */
    public Observable<ConfigEntity> getConfigObservable() {

        if (config != null) {
            return Observable.just(config);
        } else {
            return Observable.create(new Observable.OnSubscribe<ConfigEntity>() {
                @Override
                public void call(final Subscriber<? super ConfigEntity> subscriber) {
                    loadConfig(new Subscriber<ConfigEntity>() {
                        @Override
                        public void onCompleted() {
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(ConfigEntity config) {
                            handleEntity(config);
                        }

                        public void handleEntity(ConfigEntity config) {
                            subscriber.onNext(config);
                        }

                    }, false);
                }
            });
        }
    }

    /**
     * Weak registration: a caller that is garbage collected before the response arrives is simply
     * not notified.
     */
    public void requestConfig(Subscriber<ConfigEntity> subscriber) {
        loadConfig(subscriber, true);
    }

    /**
     * The subscriber may be null, in which case the config is only fetched and cached.
     */
    public void loadConfig(Subscriber<ConfigEntity> subscriber, boolean isWeak) {
        if (subscriber != null) {
            if (isWeak) {
                weakSubscribers.add(new WeakReference<Subscriber<ConfigEntity>>(subscriber));
            } else {
                subscribers.add(subscriber);
            }
        }

        // Cancelling drops only the old response. Subscribers registered for it stay in the lists
        // and are served by the new request.
        if (configSubscription != null) {
            configSubscription.unsubscribe();
        }

        configSubscription = ApiHelper.getInstance().createService(SysService.class).getConfig(null)
                .compose(ApiHelper.applySchedulers())
                .subscribe(new Subscriber<JsonRetEntity<ConfigEntity>>() {
                    // When onNext delivered data, it has already emptied both lists, so this loop
                    // reaches no one. When the data was null, the registered subscribers get
                    // onCompleted with no onNext before it.
                    @Override
                    public void onCompleted() {
                        for (WeakReference<Subscriber<ConfigEntity>> subscriber : weakSubscribers) {
                            if (subscriber != null) {
                                Subscriber<ConfigEntity> sub = subscriber.get();
                                if (sub != null) {
                                    sub.onCompleted();
                                }
                            }
                        }
                        weakSubscribers.clear();

                        for (Subscriber<ConfigEntity> subscriber : subscribers) {
                            subscriber.onCompleted();
                        }
                        subscribers.clear();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both lists are notified and then emptied, so each listener must register
                        // again to hear about a later attempt.
                        for (WeakReference<Subscriber<ConfigEntity>> subscriber : weakSubscribers) {
                            if (subscriber != null) {
                                Subscriber<ConfigEntity> sub = subscriber.get();
                                if (sub != null) {
                                    sub.onError(e);
                                }
                            }
                        }
                        weakSubscribers.clear();

                        for (Subscriber<ConfigEntity> subscriber : subscribers) {
                            subscriber.onError(e);
                        }
                        subscribers.clear();
                    }

                    @Override
                    public void onNext(JsonRetEntity<ConfigEntity> result) {
                        handleResult(result);
                    }

                    public void handleResult(JsonRetEntity<ConfigEntity> result) {
                        // Assigned before the null check, so a response without data replaces the
                        // in-memory copy with null, and the next getConfig falls back to disk.
                        config = result.getData();
                        if (config != null) {

                            DiskLruCache.Editor editor = null;

                            try {
                                // The old entry is removed first. A failure here is only printed,
                                // so the write is still attempted.
                                try {
                                    diskCache.remove(CONFIG_SAVE_KEY);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                editor = diskCache.edit(CONFIG_SAVE_KEY);
                                BufferedSink sink = Okio.buffer(editor.newSink(0));
                                sink.writeString(gson.toJson(config), Charset.defaultCharset());
                                sink.close();
                                editor.commit();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // If writing throws before commit, abort releases the open editor
                                // so later edits of the same key are not blocked.
                                try {
                                    if (editor != null) {
                                        editor.abort();
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            // Listeners get the new config after the disk write, whether or not
                            // that write succeeded.
                            for (WeakReference<Subscriber<ConfigEntity>> subscriber : weakSubscribers) {
                                if (subscriber != null) {
                                    Subscriber<ConfigEntity> sub = subscriber.get();
                                    if (sub != null) {
                                        sub.onNext(config);
                                    }
                                }
                            }
                            weakSubscribers.clear();

                            for (Subscriber<ConfigEntity> subscriber : subscribers) {
                                subscriber.onNext(config);
                            }
                            subscribers.clear();
                        }
                    }
                });
    }


    /**
     * 是否显示通知
     */
    public boolean isShowNotify() {
        // Defaults to true, so notifications are shown until setShowNotify stores a value.
        return LocalStorage.getInstance().getBoolean("KEY_STORAGE_SHOW_NOTIFY", true);
    }

    /**
     * 是否显示通知
     */
    public void setShowNotify(boolean showNotify) {
        LocalStorage.getInstance().putBoolean("KEY_STORAGE_SHOW_NOTIFY", showNotify);
    }

    /**
     * 是否显示通知内容
     */
    public boolean isShowNotifyDetail() {
        return LocalStorage.getInstance().getBoolean("KEY_STORAGE_SHOW_NOTIFY_DETAIL", true);
    }

    /**
     * 是否显示通知内容
     */
    public void setShowNotifyDetail(boolean showNotify) {
        LocalStorage.getInstance().putBoolean("KEY_STORAGE_SHOW_NOTIFY_DETAIL", showNotify);
    }

    /**
     * 获取历史搜索数据
     */
    public String getHistorySearch() {
        // Returns an empty string, not null, when nothing has been saved. The stored text is
        // whatever JSON the caller passed to setHistorySearch.
        return LocalStorage.getInstance().getString("KEY_STORAGE_HISTROY_SEARCH", "");
    }

    /**
     * 保存搜索关键词
     */
    public void setHistorySearch(String json) {
        LocalStorage.getInstance().putString("KEY_STORAGE_HISTROY_SEARCH", json);
    }

    /**
     * 获取地址信息JSON
     */
    public String getAddressJson() {
        return LocalStorage.getInstance().getString("KEY_STORAGE_ADDRESS_JSON", "");
    }

    /**
     * 保存地址信息JSON
     */
    public void setAddressJson(String json) {
        LocalStorage.getInstance().putString("KEY_STORAGE_ADDRESS_JSON", json);
    }

    /**
     * 标记已经绑定手机号
     */
    public void markVerifyPhone() {
        // Only ever writes true, and nothing in this class writes false to this key.
        LocalStorage.getInstance().putBoolean("KEY_STORAGE_VERTIFY_PHONE", true);
    }

    public boolean isVerifyPhone() {
        return LocalStorage.getInstance().getBoolean("KEY_STORAGE_VERTIFY_PHONE", false);
    }

    /**
     * 标记是否已经绑定微信
     */
    public void setVerifyWechat(boolean isVerify) {
        LocalStorage.getInstance().putBoolean("KEY_STORAGE_VERTIFY_WECHAT", isVerify);
    }

    public boolean isVerifyWechat() {
        return LocalStorage.getInstance().getBoolean("KEY_STORAGE_VERTIFY_WECHAT", false);
    }

    /**
     * 标记是否已经绑定QQ
     */
    public void setVerifyQq(boolean isVerify) {
        LocalStorage.getInstance().putBoolean("KEY_STORAGE_VERTIFY_QQ", isVerify);
    }

    public boolean isVerifyQq() {
        return LocalStorage.getInstance().getBoolean("KEY_STORAGE_VERTIFY_QQ", false);
    }

    /**
     * 标记是否已经绑定微博
     */
    public void setVerifyWeibo(boolean isVerify) {
        LocalStorage.getInstance().putBoolean("KEY_STORAGE_VERTIFY_WEIBO", isVerify);
    }

    public boolean isVerifyWeibo() {
        return LocalStorage.getInstance().getBoolean("KEY_STORAGE_VERTIFY_WEIBO", false);
    }

    public String getPushClientId() {
        // Defaults to null, unlike the other string getters here, which default to an empty
        // string. Callers must handle a missing ID.
        return LocalStorage.getInstance().getString("KEY_STORAGE_PUSH_CLIENT_ID", null);
    }

    public boolean isShowGuide() {
        return LocalStorage.getInstance().getBoolean("KEY_STORAGE_SHOW_GUIDE", true);
    }

    public void dismissGuide() {
        LocalStorage.getInstance().putBoolean("KEY_STORAGE_SHOW_GUIDE", false);
    }

    public void setPushClientId(String clientId) {
        LocalStorage.getInstance().putString("KEY_STORAGE_PUSH_CLIENT_ID", clientId);
    }

    public int getTempAge() {
        // The default of 22 lies inside the MIN_AGE to MAX_AGE span of 18 to 50.
        return LocalStorage.getInstance().getInt("KEY_STORAGE_TEMP_AGE", 22);
    }

    public void setTempAge(int age) {
        LocalStorage.getInstance().putInt("KEY_STORAGE_TEMP_AGE", age);
    }

    public int getTempSex() {
        // Returns 1 until setTempSex has stored a value.
        return LocalStorage.getInstance().getInt("KEY_STORAGE_TEMP_SEX", 1);
    }

    public void setTempSex(int sex) {
        LocalStorage.getInstance().putInt("KEY_STORAGE_TEMP_SEX", sex);
    }

}
