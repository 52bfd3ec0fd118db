/*
 * Holds one goods comment with its author, keywords, images and bought spec. Strings read as ""
 * and lists as empty when null, while user and spec come back as stored and may be null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods comment: score as a number string, keywords, images and the bought spec.
 */
public class GoodCommentEntity implements Serializable {

    private String content;
    private String datetime;
    /**
     * The score is a string, so convert it before using it as a number; a null score reads as "",
     * which does not parse.
     */
    private String score;
    private UserEntity user;
    private List<String> keyword;
    private List<String> imgList;
    private SpecBean spec;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * A null list gives a new list on each call, so anything added to it is not stored; a stored
     * list is returned itself.
     */
    public List<String> getKeyword() {
        return keyword == null ? new ArrayList<String>() : keyword;
    }

    public List<String> getImgList() {
        return imgList == null ? new ArrayList<String>() : imgList;
    }

    public SpecBean getSpec() {
        return spec;
    }

    /**
     * The spec the commenter bought and how many.
     */
    public static class SpecBean implements Serializable {

        private String title;
        private String count;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getCount() {
            return count == null ? "" : count;
        }
    }
}
