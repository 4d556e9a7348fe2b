/*
 * Holds a server reply as a status code, a message and a typed payload. isRequestSuccess is true
 * only for 200 and isTokenExpired only for 401, so 400 or any other code counts as neither.
 */
package com.ixsanor.threegames.net;

/**
 * 网络请求接口结果 实体类
 */
public class ResData<T> {

    public static final int CODE_SUCCESS = 200;/**成功状态码 */
    public static final int CODE_TOKEN_EXPIRED = 401;/**用户身份已过期 */
    public static final int CODE_ERROR = 400;

    public int code; /** 200 正常，其他是错误*/
    public String message;
    public T data;

    public ResData() {

    }

    public ResData( int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }


    /**
     * 判断请求是否成功
     */
    public boolean isRequestSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * 用户身份已过期
     */
    public boolean isTokenExpired() {
        return code == CODE_TOKEN_EXPIRED;
    }
}
