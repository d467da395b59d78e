/*
 * Stand-in for OkGo's Response (com.lzy.okgo.model): the parsed body of a request, or the error
 * that ended it.
 */
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable throwable;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> r = new Response<>();
        r.body = body;
        r.rawResponse = rawResponse;
        return r;
    }

    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable throwable) {
        Response<T> r = new Response<>();
        r.throwable = throwable;
        r.rawResponse = rawResponse;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
