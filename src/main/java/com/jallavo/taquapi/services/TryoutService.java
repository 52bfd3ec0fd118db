/*
 * Declares Retrofit endpoints for trials, each a form-encoded POST under /trial returned as an
 * RxJava Observable. They cover paged trial lists, applications filtered by status, trial detail,
 * applying for a trial, and paged evaluation articles. The string constants hold status,
 * apply-status and type codes as text. As interface fields they are implicitly public static
 * final.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GoodTryoutDetailEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.TryoutApplyEntity;
import com.jallavo.taquapi.pojo.TryoutEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TryoutService {
    String statusZero = "0";
    String statusOne = "1";
    String statusTwo = "2";

    String applyStatusZero = "0";
    String applyStatusOne = "1";
    String applyStatusTwo = "2";
    String applyStatusThree = "3";

    String typeZero = "0";
    String typeOne = "1";

    @DataKey(key = "trialList")
    @DataPaser
    @FormUrlEncoded
    @POST("/trial/trialList.html")
    Observable<JsonRetEntity<ArrayList<TryoutEntity>>> listTrials(
            @Field("toPage") int page
    );

    /**
     * The status argument is a String, so the applyStatus constants can be passed straight through
     * as the status form field next to the page number.
     */
    @DataKey(key = "applicationList")
    @DataPaser
    @FormUrlEncoded
    @POST("/trial/applicationList.html")
    Observable<JsonRetEntity<ArrayList<TryoutApplyEntity>>> listApplications(
            @Field("toPage") int page,
            @Field("status") String status
    );

    @DataKey(key = "trial")
    @DataPaser
    @FormUrlEncoded
    @POST("/trial/trial.html")
    Observable<JsonRetEntity<GoodTryoutDetailEntity>> getTrial(
            @Field("trialId") String trialId
    );

    /**
     * Sends four form fields, and any null argument, such as an absent email, is dropped from the
     * body because Retrofit skips null field values.
     */
    @DataPaser
    @FormUrlEncoded
    @POST("/trial/application.html")
    Observable<JsonRetEntity<String>> applyTrial(
            @Field("trialId") String trialId,
            @Field("addressId") String addressId,
            @Field("declaration") String declaration,
            @Field("email") String email
    );

    @DataKey(key = "evaluateList")
    @DataPaser
    @FormUrlEncoded
    @POST("/trial/evaluateList.html")
    Observable<JsonRetEntity<ArrayList<ArticleEntity>>> listEvaluations(
            @Field("toPage") int page
    );
}
