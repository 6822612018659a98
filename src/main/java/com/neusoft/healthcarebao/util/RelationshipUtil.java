/*
 * Converts between relationship-to-self ids and their labels using the parallel text and id
 * arrays, where text[i] belongs to id[i].
 */
package com.neusoft.healthcarebao.util;

public class RelationshipUtil {

	public static final String OwnId = "1";
	public static final String OwnText = "本人";
	public static final String[] text = { "本人", "丈夫", "妻子", "儿子", "女儿", "父亲", "母亲","公公", "婆婆", "岳父", "岳母",
		 "兄弟姐妹", "其他" };

	public static final String[] id = { "1", "11", "12", "20", "30", "50", "52", "53",
		"54", "55", "56", "70", "80" };

	/**
	 * 根据关系ID获取与本人关系文本
	 */
	public static String getText(String ID) {
		// An unknown id yields the self label "本人"; equals is called on the array entry, so a null
		// argument matches nothing rather than throwing.
		String text = OwnText;

		int i = 0;
		for (String tempID : id) {
			if (tempID.equals(ID)) {
				text = RelationshipUtil.text[i];
				break;
			}
			i++;

		}

		return text;
	}

	/**
	 * 根据关系根据与本人关系文本获取关系ID
	 */
	public static String getId(String TEXT) {
		// An unknown label likewise maps back to OwnId "1".
		String ID = OwnId;

		int i = 0;
		for (String tempText : text) {
			if (tempText.equals(TEXT)) {
				ID = id[i];
				break;
			}
			i++;

		}

		return ID;

	}
}
