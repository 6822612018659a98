/*
 * Checks a password against a length range and a count of character kinds. Each character is
 * sorted into exactly one of four kinds, and at least three kinds must appear.
 */
package com.neusoft.sysucc.app.patient.display;

/**
 * 密码规则：8-20 位，大写字母、小写字母、数字、符号四类中至少包含三类。
 */
public class PasswordValidator {

    public static boolean isValid(String password) {
        // A null password, one of 7 characters and one of 21 characters are all rejected before
        // any scanning.
        if (password == null || password.length() < 8 || password.length() > 20) {
            return false;
        }
        boolean upper = false;
        boolean lower = false;
        boolean digit = false;
        boolean symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                symbol = true;
            }
        }
        int kinds = (upper ? 1 : 0) + (lower ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0);
        // For example, "abcd1234" has two kinds and fails, while "abcd123!" has three and passes.
        return kinds >= 3;
    }
}
