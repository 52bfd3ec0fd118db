package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The answer of the unread message count request; no field of it is read yet.
 */
public class UnreadMessageCountEntity implements Serializable {

}
