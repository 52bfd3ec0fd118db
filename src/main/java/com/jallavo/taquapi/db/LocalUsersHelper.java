/*
 * Caches UserEntity objects in a local SQLite table, with one row per user id, storing the whole
 * entity as a Gson JSON string beside its accid. saveUser inserts or overwrites by id, and
 * getUserByAccid finds a row by accid and rebuilds the entity from its JSON. Both methods are
 * synchronized on the helper and open and close the database on every call.
 */
package com.jallavo.taquapi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallavo.taquapi.pojo.UserEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LocalUsersHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cached_users";

    private static final int DB_VERSION=1;

    private static final String TABLE_NAME = "users";

    private static final String COLUMN_ID = "userId";
    private static final String COLUMN_ACCID="accid";
    private static final String COLUMN_JSON="entityJsonStr";

    /**
     * userId is the primary key, so saving a second user with the same id replaces the earlier row
     * instead of adding one; accid has no unique constraint.
     */
    private static final String CREATE_TABLE_SQL = "create table if not exists users"+"("
            +COLUMN_ID+" TEXT PRIMARY KEY"+","
            +COLUMN_ACCID+" TEXT"+","
            +COLUMN_JSON+" TEXT"
            +")";

    private Gson gson=new GsonBuilder().create();
    public LocalUsersHelper(Context context) {
        super(context, DB_NAME,null,DB_VERSION );
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops the table with every cached user and recreates it empty.
        sqLiteDatabase.execSQL("Drop table "+TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public synchronized long saveUser(UserEntity userEntity){
        long rowId=-1;
        SQLiteDatabase db=null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, userEntity.getId());
            values.put(COLUMN_ACCID, userEntity.getAccid());
            values.put(COLUMN_JSON, gson.toJson(userEntity));
            // replace removes a row whose primary key clashes and inserts the new values; it
            // returns the new row id or -1, and -1 also stays in place when a SQLiteException is
            // caught.
            rowId = db.replace(TABLE_NAME,"null",values);
        }catch (SQLiteException e){
            e.printStackTrace();
        }finally {
            if(db!=null){
                db.close();
            }
        }
        return rowId;
    }

    public  synchronized UserEntity getUserByAccid(String accid){
        SQLiteDatabase db=null;
        Cursor cursor=null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query(TABLE_NAME, null, COLUMN_ACCID + " = ?", new String[]{accid}, null, null, null);
            // Only the first matching row is read; if several users share an accid, which one
            // comes back depends on the order SQLite returns them.
            if (cursor.moveToNext()) {
                int index=cursor.getColumnIndex(COLUMN_JSON);
                String str= cursor.getString(index);
                // The stored JSON is turned back into a full UserEntity, so fields written by
                // saveUser come back without another network call.
                UserEntity userEntity= gson.fromJson(str, UserEntity.class);
                return userEntity;
            }else{
                return null;
            }
        }catch (SQLiteException e){
            e.printStackTrace();
            return null;
        }finally {
            if(db!=null){
                db.close();
            }
            if(cursor!=null){
                cursor.close();
            }
        }
    }
}
