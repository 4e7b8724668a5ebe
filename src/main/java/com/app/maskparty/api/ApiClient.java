package com.app.maskparty.api;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Api客户端 - 单例模式
 * 描述: 使用委托属性实现OkHttpClient延迟懒加载 + object创建单例处理
 */
public final class ApiClient {

    /**
     * INSTANCE and client must stay above the static block. Static initializers run in text order,
     * and the block calls INSTANCE.getClient(), which would hit null otherwise.
     */
    public static final ApiClient INSTANCE = new ApiClient();

    /**
     * OkHttpClient实例 - 使用lazy实现延迟懒加载
     * 只有在首次访问时才会创建OkHttpClient实例
     */
    private static final Lazy<OkHttpClient> client = LazyKt.lazy(OkHttpClientProvider.INSTANCE);

    /**
     * Retrofit实例 - 配置和构建Retrofit对象
     */
    private static final Retrofit retrofit;
    
    static {
        // Runs when the class loads, so the lazy client is created here, not on the first request.
        Retrofit.Builder builder = new Retrofit.Builder();
        
        // 设置基础URL
        builder.baseUrl(System.getProperty("mask.api.url", "https://api.service.example"));
        
        // 设置OkHttpClient客户端
        builder.client(INSTANCE.getClient());
        
        // 添加Gson转换器工厂
        builder.addConverterFactory(ApiConverterFactory.Companion.create());
        
        // 添加RxJava调用适配器工厂：支持Observable返回类型
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        
        // 构建Retrofit实例
        // 将实例赋值给静态变量，构成单例
        retrofit = builder.build();
    }
    
    private ApiClient() {
    }

    /**
     * 获取OkHttpClient客户端 - 内部访问封装
     * @return OkHttpClient实例
     */
    private final OkHttpClient getClient() {
        // 通过委托属性 获取OkHttpClient实例 - 触发lazy初始化
        return client.getValue();
    }

    /**
     * 创建服务接口实例 - 泛型方法
     * @param clz Java类对象，API服务接口的Class
     * @return T 服务接口实例，泛型类型
     */
    public final <T> T create(Class<T> clz) {
        // 通过单例的Retrofit实例创建接口实例
        return ApiClient.retrofit.create(clz);
    }
}
