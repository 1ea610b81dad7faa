/*
 * Caches one Retrofit service proxy per interface class, created lazily from HttpService's
 * Retrofit. The cache can be dropped together with HttpService.
 */
package cn.fenlador.baselib.net;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口 Service 管理：每个 Service 接口只创建一次
 */
public class ApiServiceManager {

    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that thread-safe without locking.
     */
    private static class Holder {
        private static final ApiServiceManager INSTANCE = new ApiServiceManager();
    }

    public static ApiServiceManager getInstance() {
        return Holder.INSTANCE;
    }

    private ApiServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public <T> T obtainService(Class<T> serviceClass) {
        // A cache hit returns the existing proxy; a miss builds the proxy through Retrofit and
        // stores it under its interface class.
        Object service = services.get(serviceClass);
        if (service == null) {
            service = HttpService.getInstance().getRetrofit().create(serviceClass);
            services.put(serviceClass, service);
        }
        return (T) service;
    }

    /**
     * 清空已创建的 Service，下次使用时按当前的 baseUrl 重新创建
     */
    public void onDestroy() {
        services.clear();
        HttpService.getInstance().onDestroy();
    }
}
