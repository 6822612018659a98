/*
 * Maps time-of-day codes to text and back through index-aligned Text and id arrays, so getId("下午")
 * returns "2".
 */
package com.neusoft.healthcarebao.util;

/**
 * 类描述：NoonCode 时间段
 */ 

public class NoonCodeUtil {
    public static final String[] Text = new String[] { "上午", "下午", "中午", "晚上", "全天" };
    public static final String[] id = new String[] { "1", "2", "3", "4", "0" };

    /**
     * An unmatched or null id returns the same text as Text[4], the entry for id "0".
     */
    public static String getText(String id) {
        String result = "全天";
        int index = 0;
        for (String indexId : NoonCodeUtil.id) {
            if (indexId.equals(id)) {
                result = Text[index];
                break;
            }

            index++;
        }

        return result;
    }

    /**
     * An unmatched text returns "4", which is id[3].
     */
    public static String getId(String text) {
        String result = "4";
        int index = 0;
        for (String indexText : Text) {
            if (indexText.equals(text)) {
                result = id[index];
                break;
            }

            index++;
        }

        return result;
    }
}
