/*
 * Plain pair of an id and a count, both set in the constructor.
 */
package com.jallavo.taquapi.pojo;

public class CommodityEntity {
    public String id;
    public int count;

    public CommodityEntity(String id,int count){
        this.id=id;
        this.count=count;
    }
}
