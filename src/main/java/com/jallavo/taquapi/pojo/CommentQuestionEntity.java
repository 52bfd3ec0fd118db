/*
 * Holds a question rule, a count of correct answers kept as a string, and a list of QuestionEntity
 * items.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  获取问题的实体类
 */

public class CommentQuestionEntity implements Serializable{
    private String questionRule;//问题规则
    private String questionCorrectCount;//正确数量
    private List<QuestionEntity> questionList;//问题集合

    public String getQuestionRule() {
        return questionRule;
    }

    public void setQuestionRule(String questionRule) {
        this.questionRule = questionRule;
    }

    public String getQuestionCorrectCount() {
        // Returned as stored, so this can be null; it is text, not a number, and must be parsed
        // before use in arithmetic.
        return questionCorrectCount;
    }

    public void setQuestionCorrectCount(String questionCorrectCount) {
        this.questionCorrectCount = questionCorrectCount;
    }

    public List<QuestionEntity> getQuestionList() {
        // A null list yields a fresh empty ArrayList on each call, so items added to that returned
        // list are not stored in the entity; use setQuestionList instead.
        return questionList==null ? new ArrayList<QuestionEntity>() : questionList;
    }

    public void setQuestionList(List<QuestionEntity> questionList) {
        this.questionList = questionList;
    }
}
