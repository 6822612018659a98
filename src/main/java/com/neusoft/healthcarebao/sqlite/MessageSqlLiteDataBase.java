/*
 * Stores and reads chat messages in the messagetable table. insertMessage turns a ChatMsgEntity
 * into a row, saving its read flag as "1" or "0", and findChatHistory turns one user's rows back
 * into entities. The _id-based methods delete a row or mark it read. Each method opens the
 * database from the shared helper itself, and no state is kept between calls.
 */
package com.neusoft.healthcarebao.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.neusoft.healthcarebao.entity.ChatMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageSqlLiteDataBase extends BaseSqlLiteDatabase {

    final private String TABLENAME="messagetable";

    public MessageSqlLiteDataBase(Context context) {
        super(context);
    }

    /**
     * Returns only the second selected column, doctormessage, for every row whose weixinId equals
     * the argument. An empty result gives an empty list, because the cursor then reports
     * isAfterLast straight away.
     */
    @Override
    public List<String> SelectData(String id)
    {

        SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
        List<String> all = new ArrayList<>();
        String[] colums={"weixinId","doctormessage","sendtime"};
        Cursor result=db.query(TABLENAME, colums, "weixinId=?", new String[]{id}, null, null, null);
        result.moveToFirst();
        while (!result.isAfterLast())
        {
            all.add(result.getString(1));
            result.moveToNext();
        }
        db.close();
        return all;
    }

    @Override
    public void UpdateData() {

    }

    @Override
    protected void DeleteData() {

    }

    @Override
    public void SaveData(ContentValues values) {

        // Inserts the caller's values as given, so their keys must already match the table
        // columns.
        SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
        db.insert(TABLENAME, null, values);
        db.close();

    }

    /**
     * 保存聊天记录
     * @param msg
     */
    public void insertMessage(ChatMsgEntity msg){
        SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", msg.getToUser());
        contentValues.put("message", msg.getText());
        contentValues.put("sendtime", msg.getDate());
        // messagetype is stored as text, so findChatHistory parses it back with Integer.parseInt;
        // type 2 is saved as "2" and comes back as 2.
        contentValues.put("messagetype", msg.getMessageType()+"");

        if(msg.isReadFlag()){
            contentValues.put("messagestate", "1");
        } else {
            contentValues.put("messagestate", "0");
        }



        db.insert(TABLENAME,null, contentValues);
        //必须要关闭
        db.close();
    }


    /**
     * 查询聊天记录
     * @param userId
     * @return
     */
    public List<ChatMsgEntity> findChatHistory(String userId) {
        SQLiteDatabase db = mySQLiteHelper.getReadableDatabase();
        List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();
        String[] columns = {"userId","message", "messagetype","sendtime","messagestate","_id"};
        Cursor cursor = db.query(TABLENAME, columns, "userId=?", new String[]{userId}, null, null,
                null);
        // The cursor starts before the first row, so moveToNext both advances and ends the loop at
        // once on an empty result.
        while(cursor.moveToNext()) {
            ChatMsgEntity msg = new ChatMsgEntity();

            // Index 5 is _id in the columns array, the key later passed to the delete and update
            // methods.
            msg.setId(cursor.getString(5).toString());
            msg.setToUser(cursor.getString(0));

            msg.setMessageType(Integer.parseInt(cursor.getString(2)));
            msg.setText(cursor.getString(1));
            msg.setDate(cursor.getString(3));
            // Only the exact text "0" marks a message unread; any other stored value reads as
            // read.
            if(cursor.getString(4).equals("0")){
                msg.setReadFlag(false);
            } else {
                msg.setReadFlag(true);
            }
            list.add(msg);
        }
        //必须要关闭
        db.close();
        return list;
    }

    public int deleteChatMessageByWeixinId(String Id){
        SQLiteDatabase db=mySQLiteHelper.getReadableDatabase();
        // Deletes by _id, not weixinId, and returns the number of rows removed, which is 0 when
        // the id matches nothing.
        int back = db.delete(TABLENAME, "_id=?", new String[]{Id});
        return back;

    }

    /**
     * Marks the message with this _id as read by setting messagestate to "1", the value
     * findChatHistory reads as read. Returns the count of rows changed, not an id.
     */
    public int updateChatMessageByWeixinId(String Id){
        SQLiteDatabase db=mySQLiteHelper.getReadableDatabase();
        String whereClause = "_id=?";
        String[] whereArgs={Id};

        //这是更新操作，所以要new一个ContentValues

        ContentValues cv=new ContentValues();

        //要更新哪一组数据，put进去

        cv.put("messagestate", "1");

        //覆盖原有的就可以了

        int id=db.update(TABLENAME, cv, whereClause, whereArgs);
        return id;

    }

}
