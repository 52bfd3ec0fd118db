/*
 * Builds and holds the app's single HTTP stack. init wires an OkHttp client and a Retrofit
 * instance around a lenient Gson, and the other methods create Retrofit services from it and turn
 * their calls into RxJava observables. init must run before createService or any request method,
 * because retrofit is null until then. Every request method goes through applySchedulers, so
 * network work runs on the IO scheduler and results arrive on the Android main thread. Two methods
 * combine calls with zip, and most single calls wait one second before subscribing.
 */
package com.jallavo.taquapi.api;

import android.content.Context;
import android.util.Log;

import com.jallavo.taquapi.api.converter.JsonRetConverterFactory;
import com.jallavo.taquapi.api.handler.IResultHandler;
import com.jallavo.taquapi.api.interceptor.AddParamsInterceptor;
import com.jallavo.taquapi.api.interceptor.CacheInterceptor;
import com.jallavo.taquapi.api.interceptor.LoggerInterceptor;
import com.jallavo.taquapi.pojo.GoodDetailAndCommentList;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.pojo.VideoAndUploadEntity;
import com.jallavo.taquapi.services.GoodService;
import com.jallavo.taquapi.services.SysService;
import com.jallavo.taquapi.services.TalentService;
import com.jallavo.taquapi.services.user.LoginService;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.LocalStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.LongSerializationPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class ApiHelper {
    /**
     * Null until init, and rebuilt on every later init call.
     */
    private Retrofit retrofit;
    private OkHttpClient httpClient;
    /**
     * resultHandler and context are stored as init receives them and are only handed out through
     * the getters.
     */
    private IResultHandler resultHandler;
    private Context context;
    /**
     * Set by init and passed to Retrofit there, so changing it afterwards does not affect the
     * Retrofit instance already built.
     */
    public String baseUrl;

    /**
     * The Retrofit converter and getGson share this lenient Gson. Unreadable numbers become 0 and
     * a non-array where a list is expected becomes an empty list, so the whole response does not
     * fail. Long values are written out as JSON strings, so 5 becomes "5".
     */
    private Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Number.class, new JsonDeserializer<Number>() {
        // The conversion sits inside the try. A lazily parsed value such as the string "abc" for
        // an Integer field therefore fails during intValue and is caught.
        public Number parseNumber(JsonElement element, Type type,
                                  JsonDeserializationContext context) throws JsonParseException {
            Log.i("deserialize Number",type+"");
            try {
                // Any Number subtype that cannot be read as a number falls back to 0 of that type.
                return convertNumber(element.getAsNumber(), type);
            } catch (Exception e) {
                return convertNumber(0, type);
            }
        }

        // Matches only the six boxed wrapper classes by identity and returns any other requested
        // type's number unconverted.
        private Number convertNumber(Number number, Type type) {
            if (type == Integer.class) return number.intValue();
            if (type == Double.class) return number.doubleValue();
            if (type == Float.class) return number.floatValue();
            if (type == Long.class) return number.longValue();
            if (type == Short.class) return number.shortValue();
            if (type == Byte.class) return number.byteValue();
            return number;
        }

        @Override
        public Number deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseNumber(element,type,context);
        }

    }).registerTypeAdapter(Long.class, new JsonDeserializer<Long>() {
        // Exact-type adapter for boxed Long. getAsLong reads numbers or numeric strings, and
        // anything else, such as an object or "n/a", yields 0L.
        public Long parseLong(JsonElement element, Type type,
                              JsonDeserializationContext context) throws JsonParseException {
            Log.i("deserialize Long",type+"");
            try {
                return element.getAsLong();
            } catch (Exception e) {
                return 0l;
            }
        }

        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseLong(json, typeOfT, context);
        }

    }).registerTypeAdapter(int.class, new JsonDeserializer<Integer>() {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseInt(json, typeOfT, context);
        }

        // Registered for primitive int only. intValue narrows the value, so 12.7 becomes 12, and
        // input that cannot be read becomes 0.
        public Integer parseInt(JsonElement element, Type type,
                                JsonDeserializationContext context) throws JsonParseException {
            try {
                return element.getAsNumber().intValue();
            } catch (Exception e) {
                return 0;
            }
        }
    }).registerTypeHierarchyAdapter(List.class, new JsonDeserializer<List<?>>() {
        // Each array element is deserialized as the first type argument, such as Item for
        // List<Item>, so the declared type must be parameterized. Any non-array value, such as {}
        // or "", yields the shared immutable Collections.EMPTY_LIST, which throws on add.
        public List<?> parseList(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            List<Object> keys;
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                Type subType = ((ParameterizedType) type)
                        .getActualTypeArguments()[0];

                keys = new ArrayList<Object>();
                for (int i = 0; i < array.size(); i++) {
                    keys.add(context.deserialize(array.get(i), subType));
                }
            } else {
                keys = Collections.EMPTY_LIST;
            }
            return keys;
        }

        @Override
        public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseList(json,typeOfT,context);
        }
    }).setLongSerializationPolicy(LongSerializationPolicy.STRING).create();

    /**
     * Created eagerly when the class loads. Every field except gson stays unset until init.
     */
    private static ApiHelper instance = new ApiHelper();

    public Gson getGson() {
        return gson;
    }

    public static ApiHelper getInstance() {
        return instance;
    }

    public IResultHandler getResultHandler() {
        return resultHandler;
    }

    public Context getContext() {
        return context;
    }

    private ApiHelper() {

    }

    /**
     * ParamsHelper, ConfigUtil and LocalStorage are set up before any client exists. The cache
     * gets 10 * 1024 * 1024 = 10,485,760 bytes in cacheDir before its interceptor joins the
     * client. A repeat call rebuilds the client and Retrofit, but ParamsHelper keeps the common
     * params from its first init.
     */
    public void init(Context context, IResultHandler resultHandler, String baseUrl, String cacheDir, String clientId, boolean debuggable, String environment) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.resultHandler = resultHandler;
        ParamsHelper.getInstance().init(context, clientId, environment);
        ConfigUtil.getInstance().init(cacheDir);
        LocalStorage.getInstance().setContext(context);

        // 创建OK HTTP 时，已经把 OK HTTP CLIENT 与 retrofit 绑定了
        // 也就是说会用同一个缓存代理 保持同一块缓存
        CacheInterceptor.getInstance().initCache(10 * 1024 * 1024, new File(cacheDir));
        // Application interceptors run in the order they are added. The common params are
        // therefore in place before the cache interceptor runs, and the logger, added last, sees
        // the request after both.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new AddParamsInterceptor())
                .addInterceptor(CacheInterceptor.getInstance());

        builder.addInterceptor(new LoggerInterceptor());
        httpClient = builder.build();
        // Service calls return Observables through the RxJava call adapter, and
        // JsonRetConverterFactory converts responses with the lenient gson above.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonRetConverterFactory.create(gson))
                .build();
    }

    /**
     * The upstream call runs on the IO scheduler, while downstream operators, subscribers and
     * unsubscription run on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Throws NullPointerException before init, because retrofit is still null.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    // 使用验证码登陆
    public Observable<LoginRetEntity> loginWithCode(String mobile, String code,String openId,String type) {
        // Passes the arguments to bindMobile in the order mobile, code, type, openId. The map
        // comes after observeOn, so getData unwraps the envelope on the main thread.
        return ApiHelper.getInstance().createService(LoginService.class)
                .bindMobile(mobile,code,type,openId).compose(ApiHelper.<JsonRetEntity<LoginRetEntity>>applySchedulers())
                .map(new Func1<JsonRetEntity<LoginRetEntity>, LoginRetEntity>() {
                    @Override
                    public LoginRetEntity call(JsonRetEntity<LoginRetEntity> loginRetEntityJsonRetEntity) {
                        return loginRetEntityJsonRetEntity.getData();
                    }
                });
    }

    /**
     * Follows the same chain as loginWithCode, but through loginByMobile, and emits only the data
     * part of the envelope.
     */
    public Observable<LoginRetEntity> loginWithPassword(String mobile, String pwd) {
        return ApiHelper.getInstance().createService(LoginService.class)
                .loginByMobile(mobile,pwd).compose(ApiHelper.<JsonRetEntity<LoginRetEntity>>applySchedulers())
                .map(new Func1<JsonRetEntity<LoginRetEntity>, LoginRetEntity>() {
                    @Override
                    public LoginRetEntity call(JsonRetEntity<LoginRetEntity> loginRetEntityJsonRetEntity) {
                        return loginRetEntityJsonRetEntity.getData();
                    }
                });
    }

    /**
     * zip subscribes to all three requests at once and emits one result after each has produced
     * its raw string. An error from any one of them fails the whole result, and each source first
     * waits one second.
     */
    public Observable<GoodDetailAndCommentList> getGoodDetail(String id) {
        // 获取商品详情
        return Observable.zip(getGoodInfo(id),getGoodComments(id),getDefaultGoods(), new Func3<String, String,String, GoodDetailAndCommentList>() {
            @Override
            public GoodDetailAndCommentList call(String goodDetail, String goodCommentData,String defaultGoodData) {
                return new GoodDetailAndCommentList(goodDetail,goodCommentData,defaultGoodData);
            }
        });
    }

    /**
     * delaySubscription sits after compose, so nothing is requested for 1000 ms, and the call then
     * runs on the IO scheduler.
     */
    public Observable<String> getGoodInfo(String id) {
        return ApiHelper.getInstance().createService(GoodService.class).loadGoodDetail(id)
                .compose(ApiHelper.<String>applySchedulers()).delaySubscription(1000, TimeUnit.MILLISECONDS);
    }
    /**
     * Uses the same pattern as getGoodInfo to fetch an article's raw text.
     */
    public Observable<String> getTalentInfo(String articleId) {
        return ApiHelper.getInstance().createService(TalentService.class).getArticleText(articleId)
                .compose(ApiHelper.<String>applySchedulers()).delaySubscription(1000, TimeUnit.MILLISECONDS);
    }
    /**
     * Uploads both files in parallel through the same endpoint and pairs the two raw responses,
     * image first. If either upload fails, no pair is emitted.
     */
    public Observable<VideoAndUploadEntity> uploadVideoAndImage(String imageFile,String mediaFile) {
        return Observable.zip(uploadImage(imageFile),uploadMedia(mediaFile), new Func2<String, String, VideoAndUploadEntity>() {
            @Override
            public VideoAndUploadEntity call(String s, String s2) {
                return new VideoAndUploadEntity(s,s2);
            }
        });
    }

    /**
     * The file is read only when OkHttp writes the body. A missing file therefore surfaces as an
     * IOException error in the returned Observable, not here.
     */
    public Observable<String> uploadImage(String imageFile) {
       final File file=new File(imageFile);
        RequestBody body = new RequestBody() {

            @Override
            public MediaType contentType() {
                return MultipartBody.FORM;
            }

            // Copies the file in 1024-byte chunks until read returns -1. The finally block closes
            // the stream even when a write throws.
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total=file.length();
                long uploaded=0;
                InputStream inputStream=null;
                try {
                    inputStream = new FileInputStream(file);
                    byte[] buf=new byte[1024];
                    int len;
                    while((len=inputStream.read(buf))>0){
                        sink.write(buf,0,len);
                        uploaded+=len;
                    }
                }finally {
                    if(inputStream!=null){
                        inputStream.close();
                    }
                }
            }

            // The multipart part reports this as its size, read fresh from disk on each call.
            @Override
            public long contentLength() {
                return file.length();
            }
        };
        // Names that end in neither .jpg nor .mp4 get .jpg appended, with a case-sensitive check.
        // For example, photo.png becomes photo.png.jpg, clip.mp4 stays as it is, and IMG.JPG
        // becomes IMG.JPG.jpg.
        String suffix=".jpg";
        String pathName=file.getName();
        if(!pathName.endsWith(".jpg")&&!pathName.endsWith(".mp4")){
            pathName = file.getName() + suffix;
        }

        // Sent as the multipart form field "attachment" under that file name, and the response is
        // emitted as a raw string.
        return ApiHelper.getInstance().createService(SysService.class)
                .uploadFileText(MultipartBody.Part.createFormData("attachment", pathName, body))
                .compose(ApiHelper.<String>applySchedulers()).delaySubscription(1000, TimeUnit.MILLISECONDS);
    }
    /**
     * Works the same as uploadImage, including the .jpg suffix for names that end in neither .jpg
     * nor .mp4.
     */
    public Observable<String> uploadMedia(String mediaFile) {
        final File file=new File(mediaFile);
        RequestBody body = new RequestBody() {

            @Override
            public MediaType contentType() {
                return MultipartBody.FORM;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total=file.length();
                long uploaded=0;
                InputStream inputStream=null;
                try {
                    inputStream = new FileInputStream(file);
                    byte[] buf=new byte[1024];
                    int len;
                    while((len=inputStream.read(buf))>0){
                        sink.write(buf,0,len);
                        uploaded+=len;
                    }
                }finally {
                    if(inputStream!=null){
                        inputStream.close();
                    }
                }
            }

            @Override
            public long contentLength() {
                return file.length();
            }
        };
        String suffix=".jpg";
        String pathName=file.getName();
        if(!pathName.endsWith(".jpg")&&!pathName.endsWith(".mp4")){
            pathName = file.getName() + suffix;
        }

        return ApiHelper.getInstance().createService(SysService.class)
                .uploadFileText(MultipartBody.Part.createFormData("attachment", pathName, body))
                .compose(ApiHelper.<String>applySchedulers()).delaySubscription(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Passes a fixed second argument of 1 to loadCommentListText.
     */
    public Observable<String> getGoodComments(String id) {
        return ApiHelper.getInstance().createService(GoodService.class).loadCommentListText(id,1)
                .compose(ApiHelper.<String>applySchedulers()).delaySubscription(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Calls loadRecommendGoodsText with a null argument.
     */
    public Observable<String> getDefaultGoods() {
        return ApiHelper.getInstance().createService(GoodService.class).loadRecommendGoodsText(null)
                .compose(ApiHelper.<String>applySchedulers()).delaySubscription(1000, TimeUnit.MILLISECONDS);
    }
}
