/*
 * Rewrites each outgoing request before it is sent: a JSON or form-encoded body becomes one JSON
 * object with the stored session_key added, device and app headers are attached, and a non-empty
 * next header replaces the URL. Only POST requests get the rebuilt body. Any throwable, checked or
 * not, leaves intercept unchanged through sneakyThrow.
 */
package com.app.maskparty.api;

import android.net.Uri;
import android.os.Build;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.widget2.DeviceIdManager;

import java.io.IOException;

import kotlin.text.Regex;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 请求拦截器 - OkHttp拦截器链处理
 * 用于在发送HTTP请求之前动态添加和设置Content Type和Device Id等请求头信息
 */
public final class RequestInterceptor implements Interceptor {

    /**
     * 接口方法，用于拦截请求并进行处理
     * @param chain 拦截器链，用于传递从请求到响应的整个链路 - OkHttp标准拦截器接口
     * @return 响应对象
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Everything is wrapped so that checked exceptions from JSON parsing can leave a method
        // whose signature declares only IOException.
        try {
            // 1. 拿到请求对象
            Request request = chain.request();  // 从拦截器链获取原始请求对象

            // 2. 拿到body里的参数并追到 session_key(动态添加会话密钥)
            Buffer buffer = new Buffer();  // Okio提供的缓冲区对象，用于读取请求体
            RequestBody body = request.body();  // 获取请求体对象
            if (body != null) {
                body.writeTo(buffer);  // 将请求体写入缓冲区，用于后续读取和修改
            }

            String bodys = buffer.readUtf8();  // 读取缓冲区中的UTF-8编码字符串
            JSONObject json;  // Android平台自带的Json处理API
            // Only text that as a whole starts with { and ends with }, with at least one character
            // between, is parsed as JSON; anything else, including an empty body, is read as a
            // form query.
            if ((new Regex("\\{.*.\\}")).matches(bodys)) {
                // 如果请求体是标准JSON格式，直接解析
                json = new JSONObject(bodys);
            } else {
                // 如果不是标准JSON格式，构建Uri对象来解析查询参数
                Uri uri = new Uri.Builder().encodedQuery(bodys).build();  // Android平台自带的 Uri
                // 通过 for 循环拼装出一个 JSONObject
                json = new JSONObject();

                // The names come back as a set, so a repeated field appears once and
                // getQueryParameter keeps only its first decoded value; a=1&a=2 gives {"a":"1"}.
                for (String name : uri.getQueryParameterNames()) {  // 遍历Uri中的参数名称列表
                    if (name.length() > 0) {
                        json.put(name, uri.getQueryParameter(name));  // 将键值对添加到JSON对象中
                    }
                }
            }

            // 上面已经拿到了json
            // 追加session_key，并且生成新的请求体
            UserPrefs.Companion prefs = UserPrefs.Companion;  // 获取本地存储的用户信息
            // put overwrites any session_key already in the payload; with the Android org.json
            // classes a null value removes the key instead of storing null.
            json.put("session_key", prefs.getInstance().getSessionKey());  // 添加会话密钥到请求体
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            // 3. 添加 header 请求头参数
            Request.Builder requestBuilder = request.newBuilder();  // 创建请求构建器

            // 添加各种设备和应用相关的请求头
            requestBuilder.addHeader("Device-Model", Build.MODEL);  // 设备型号
            requestBuilder.addHeader("Device-Platform", "android");  // 平台标识
            requestBuilder.addHeader("Device-System", Build.VERSION.RELEASE);  // 系统版本
            requestBuilder.addHeader("Dist-Channel", "huawei");  // 渠道标识
            requestBuilder.addHeader("App-Identifier", "com.app.maskparty");  // 包名标识
            requestBuilder.addHeader("App-Version", "2.7.7");  // 版本信息
            requestBuilder.addHeader("Client-Version", "2.7.7");  // 版本信息

            // Device-Identifier is added only when the stored isAllowProtocol flag is true.
            if (prefs.getInstance().isAllowProtocol()) {
                // 如果允许协议，添加设备ID请求头
                String deviceId = DeviceIdManager.INSTANCE.getStoredDeviceId(MaskApplication.AppHelper.getApplication());

                requestBuilder.addHeader("Device-Identifier", deviceId);  // 添加设备ID请求头
            }

            String nextKey = request.header("next");  // 尝试获取名为"next"的请求头
            if (nextKey != null && nextKey.length() > 0) {
                // url() needs an absolute http or https URL and throws IllegalArgumentException
                // otherwise, which the catch below rethrows; the next header itself stays on the
                // rebuilt request.
                requestBuilder.url(nextKey);  // 如果next参数存在且非空，添加到请求中
            }

            // 4. 判断请求方式，根据不同的请求方式对不同的对象作重构
            if ("POST".equals(request.method())) {
                // 如果是POST请求，重构请求体
                String method = request.method();  // 获取请求方法
                // Non-POST requests keep their original body, so session_key and the JSON content
                // type are applied only to POST.
                requestBuilder.method(method, body);  // 重新构建POST请求
            }

            // 5. 请求日志处理
            timber.log.Timber.i(requestBuilder.toString());  // 记录请求信息

            // 6. 请求相应操作
            Response response = chain.proceed(requestBuilder.build());  // 继续拦截器链处理
            return response;  // 返回处理后的响应
        } catch (Throwable undeclared) {
            // IOException from proceed and any other throwable are rethrown as the same object,
            // not wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions (such as JSONException) unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throwable as unchecked; the method
        // always throws and never returns, so callers write throw in front of it only to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
