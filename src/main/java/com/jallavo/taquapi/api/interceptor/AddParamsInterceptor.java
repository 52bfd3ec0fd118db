/*
 * Rewrites outgoing form and multipart bodies so they carry the common parameters from
 * ParamsHelper plus whatever EncryptUtil.sign leaves in the map, then resends them as POST. Form
 * requests merge their own fields into the common map before signing. Multipart requests keep
 * their parts as they are and only append the signed common fields. Any other body, or no body,
 * passes through untouched.
 */
package com.jallavo.taquapi.api.interceptor;

import android.text.TextUtils;

import com.jallavo.taquapi.api.ParamsHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求体拦截器,在okhttp添加拦截器addInterceptor，这个拦截器只在call.excute,call.enqueue操作时才会执行
 */
public class AddParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final RequestBody originalfiRequestBodyForm = request.body();

        if (originalfiRequestBodyForm instanceof FormBody || originalfiRequestBodyForm instanceof MultipartBody) {

            if (originalfiRequestBodyForm instanceof FormBody) {
                FormBody originalFormBody = (FormBody) originalfiRequestBodyForm;

                // Request fields are put after the common ones, so a request field with the same
                // name overrides the common value.
                Map<String, String> params = ParamsHelper.getInstance().buildParams();

                for (int i = 0; i < originalFormBody.size(); i++) {
                    String key = originalFormBody.name(i);
                    String value = originalFormBody.value(i);
                    // Fields with an empty name or a null value are skipped rather than copied.
                    if(!TextUtils.isEmpty(key) && value != null){
                        params.put(originalFormBody.name(i), originalFormBody.value(i));
                    }
                }

                //删除共用名称
                if (params.containsKey("params_stub")) {
                    // Removed before signing, so the stub name enters neither the signature input
                    // nor the rebuilt body.
                    params.remove("params_stub");
                }

                EncryptUtil.sign(params);

                //创建参数实体，将请求体中的参数添加到实体参数中
                FormBody.Builder builder = new FormBody.Builder();
                Set<Map.Entry<String, String>> entrySet = params.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if(entry.getValue() != null && entry.getKey() != null){
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }

                // newBuilder keeps the URL and headers, but post forces the method to POST with
                // the new body.
                Request newRequest = request.newBuilder()
                        .post(builder.build())
                        .build();

                return chain.proceed(newRequest);
            } else if (originalfiRequestBodyForm instanceof MultipartBody) {
                MultipartBody originalFormBody = (MultipartBody) originalfiRequestBodyForm;

                //创建参数实体，将请求体中的参数添加到实体参数中
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // FORM sets multipart/form-data, whatever type the original body had.
                builder.setType(MultipartBody.FORM);

                List<MultipartBody.Part> parts = originalFormBody.parts();

                if(parts != null)
                for(MultipartBody.Part part : parts){
                    builder.addPart(part);
                }


                // Unlike the form branch, the original parts are not added to this map, so signing
                // covers only the common parameters.
                Map<String, String> params = ParamsHelper.getInstance().buildParams();


                //删除共用名称
                if (params.containsKey("params_stub")) {
                    params.remove("params_stub");
                }

                EncryptUtil.sign(params);

                Set<Map.Entry<String, String>> entrySet = params.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if(entry.getValue() != null && entry.getKey() != null){
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }


                Request newRequest = request.newBuilder()
                        .post(builder.build())
                        .build();

                return chain.proceed(newRequest);

            }
        }

        // Reached for bodies of other types and for requests with no body, such as GET.
        return chain.proceed(request);
    }
}
