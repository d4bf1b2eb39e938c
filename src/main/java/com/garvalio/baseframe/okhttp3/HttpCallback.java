package com.garvalio.baseframe.okhttp3;

public interface HttpCallback {

    /**
     * @param requestId    请求标识
     * @param responseCode 900 成功；其它为服务器 status，-1 为网络失败
     * @param returnStr    成功时为 data 的文本，失败时为提示信息
     * @param msg          服务器返回的 msg（网络失败时为异常信息）
     */
    void httpCallBack(int requestId, int responseCode, String returnStr, String msg);
}
