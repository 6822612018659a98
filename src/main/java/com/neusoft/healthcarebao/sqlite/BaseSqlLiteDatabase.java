/*
 * Base for SQLite access classes. The constructor keeps the context and opens a MySQLiteHelper on
 * one shared database file, and subclasses implement save, delete, update and select on their own
 * table through that helper.
 */
package com.neusoft.healthcarebao.sqlite;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public abstract class BaseSqlLiteDatabase {

    protected static final  String DATABASENAME ="test.db";    //数据库名称
    /**
     * Passed to MySQLiteHelper as the schema version, so every subclass works against the same
     * file at the same version.
     */
    protected static final int version=2;                      //数据库版本号
    protected Context ctx;
    protected MySQLiteHelper mySQLiteHelper;


    public BaseSqlLiteDatabase(Context context) {
        this.ctx = context;
        //MySQLiteHelper 这个类是继承 SQLiteOpenHelper的
        //第一个参数 context, 上下文。比如Activity。
        //第二个参数，数据库名，是一个String类型。
        //第四个参数，数据库版本，必须是int类型。
        mySQLiteHelper=new MySQLiteHelper(ctx,DATABASENAME,null,version);
    }

    /**
     * 增加数据
     * @param values
     */
    protected abstract void SaveData(final ContentValues values);

    /**
     * 删除数据
     */
    protected abstract void DeleteData();

    /**
     * 更新数据
     */
    protected abstract void UpdateData();

    /**
     * 查询数据
     */
    protected abstract List<String> SelectData(final String table);
}
