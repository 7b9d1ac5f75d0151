/*
 * Hashes bytes into a lowercase hex MD5 string, and builds the fixed-order query string to be
 * signed.
 */
package peltevio.xiaoshuo.utils;

import java.security.MessageDigest;

public class MD5 {

    /**
     * 小写十六进制的MD5
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // %02x pads each byte to two digits, so the result is 32 characters; a negative
                // byte prints as its unsigned value, -1 giving ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Returns null if the MD5 digest cannot be obtained.
            return null;
        }
    }

    /**
     * 待签名的字符串，各项顺序固定
     */
    public static String getSign(String phone, String randStr, long time, int zone) {
        return "phone=" + phone + "&randStr=" + randStr + "&time=" + time + "&zone=" + zone;
    }
}
