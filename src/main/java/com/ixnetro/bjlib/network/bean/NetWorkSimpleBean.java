/*
 * Carries a response code and message and copies them into a new NetWorkBaseBean, with msg
 * becoming its error message.
 */
package com.ixnetro.bjlib.network.bean;

public class NetWorkSimpleBean {
    public int code;
    public String msg;

    public NetWorkBaseBean toNetWorkBaseBean() {
        NetWorkBaseBean baseInfo = new NetWorkBaseBean();
        baseInfo.setCode(code);
        baseInfo.setErrMsg(msg);
        return baseInfo;
    }
}
