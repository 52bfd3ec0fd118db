/*
 * Declares Retrofit endpoints for articles, under /article. They cover paged listing of all,
 * published and collected articles, article detail and comments, and publishing, reporting,
 * collecting, liking, share counting and deletion. Every method posts form-encoded fields and
 * returns an RxJava Observable whose request runs on subscription, mostly wrapped in
 * JsonRetEntity. The page argument is an int that Retrofit writes as decimal text in the toPage
 * field, so callers page by passing successive numbers. The methods share no state.
 */
package com.jallavo.taquapi.services;

import com.jallavo.taquapi.annotation.DataChecker;
import com.jallavo.taquapi.annotation.DataKey;
import com.jallavo.taquapi.annotation.DataPaser;
import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.CommentQuestionEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TalentService {
    @DataKey(key = "articleList")
    @DataChecker
    @FormUrlEncoded
    @DataPaser
    @POST("/article/articleList.html")
    Observable<JsonRetEntity<ArrayList<ArticleEntity>>> listArticles(
            @Field("toPage") int page);

    /**
     * Sends the same toPage field as listArticles, plus the taquId argument as the targetId form
     * field.
     */
    @DataChecker
    @DataKey(key = "articleList")
    @FormUrlEncoded
    @DataPaser
    @POST("/article/publishList.html")
    Observable<JsonRetEntity<ArrayList<ArticleEntity>>> listPublishedArticles(
            @Field("toPage") int page,
            @Field("targetId") String taquId);

    @DataChecker
    @FormUrlEncoded
    @DataPaser
    @POST("/article/article.html")
    Observable<JsonRetEntity<ArticleDetailEntity>> getArticle(@Field("id") String articleId);

    /**
     * Takes the article id before the page number, which is the reverse of listPublishedArticles'
     * argument order.
     */
    @DataKey(key = "commentList")
    @FormUrlEncoded
    @DataPaser
    @POST("/article/commentList.html")
    Observable<JsonRetEntity<ArrayList<ArticleCommentEntity>>> listArticleComments(
            @Field("articleId") String articleId,
            @Field("toPage") int page);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/report.html")
    Observable<JsonRetEntity<String>> reportArticle(
            @Field("articleId") String articleId,
            @Field("reportId") String reportId);

    @DataKey(key = "comment")
    @FormUrlEncoded
    @DataPaser
    @POST("/article/comment.html")
    Observable<JsonRetEntity<ArticleCommentEntity>> postComment(
            @Field("articleId") String articleId,
            @Field("content") String content,
            @Field("quoteId") String quoteId);

    /**
     * All six values go out as form fields, and any null one is left out of the body because
     * Retrofit skips null field values.
     */
    @FormUrlEncoded
    @DataPaser
    @POST("/article/publish.html")
    Observable<JsonRetEntity<String>> publishArticle(
            @Field("id") String id,
            @Field("title") String title,
            @Field("cover") String cover,
            @Field("content") String content,
            @Field("screenshot") String screenshot,
            @Field("commodityIds") String commodityIds
            );

    @DataKey(key = "collectList")
    @FormUrlEncoded
    @DataPaser
    @DataChecker
    @POST("/article/collectList.html")
    Observable<JsonRetEntity<ArrayList<ArticleEntity>>> listCollectedArticles(
            @Field("toPage") int page);

    /**
     * Posts to the same path and field as getArticle but is typed as a bare String instead of a
     * JsonRetEntity. The argument named url is sent as the id field.
     */
    @DataChecker
    @FormUrlEncoded
    @DataPaser
    @POST("/article/article.html")
    Observable<String> getArticleText(@Field("id") String url);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/commentReport.html")
    Observable<JsonRetEntity<String>> reportComment(
            @Field("commentId") String commentId,
            @Field("reportId") String reportId);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/delete.html")
    Observable<JsonRetEntity<String>> deleteArticle(
            @Field("articleId") String articleId);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/collect.html")
    Observable<JsonRetEntity<String>> collectArticle(
            @Field("articleId") String articleId);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/uncollect.html")
    Observable<JsonRetEntity<String>> uncollectArticle(
            @Field("articleId") String articleId);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/like.html")
    Observable<JsonRetEntity<String>> likeArticle(
            @Field("articleId") String articleId);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/shareCount.html")
    Observable<JsonRetEntity<String>> countArticleShare(
            @Field("articleId") String articleId);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/commentDelete.html")
    Observable<JsonRetEntity<String>> deleteComment(@Field("articleId") String articleId);

    @FormUrlEncoded
    @DataPaser
    @POST("/article/commentLike.html")
    Observable<JsonRetEntity<String>> likeComment(@Field("commentId") String commentId);
    @DataPaser
    @FormUrlEncoded
    @POST("/article/questionList.html")
    Observable<JsonRetEntity<CommentQuestionEntity>> listCommentQuestions(
            @Field("params_stub") String params_stub
    );
}
