/*
 * Process-wide holder that lazily creates a single LocalUsersHelper from a stored Context.
 * setContext has to be called before the first getUsersHelper; once the helper exists, a later
 * setContext does not change it.
 */
package com.jallavo.taquapi.db;

import android.content.Context;

public class SqlBriteUtil {

    private static SqlBriteUtil INSTANCE=new SqlBriteUtil();

    private Context context;

    private LocalUsersHelper usersHelper;

    public static SqlBriteUtil getInstance(){
        return INSTANCE;
    }

    private SqlBriteUtil(){

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public LocalUsersHelper getUsersHelper(){
        if(usersHelper==null){
            usersHelper=new LocalUsersHelper(context);
        }
        return usersHelper;
    }
}
