/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.uinfo), which no registry serves: the IM
 * profile of the logged-in account (answered by com.netease.nimlib.LocalIM). */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Map;

public interface UserService {

    /** Stores these profile fields for the logged-in account (fails with 1000 when none is). */
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);
}
