/*
 * Retrofit asks this factory for a converter for each service method's return type, and the
 * factory fixes everything at that point. A plain String return gets a converter that only reads
 * the text. Any other type gets a converter that makes one parser call with the whole body text,
 * the shared Gson, the settings read from the method's annotations and the current result handler.
 * The factory never returns null, so Retrofit never consults a converter factory added after it
 * for response bodies.
 */
package com.jallavo.taquapi.api.converter;

import com.google.gson.Gson;
import com.jallavo.taquapi.annotation.AutoShowLogin;
import com.jallavo.taquapi.annotation.DataChecker;
import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.api.converter.checker.IDataChecker;
import com.jallavo.taquapi.api.converter.paser.DefaultDataParser;
import com.jallavo.taquapi.api.converter.paser.IDataParser;
import com.jallavo.taquapi.pojo.JsonRetEntity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the API's answers. A method returning String gets the body as it came. A method returning
 * JsonRetEntity&lt;T&gt; goes through the parser its @DataPaser names (DefaultDataParser when none),
 * which unwraps data[@DataKey] into T, throws a non-zero code as ResponseResult, and runs the
 * @DataChecker's checker; @AutoShowLogin tells the result handler to open the login screen when
 * the session has ended.
 */
public class JsonRetConverterFactory extends Converter.Factory {

    /**
     * The one Gson given to create; every converter passes it to the parser on each call instead
     * of building its own.
     */
    private final Gson gson;

    public static JsonRetConverterFactory create(Gson gson) {
        return new JsonRetConverterFactory(gson);
    }

    private JsonRetConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an identity check on the Class, so only a plain String return takes this path; a
        // JsonRetEntity<String> still goes through the parser below.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        // Closed in finally so the body is released even when reading the text
                        // throws.
                        value.close();
                    }
                }
            };
        }
        // These defaults hold when the method has none of the matching annotations: the default
        // parser, no checker, a null key and no login prompt.
        IDataParser parser = DefaultDataParser.getInstance();
        IDataChecker checker = null;
        String key = null;
        boolean autoShowLogin = false;
        // Other annotations, such as Retrofit's own, are skipped; each matching one replaces its
        // default.
        for (Annotation annotation : annotations) {
            if (annotation instanceof DataPaser) {
                // The annotation names a class, and singleton turns it into that class's shared
                // instance, so a bad class fails here, when the converter is built, not when a
                // response arrives.
                parser = (IDataParser) singleton(((DataPaser) annotation).parser());
            } else if (annotation instanceof DataChecker) {
                checker = (IDataChecker) singleton(((DataChecker) annotation).checker());
            } else if (annotation instanceof DataKey) {
                key = ((DataKey) annotation).key();
            } else if (annotation instanceof AutoShowLogin) {
                autoShowLogin = ((AutoShowLogin) annotation).enabled();
            }
        }
        Type dataType = type;
        // Only JsonRetEntity's type argument reaches the parser: JsonRetEntity<List<GoodEntity>>
        // gives List<GoodEntity>, while a raw JsonRetEntity or any other type is passed as it is.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == JsonRetEntity.class) {
            dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        // These are final copies so the anonymous converter can capture the settings chosen above.
        final IDataParser bodyParser = parser;
        final IDataChecker dataChecker = checker;
        final String dataKey = key;
        final Type returnType = dataType;
        final boolean notifyLogin = autoShowLogin;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // The result handler is fetched on every conversion, so a handler set on
                    // ApiHelper after the converter was built is still the one used.
                    return bodyParser.parse(gson, value.string(), dataKey, returnType, dataChecker,
                            ApiHelper.getInstance().getResultHandler(), notifyLogin);
                } finally {
                    value.close();
                }
            }
        };
    }

    /** Parsers and checkers are singletons reached through their static getInstance(). */
    private static Object singleton(Class<?> type) {
        try {
            // getMethod finds only public methods, and invoke(null) works only on a static one; a
            // missing or non-static method, or an exception inside getInstance, ends in the
            // IllegalStateException below with the cause kept.
            return type.getMethod("getInstance").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no getInstance() on " + type.getName(), e);
        }
    }
}
