/*
 * Parses each OkHttp response body as JSON with Gson into T, choosing the target as explicitType,
 * else explicitClass, else the subclass's declared type argument.
 */
package com.ixnetro.bjlib.network.callback;

import app.log.AppLogger;
import app.util.ResponseUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Type explicitType;
    private Class<T> explicitClass;

    public JsonCallback() {
    }

    @Override
    public T convertResponse(Response response) {
        //以gson解析
        ResponseBody body = response.body();
        AppLogger.logD(ResponseUtils.readResponseBody(body));
        // A response without a body yields null rather than a parse.
        if (body == null) return null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        //获取继承父类时指定的泛型
        Type type = getClass().getGenericSuperclass();
        // Reads the first type argument of the direct superclass, so a subclass must extend
        // JsonCallback<Foo> directly; otherwise the cast throws ClassCastException, even when an
        // explicit type is set.
        Type genericType = ((ParameterizedType) type).getActualTypeArguments()[0];
        //优先使用手动指定的类型，其次是泛型参数
        if (explicitType != null) {
            return gson.fromJson(jsonReader, explicitType);
        }
        if (explicitClass != null) {
            return gson.fromJson(jsonReader, explicitClass);
        }
        return gson.fromJson(jsonReader, genericType);
    }
}
