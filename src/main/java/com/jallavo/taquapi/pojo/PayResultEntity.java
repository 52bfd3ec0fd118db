/*
 * Holds one PayOrderEntity in the public field order, which is null until it is set.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * Desc  支付成功之后返回的数据
 */
public class PayResultEntity implements Serializable {
    public PayOrderEntity order;
}
