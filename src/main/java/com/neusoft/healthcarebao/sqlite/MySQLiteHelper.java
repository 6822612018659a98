/*
 * Creates and versions the local SQLite file holding the message table. The open-helper base class
 * calls onCreate on the first open and calls onUpgrade when the stored version is lower than the
 * one passed to the constructor.
 */
package com.neusoft.healthcarebao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地消息库（BaseSqlLiteDatabase 用的 test.db）。表 messagetable 存推送消息和聊天记录：
 * MessageSqlLiteDataBase 写入 userId、message、messagetype、sendtime、messagestate，
 * 并按 weixinId 查询 doctormessage。
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_MESSAGE = "messagetable";

    /**
     * Every data column is TEXT with no constraints, so times and states are stored as strings and
     * nulls are allowed. _id is the only key.
     */
    private static final String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGE + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "userId TEXT, "
            + "message TEXT, "
            + "messagetype TEXT, "
            + "sendtime TEXT, "
            + "messagestate TEXT, "
            + "weixinId TEXT, "
            + "doctormessage TEXT)";

    public MySQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_MESSAGE_TABLE);
    }

    /**
     * 旧版本的消息表结构不同，升级时重建
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All stored messages are lost on any version increase, whatever oldVersion is.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);
        onCreate(db);
    }
}
