package com.ixnetro.bjlib.network.bean;

/**
 * Status of a server answer: its code and error message.
 */
public class NetWorkBaseBean {
    /**
     * 0 until setCode is called.
     */
    private int code;
    /**
     * null until setErrMsg is called.
     */
    private String errMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
