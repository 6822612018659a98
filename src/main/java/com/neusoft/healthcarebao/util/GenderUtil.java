/*
 * Maps gender codes to display text and back through the parallel arrays Text and id, matched by
 * index, so getText("2") returns Text[1].
 */
package com.neusoft.healthcarebao.util;

/**
 * 类描述：GenderUtil  性别工具类
 */ 

public class GenderUtil {
    public static final String[] Text = new String[] { "男性", "女性","未知" };
    public static final String[] id = new String[] { "1", "2" , "0"};

    /**
     * An unmatched or null id falls through the loop and returns the same text as Text[2].
     */
    public static String getText(String id){
        String result = "未知";
        int index = 0;
        for (String indexId : GenderUtil.id) {
            if(indexId.equals(id)) {
                result = Text[index];
                break;
            }

            index++;
        }

        return result;
    }

    /**
     * An unmatched text returns "0", which is id[2].
     */
    public static String getId(String text){
        String result = "0";
        int index = 0;
        for (String indexText : Text) {
            if(indexText.equals(text)) {
                result = id[index];
                break;
            }

            index++;
        }

        return result;
    }
}
