package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A comment on an article, with its author and the comment it quotes (null when it quotes none).
 */
public class ArticleCommentEntity implements Serializable {

    private String id;
    private String content;
    private String datetime;
    private String likeCount;
    private String like;
    private UserEntity user;
    private ArticleCommentEntity quote;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public String getLikeCount() {
        return likeCount == null ? "" : likeCount;
    }

    public String getLike() {
        return like == null ? "" : like;
    }

    public UserEntity getUser() {
        return user;
    }

    public ArticleCommentEntity getQuote() {
        return quote;
    }
}
