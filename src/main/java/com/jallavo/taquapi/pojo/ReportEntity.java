/*
 * A report option, made of an id and its text, which toString prints together.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * Desc 举报对象
 */
public class ReportEntity implements Serializable {
    public String id;
    public String content;

    @Override
    public String toString() {
        return "ReportEntity{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
