/*
 * Pairs an article detail with its comment list, both held as strings, in one Serializable object.
 * The getters turn null into an empty string, so callers get "" rather than null even when the
 * constructor or a setter was given null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

public class ArticleDetailAndCommentList implements Serializable{
    private String articleDetailEntity;
    private String commentEntities;

    public ArticleDetailAndCommentList(String articleDetailEntity, String commentEntities) {
        this.articleDetailEntity = articleDetailEntity;
        this.commentEntities = commentEntities;
    }

    public String getArticleDetailEntity() {
        return articleDetailEntity == null ? "" : articleDetailEntity;
    }

    public void setArticleDetailEntity(String articleDetailEntity) {
        this.articleDetailEntity = articleDetailEntity;
    }

    public String getCommentEntities() {
        return commentEntities == null ? "" : commentEntities;
    }

    public void setCommentEntities(String commentEntities) {
        this.commentEntities = commentEntities;
    }
}
