package com.jallavo.taquapi.utils;

import com.google.gson.Gson;
import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.db.SqlBriteUtil;
import com.jallavo.taquapi.pojo.DarkRoomEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.services.user.ProfileService;

import java.util.ArrayList;

import rx.Observable;

/**
 * The signed-in user's session: the user, the access token sent with every request and the
 * logged-in flag, kept in LocalStorage so they outlive the process.
 */
public class UserUtil {

    private static final String KEY_USER = "KEY_STORAGE_LOGIN_USER";
    private static final String KEY_USER_ID = "KEY_STORAGE_LOGIN_USER_ID";
    private static final String KEY_TOKEN = "KEY_STORAGE_ACCESS_TOKEN";
    private static final String KEY_LOGGED_IN = "KEY_STORAGE_LOGGED_IN";

    private static UserEntity user;
    private static DarkRoomEntity darkRoom;

    private UserUtil() {
    }

    public static UserEntity getUser() {
        return getUser(false);
    }

    /**
     * The user in memory, read again from storage when reload is true or nothing is in memory.
     */
    public static synchronized UserEntity getUser(boolean reload) {
        if (user == null || reload) {
            String json = LocalStorage.getInstance().getString(KEY_USER, null);
            user = json == null ? null : new Gson().fromJson(json, UserEntity.class);
        }
        return user;
    }

    public static synchronized void setUser(UserEntity userEntity) {
        user = userEntity;
        LocalStorage.getInstance().putString(KEY_USER, userEntity == null ? null : new Gson().toJson(userEntity));
    }

    /** Keeps other users (chat contacts) in the local user table. */
    public static void cacheUsers(ArrayList<UserEntity> users) {
        if (users == null) {
            return;
        }
        for (UserEntity entity : users) {
            SqlBriteUtil.getInstance().getUsersHelper().saveUser(entity);
        }
    }

    public static void setUserId(String userId) {
        LocalStorage.getInstance().putString(KEY_USER_ID, userId);
    }

    public static String getAccessToken() {
        return LocalStorage.getInstance().getString(KEY_TOKEN, null);
    }

    public static void setAccessToken(String token) {
        LocalStorage.getInstance().putString(KEY_TOKEN, token);
    }

    public static boolean isLoggedIn() {
        return LocalStorage.getInstance().getBoolean(KEY_LOGGED_IN, false) && getAccessToken() != null;
    }

    public static void setLoggedIn(boolean loggedIn) {
        LocalStorage.getInstance().putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    /** The step after a login has stored the user and the token. */
    public static void onLoggedIn() {
        setLoggedIn(true);
    }

    /** Forgets the user, the token and the logged-in flag. */
    public static synchronized void clearUserData() {
        user = null;
        darkRoom = null;
        LocalStorage.getInstance().remove2(KEY_USER);
        LocalStorage.getInstance().remove2(KEY_USER_ID);
        LocalStorage.getInstance().remove2(KEY_TOKEN);
        setLoggedIn(false);
    }

    /** Asks the server to end the session; the caller clears the local data when it answers. */
    public static Observable<JsonRetEntity<String>> requestLogout() {
        return ApiHelper.getInstance().createService(ProfileService.class).logout("")
                .compose(ApiHelper.<JsonRetEntity<String>>applySchedulers());
    }

    /** The ban state that the latest answer carried. */
    public static void updateDarkRoom(DarkRoomEntity entity) {
        darkRoom = entity;
    }
}
