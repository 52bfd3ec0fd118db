/*
 * Bundles a goods detail, its comments and a recommendation list, each held as a string, into one
 * Serializable object. The three values come from the constructor or setters, and each getter
 * returns "" when its field is null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

public class GoodDetailAndCommentList implements Serializable{
    private String goodDetailEntity;
    private String commentEntities;
    private String recommentEntitys;

    /**
     * Argument order is detail, comments, recommendations; all three are Strings, so swapped
     * arguments compile without complaint.
     */
    public GoodDetailAndCommentList(String goodDetailEntity, String commentEntities, String recommentEntitys) {
        this.goodDetailEntity = goodDetailEntity;
        this.commentEntities = commentEntities;
        this.recommentEntitys = recommentEntitys;
    }

    public String getGoodDetailEntity() {
        return goodDetailEntity == null ? "" : goodDetailEntity;
    }

    public void setGoodDetailEntity(String goodDetailEntity) {
        this.goodDetailEntity = goodDetailEntity;
    }

    public String getCommentEntities() {
        return commentEntities == null ? "" : commentEntities;
    }

    public void setCommentEntities(String commentEntities) {
        this.commentEntities = commentEntities;
    }

    public String getRecommentEntitys() {
        return recommentEntitys == null ? "" : recommentEntitys;
    }

    public void setRecommentEntitys(String recommentEntitys) {
        this.recommentEntitys = recommentEntitys;
    }
}
