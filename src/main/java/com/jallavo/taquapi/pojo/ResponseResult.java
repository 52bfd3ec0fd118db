package com.jallavo.taquapi.pojo;

/**
 * The result part of every API answer ({"code":0,"info":"..."}): code 0 is success. A non-zero
 * code is thrown, so it reaches the subscriber's onError; other failures are turned into one by
 * fromThrowable with code -1.
 */
public class ResponseResult extends RuntimeException {

    private int code;
    private String info;

    public ResponseResult(int code, String info) {
        super(info);
        this.code = code;
        this.info = info;
    }

    public static ResponseResult fromThrowable(Throwable e) {
        if (e instanceof ResponseResult) {
            return (ResponseResult) e;
        }
        String message = e == null ? null : e.getMessage();
        return new ResponseResult(-1, message == null ? String.valueOf(e) : message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String getMessage() {
        return info;
    }
}
