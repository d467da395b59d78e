/*
 * Stand-in for OkGo's HttpParams (com.lzy.okgo.model): the form fields and files of a request.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    /**
     * Each key holds one value here; OkGo's maps hold a list of values per key.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        if (params == null) return;
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParamsMap.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append(' ');
        for (Map.Entry<String, File> e : fileParamsMap.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append(' ');
        return sb.toString().trim();
    }
}
