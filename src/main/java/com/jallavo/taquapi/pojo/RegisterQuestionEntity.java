/*
 * Pairs a rule text with a RegisterQuestionBean of question lists.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

public class RegisterQuestionEntity implements Serializable {

    private String questionRule; // 题目规则
    private RegisterQuestionBean questionList;

    public String getQuestionRule() {
        return questionRule;
    }

    public void setQuestionRule(String questionRule) {
        this.questionRule = questionRule;
    }

    /**
     * Unlike the lists inside it, this getter returns null when questionList was never set.
     */
    public RegisterQuestionBean getQuestionList() {
        return questionList;
    }

    public void setQuestionList(RegisterQuestionBean questionList) {
        this.questionList = questionList;
    }
}
