/*
 * Abstract OkGo callback that uses Gson to turn the response body into the type its subclass names
 * as T. Subclasses supply onSuccess and onError.
 */
package net.telvevio.xiaobihuan.common.entity;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class FFCallback<T> extends AbsCallback<T>{
    /**
     * 请求成功的回调
     */
    @Override
    public abstract void onSuccess(com.lzy.okgo.model.Response<T> response);

    /**
     * 请求失败的回调
     */
    @Override
    public abstract void onError(com.lzy.okgo.model.Response<T> response);
    /**
     * 解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     * gson 进行解析
     * @param response
     * @return
     */
    @Override
    public T convertResponse(Response response) throws Throwable {

        //泛型里的第一个实际泛型类型

        Type genType =getClass().getGenericSuperclass();
        // T is read from the generic superclass of the runtime class, so this works only when that
        // class directly extends FFCallback with a concrete argument, as in new
        // FFCallback<GiftListModel>(){...}. A raw subclass makes the cast throw
        // ClassCastException.
        Type type = ((ParameterizedType)genType).getActualTypeArguments()[0];
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        T data;
        try {
            // If the body does not match T, fromJson throws. The finally block still closes the
            // response, and the exception then goes on to OkGo.
            data = new Gson().fromJson(jsonReader, type);
        } finally {
            // Closed only after Gson has stopped reading the body stream.
            response.close();
        }

        return data;
    }
}
