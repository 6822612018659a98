/*
 * Checks EditText input on forms and reports failures to the user. validate trims the field,
 * writes the trimmed text back, and dispatches on the input type to a private check that returns
 * true when the input is valid and usually shows a toast hint otherwise. The NoHint variants show
 * nothing. Length bounds come from integer resources and hints from string resources, all read
 * through one context kept in a static field that every instance shares.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.healthcarebao.ValidateUiInputType;
import com.neusoft.sysucc.app.patient.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUiIput {
	/**
	 * Set only by the first constructor call; later instances built with another context keep
	 * using that first one.
	 */
	private static Context mycontext;

	public ValidateUiIput(Context context) {
		if (mycontext == null) {
			mycontext = context;
		}
	}

	/**
	 * 校验输入既是否为空，又是否合法
	 * 
	 * @param tv
	 *            控件
	 * @param type
	 *            校验的类型
	 */
	public boolean validate(EditText tv, ValidateUiInputType type) {
		// Stays false for a type with no case, so such input never passes.
		boolean isRigth = false;

		String barValue = tv.getText().toString().trim();

		// Writes back only when trimming removed something, e.g. " ab " becomes "ab".
		if (tv.getText().length() != barValue.length()) {
			tv.setText(barValue);
		}

		switch (type) {
		// 校验邮箱
		case email:
			isRigth = validateEmail(barValue);
			break;

		case idCard:
			isRigth = validateidCard(barValue);
			break;

		case phone:
			isRigth = validateidPhone(barValue);
			break;
		case userName:
			isRigth = validateidUserName(barValue);
			break;
		case realName:
			isRigth = validateidRealName(barValue);
			break;
		case cardNo:
			isRigth = validateidCardNo(barValue);
			break;
		case phoneNoHint:
			isRigth = validateidPhoneNoHint(barValue);
			break;
		case realNameNoHint:
			isRigth = validateidRealNameNoHint(barValue);
			break;
		default:
			break;

		}

		return isRigth;

	}

	/**
	 * 校验是否小于最小长度
	 */
	public boolean validateMinLength(EditText tv, int minLengthId) {
		boolean isRigth = true;

		int minLength = minLengthId;

		// Compares the raw, untrimmed length of the field, so leading and trailing spaces count
		// toward the minimum.
		if (tv.length() < minLength) {
			String hintmax = mycontext.getString(R.string.error_hint_smallerthanmin);
			hintmax = String.format(hintmax, Integer.toString(minLength));
			isRigth = false;

			tv.setError(hintmax);
			Toast.makeText(mycontext, hintmax, Toast.LENGTH_LONG).show();
		}
		return isRigth;
	}

	/**
	 * 校验输入内容是否为空，括空格的字符也算
	 * 
	 * @return true 内容为null false 内容不为null
	 */

	public boolean validateRequireIsNull(EditText tv) {
		boolean isrigthNull = true;
		
		// Every space is removed, inner ones too, so any space makes the lengths differ: e.g. "a
		// b" (3) against "ab" (2) shows the blank-space hint and returns true without setting an
		// error on the field.
		String barValue = tv.getText().toString().trim().replace(" ", "");

		if (tv.getText().length() != barValue.length()) {
			String hintWithBlankStr = mycontext.getString(R.string.error_hint_include_null);
			Toast.makeText(mycontext, hintWithBlankStr, Toast.LENGTH_LONG).show();

		}else{

			// Returns true, meaning empty, for blank input and also marks the field with an error;
			// non-empty input without spaces returns false.
			if (barValue.length() == 0) {
				String hint = mycontext.getString(R.string.error_hint_requireinput);
				isrigthNull = true;
				tv.setText(barValue);
				tv.setError(hint);
				Toast.makeText(mycontext, hint, Toast.LENGTH_LONG).show();
			} else
				isrigthNull = false;
		}

		return isrigthNull;
	}

	public boolean validateNoRequireIsNull(EditText tv) {
		boolean isrigthNull = true;
		String barValue = tv.getText().toString().trim();

		// Shows no hint: it trims the field in place in both branches and returns true only when
		// nothing is left.
		if (barValue.length() == 0) {
			tv.setText(barValue);
			isrigthNull = true;
		} else {
			tv.setText(barValue);
			isrigthNull = false;
		}

		return isrigthNull;
	}

	private boolean validateEmail(String email) {
		boolean isrigthPW = true;
		String checkemail = "[\\w-]+@([\\w-]+\\.)+[\\w-]+";
		Pattern regexemail = Pattern.compile(checkemail);
		Matcher matcheremail = regexemail.matcher(email.trim());
		isrigthPW = matcheremail.matches();
		if (isrigthPW == false) {
			Toast.makeText(mycontext, mycontext.getString(R.string.error_hint_email), Toast.LENGTH_LONG).show();
		}
		return isrigthPW;
	}

	private boolean validateidRealName(String value) {
		boolean isrigth = true;
		int minLength = 0;
		int maxLength = 0;

		// Counts encoded bytes, not characters; with Android's default UTF-8 a Chinese character
		// counts as 3, so "张三" has length 6 when compared against the resource bounds.
		int length = value.getBytes().length;

		maxLength = mycontext.getResources().getInteger(R.integer.realname_maxLength);
		minLength = mycontext.getResources().getInteger(R.integer.realname_minLength);

		if (length < minLength || length > maxLength) {
			isrigth = false;
			Toast.makeText(mycontext, mycontext.getString(R.string.error_hint_realName), Toast.LENGTH_LONG).show();

		}

		return isrigth;

	}

	private boolean validateidRealNameNoHint(String value) {
		boolean isrigth = true;
		int minLength = 0;
		int maxLength = 0;

		int length = value.getBytes().length;

		maxLength = mycontext.getResources().getInteger(R.integer.realname_maxLength);
		minLength = mycontext.getResources().getInteger(R.integer.realname_minLength);

		if (length < minLength || length > maxLength) {
			isrigth = false;

		}

		return isrigth;

	}

	private boolean validateidCardNo(String value) {
		boolean isrigth = true;
		int minLength = 0;
		int maxLength = 0;

		// This bound is on characters, unlike the byte count used for real names.
		int length = value.length();

		maxLength = mycontext.getResources().getInteger(R.integer.cardNo_maxLength);
		minLength = mycontext.getResources().getInteger(R.integer.cardNo_minLength);

		if (length < minLength || length > maxLength) {
			isrigth = false;
			Toast.makeText(mycontext, mycontext.getString(R.string.error_hint_cardNo), Toast.LENGTH_LONG).show();

		}

		return isrigth;

	}

	private boolean validateidCard(String s) {
		// Upper-casing lets a lowercase x check digit match "X".
		String idstr = s.toUpperCase();
		boolean isrigth = true;
		if (idstr.trim().length() != 18) {
			isrigth = false;
		}

		else {
			// 前17位加权求和，按模11得出校验位
			int chsts = 0;
			int[] i = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

			try {
				// Loops over the first 17 characters; any non-digit among them throws
				// NumberFormatException and fails the check. E.g. seventeen zeros sum to 0, and 0
				// % 11 = 0 selects "1", so "000000000000000001" passes.
				for (int m = 0; m < idstr.length() - 1; m++) {
					chsts += (new Integer(idstr.substring(m, m + 1)).intValue()) * i[m];
				}

				String[] sts = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
				if (sts[chsts % 11].equals(idstr.substring(idstr.length() - 1, idstr.length())))
					isrigth = true;
				else
					isrigth = false;
			} catch (NumberFormatException e) {
				isrigth = false;
			}
		}

		if (isrigth == false) {
			Toast.makeText(mycontext, mycontext.getString(R.string.error_hint_idcard), Toast.LENGTH_LONG).show();
		}

		return isrigth;

	}

	private boolean validateidUserName(String s) {
		// A letter followed by 5 to 15 letters, digits or underscores, so 6 to 16 characters in
		// all.
		String check = "^[a-zA-Z]\\w{5,15}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(s.trim());
		boolean isMatched = matcher.matches();
		if (isMatched == false) {
			Toast.makeText(mycontext, mycontext.getString(R.string.control_hint_loginid), Toast.LENGTH_LONG).show();
		}
		return isMatched;

	}

	private boolean validateidPhone(String s) {
		// Eleven digits beginning with 13, 14, 15, 17 or 18.
		String check = "^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";

		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(s.trim());
		boolean isMatched = matcher.matches();
		if (isMatched == false) {
			Toast.makeText(mycontext, mycontext.getString(R.string.error_hint_phone), Toast.LENGTH_LONG).show();
		}

		return isMatched;

	}

	private boolean validateidPhoneNoHint(String s) {
		// Omits the 17 prefix, so a number starting with 17 passes validateidPhone but fails here,
		// and no hint is shown.
		String check = "^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";

		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(s.trim());
		boolean isMatched = matcher.matches();

		return isMatched;

	}

}
