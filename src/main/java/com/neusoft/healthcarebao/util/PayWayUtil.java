/*
 * Maps payment-way ids to display names and back through two parallel arrays in which Text[i]
 * names id[i]; getText returns an empty string for an unknown id and getId returns "-1" for an
 * unknown name.
 */
package com.neusoft.healthcarebao.util;

public class PayWayUtil {

	public static final String[] Text = { "", "诊疗卡", "支付宝", "微信支付", "银联支付","卫生局预约挂号", "现场挂号" };

	public static final String[] id = { "-1", "0", "1", "2", "3", "5", "6" };

	public static String getText(String ID) {
		String text = "";

		int i = 0;
		for (String tempID : id) {
			if (tempID.equals(ID)) {
				text = Text[i];
				break;
			}
			i++;

		}

		return text;
	}

	public static String getId(String TEXT) {
		String ID = "-1";

		int i = 0;
		for (String tempText : Text) {
			if (tempText.equals(TEXT)) {
				ID = id[i];
				break;
			}
			i++;

		}

		return ID;
	}
}
