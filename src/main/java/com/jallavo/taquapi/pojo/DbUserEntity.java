/*
 * Plain record pairing a user id, a matchid and an int saiedHi with a UserEntity.
 */
package com.jallavo.taquapi.pojo;

public class DbUserEntity {
    public String userId;
    public String matchid;
    public int saiedHi;

    public UserEntity userEntity;
}
