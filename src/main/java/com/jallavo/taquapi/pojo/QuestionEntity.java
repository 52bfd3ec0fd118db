/*
 * Holds a quiz question's title, its type and its options, each option carrying a title and an
 * answer flag. String getters give an empty string for a missing value.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A quiz question and its options.
 */
public class QuestionEntity implements Serializable {

    private String title;
    private String type;
    private List<OptionsBean> options;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public List<OptionsBean> getOptions() {
        // While the field is null, each call returns a new empty list, so options added to it are
        // lost.
        return options == null ? new ArrayList<OptionsBean>() : options;
    }

    /**
     * One option; isAnswer "1" marks a right one.
     */
    public static class OptionsBean implements Serializable {

        private String title;
        private String isAnswer;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getIsAnswer() {
            return isAnswer == null ? "" : isAnswer;
        }
    }
}
