/*
 * Serializable express record: express id, name, number, status and a list of DetailListEntity
 * items. Every string getter returns "" in place of null and getDetailList returns a new empty
 * ArrayList when the list is null, so a record with missing fields can be read without null
 * checks.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  物流信息javaBean
 */

public class ExpressListEntity implements Serializable{
    private String expressId;//快递Id
    private String expressName;//快递名称
    private String expressNumber;//快递单号
    private String status;//状态
    private List<DetailListEntity> detailList;//物流详情实体

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getExpressId() {
        return expressId == null ? "" : expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getExpressName() {
        return expressName == null ? "" : expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNumber() {
        return expressNumber == null ? "" : expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DetailListEntity> getDetailList() {
        // While the field is null, each call builds a new empty list, so adding to it does not
        // change this record; setDetailList must be used to store items.
        return detailList == null ? new ArrayList<DetailListEntity>() : detailList;
    }

    public void setDetailList(List<DetailListEntity> detailList) {
        this.detailList = detailList;
    }

}
