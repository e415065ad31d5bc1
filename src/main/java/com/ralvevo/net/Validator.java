/*
 * Checks input strings with regular expressions: numeric product codes, 20-digit codes at the end
 * of a product URL, and phone numbers.
 */
package com.ralvevo.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Validator {

    /**
     * 是否产品码
     * 
     * @param code
     * @return
     */
    public static boolean isDigitCode16Or20(String code) {
        // matches() needs the whole string to fit, so only exactly 16 or 20 digits pass; an
        // 18-digit string fails. A null code throws NullPointerException.
        Pattern p = Pattern.compile("[0-9]{16}|[0-9]{20}");
        Matcher m = p.matcher(code);
        return m.matches();
    }

    /**
     * 是否产品码的url中的20位数字码
     * 
     * @param code
     * @return
     */
    public static boolean isUrlCode20(String code) {
        if (code != null)
            if (code.startsWith("http://qrtag")) {
                code = code.substring(code.lastIndexOf("/") + 1, code.length());
            }

        Pattern p = Pattern.compile("[0-9]{20}");
        Matcher m = p.matcher(code == null ? "" : code);
        return m.matches();
    }

    /**
     * 手机号码 座机号码
     * 
     * @param number
     * @return
     */
    public static boolean isPhoneNumber(String number) {
        boolean reval = false;
        try {
            // Tried in order: 11-digit mobiles starting 13, 15 (not 154) or 18 (180, 185-189);
            // then an area code of 0 plus 2-3 digits, an optional hyphen and 7-8 digits, such as
            // 010-12345678; then a local number of 7-8 digits not starting with 0.
            Pattern p = Pattern
                    .compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
            Matcher m = p.matcher(number);
            reval = m.matches();
            if (!reval) {
                p = Pattern.compile("[0]{1}[0-9]{2,3}[-]?[0-9]{7,8}"); // 匹配区号-座机号
                m = p.matcher(number);
                reval = m.matches();
                if (!reval) {
                    p = Pattern.compile("[1-9]{1}[0-9]{6,7}");
                    m = p.matcher(number);
                    reval = m.matches();
                }
            }

        } catch (Exception e) {// 异常后 返回false
            // Any exception, such as a NullPointerException from a null number, is reported as not
            // a phone number.
            reval = false;
        }
        return reval;
    }

}
