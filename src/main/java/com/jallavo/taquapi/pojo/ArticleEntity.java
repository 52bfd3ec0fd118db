/*
 * Holds one article with its author, comments and linked goods. String getters turn null into "",
 * and list getters turn null into an empty list. The author is returned as stored and may be null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An article (talent post). Counts and flags arrive as strings; the lists give a new empty list
 * when missing.
 */
public class ArticleEntity implements Serializable {

    private String id;
    private String title;
    private String introduction;
    private String cover;
    private String screenshot;
    private String content;
    private String datetime;
    /**
     * Counts are strings, so parse them before arithmetic; Integer.parseInt on the "" that a null
     * count gives throws NumberFormatException.
     */
    private String likeCount;
    private String commentCount;
    private String shareCount;
    /**
     * like, collect and follow are flag strings, read as sent; nothing here turns them into
     * booleans.
     */
    private String like;
    private String collect;
    private String follow;
    private String status;
    /**
     * May be null, because the getter puts no empty user in its place.
     */
    private UserEntity user;
    private List<GoodCommentEntity> commentList;
    private List<GoodEntity> commodityList;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getScreenshot() {
        return screenshot == null ? "" : screenshot;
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

    public String getCommentCount() {
        return commentCount == null ? "" : commentCount;
    }

    public String getShareCount() {
        return shareCount == null ? "" : shareCount;
    }

    public String getLike() {
        return like == null ? "" : like;
    }

    public String getCollect() {
        return collect == null ? "" : collect;
    }

    public String getFollow() {
        return follow == null ? "" : follow;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * A null list gives a fresh ArrayList on each call, so items added to it are not kept and two
     * calls return different lists. A stored list is returned itself, so changes to it stay in
     * this object.
     */
    public List<GoodCommentEntity> getCommentList() {
        return commentList == null ? new ArrayList<GoodCommentEntity>() : commentList;
    }

    public List<GoodEntity> getCommodityList() {
        return commodityList == null ? new ArrayList<GoodEntity>() : commodityList;
    }
}
