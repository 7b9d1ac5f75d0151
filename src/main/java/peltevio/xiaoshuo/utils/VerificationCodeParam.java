/*
 * Holds the code and message of a reply, with getters only and no setters.
 */
package peltevio.xiaoshuo.utils;

/**
 * 验证码服务器的返回
 */
public class VerificationCodeParam {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
