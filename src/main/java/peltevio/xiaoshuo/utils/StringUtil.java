/*
 * Phone number check: null fails, and so does anything other than 1 followed by ten digits.
 */
package peltevio.xiaoshuo.utils;

public class StringUtil {

    /**
     * 大陆手机号：11位数字，以1开头
     */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit, so 13800138000 passes and 2380013800 fails.
        return mobiles != null && mobiles.matches("1\\d{10}");
    }
}
