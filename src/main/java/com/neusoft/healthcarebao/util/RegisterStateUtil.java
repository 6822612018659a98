/*
 * Maps registration-state ids "1" to "4" to status text and back through parallel arrays; an
 * unmatched id or text falls back to the unpaid pair, "未支付" and "1", which is also the Paying
 * constant.
 */
package com.neusoft.healthcarebao.util;

public class RegisterStateUtil {

	public static final String Paying = "1";
	public static final String Paid = "2";
	public static final String Cancel = "3";
	public static final String ReFund = "4";
	public static final String[] Text = { "未支付", "已支付", "已取消", "已退费" };

	public static final String[] id = { "1", "2", "3", "4" };

	public static String getText(String ID) {
		String text = "未支付";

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
		String ID = "1";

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
