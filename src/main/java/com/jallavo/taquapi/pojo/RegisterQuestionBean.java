/*
 * Holds two question lists, must and test, and neither getter returns null.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegisterQuestionBean implements Serializable {
    private List<QuestionEntity> must;
    private List<QuestionEntity> test;

    public List<QuestionEntity> getMust() {
        // The empty list returned for a null field is new on each call and is not stored. Adding
        // to it leaves the bean unchanged, so use setMust to keep items.
        return must == null ? new ArrayList<QuestionEntity>() : must;
    }

    public void setMust(List<QuestionEntity> must) {
        this.must = must;
    }

    public List<QuestionEntity> getTest() {
        return test == null ? new ArrayList<QuestionEntity>() : test;
    }

    public void setTest(List<QuestionEntity> test) {
        this.test = test;
    }
}
