/*
 * Holds one message with the user, article and comment it may refer to; each of these three is
 * returned as stored and may be null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * A message of the message list (types "1" to "5"); datetime is in millis, status "0" unread.
 */
public class MsgEntity implements Serializable {

    private String type;
    private String status;
    private String content;
    /**
     * A primitive long, unlike the string fields: a value never set reads as 0, not "", so check
     * for 0 before showing it as a time.
     */
    private long datetime;
    private UserEntity user;
    private ArticleEntity article;
    private ArticleCommentEntity comment;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public long getDatetime() {
        return datetime;
    }

    public UserEntity getUser() {
        return user;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public ArticleCommentEntity getComment() {
        return comment;
    }
}
