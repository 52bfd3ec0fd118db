package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * API wrapper for the comments of a goods detail; code "0" is success, data may be null.
 */
public class CommentListBean implements Serializable {

    private String code;
    private DataBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The comment list, a new empty list when missing.
     */
    public static class DataBean implements Serializable {

        private ArrayList<GoodCommentEntity> commentList;

        public ArrayList<GoodCommentEntity> getCommentList() {
            return commentList == null ? new ArrayList<GoodCommentEntity>() : commentList;
        }
    }
}
