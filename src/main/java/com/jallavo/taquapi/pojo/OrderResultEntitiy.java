/*
 * Serializable result holding a gift amount string and a list of users.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;
import java.util.List;

public class OrderResultEntitiy implements Serializable{
    public String giftAmount;//礼包金额

    public List<UserEntity> list;
}
