/*
 * Builds and holds the single Retrofit client used to call the HTTP API. The constructor runs
 * init, which sets OkHttp timeouts and a parameter interceptor, reads the base URL from Config,
 * and registers converters and call adapters. With these, Observable-returning service methods
 * subscribe on the io scheduler and deliver on the Android main thread. create turns a service
 * interface into a proxy on that client. rxJavaError stands apart and installs RxJavaConsumer as
 * RxJava's global error handler.
 */
package com.calmeno.zqcf.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.http.filter.FilterManager;
import com.calmeno.zqcf.http.interceptor.BasicParamsInterceptor;
import com.calmeno.zqcf.utils.BaseSpUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    /**
     * Retrofit
     */

    private static Retrofit mRetrofit;

    /**
     * volatile makes a fully built instance visible to threads that pass the unsynchronized null
     * check in getInstance.
     */
    private static volatile RetrofitManager instance;
    /***
     * 回调方法数据请求全部类(Url,parameter....)
     */
    private FilterManager mFilterManager;

    private OkHttpClient.Builder okHttpClientBuilder;

    /**
     * Gson 实例
     */
    private Gson gson;


    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构造法
     */
    private RetrofitManager() {
        //初始化框架
        init();
    }

    /**
     * 对RxJava 操作过程中 产生的异常进行集中处理
     */
    public static void rxJavaError() {
        // RxJava sends errors it cannot deliver to any subscriber here; with no handler set, they
        // go to the thread's uncaught exception handler. Each call replaces any earlier handler.
        RxJavaPlugins.setErrorHandler(new RxJavaConsumer());
    }

    /**
     * @intro: 初始化网络请求类
     */
    public void init() {
        //-----------------全局初始化操作参数设置------------------------------------------
        okHttpClientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)//是否自动重连
                .connectTimeout(30, TimeUnit.SECONDS)//连接超时
                .readTimeout(30, TimeUnit.SECONDS)//读取超时
                .writeTimeout(30, TimeUnit.SECONDS)//写入超时
                .addInterceptor(new BasicParamsInterceptor(BaseSpUtils.getPushRegisterId()));

        // The base URL is read from Config only here, so the client keeps it until init runs
        // again. Retrofit tries call adapter factories in the order they were added, so
        // ObserveOnMainCallAdapterFactory sees each return type before RxJava3CallAdapterFactory.
        // Converters are also tried in order: String bodies go to the scalars converter, and other
        // types fall through to Gson.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(toGson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();


        mFilterManager = FilterManager.get(CommonParam.getInstance().getApplication());
    }

    /**
     * @intro: 获取服务地址
     */
    private String getServerUrl() {
        //获取服务地址
        return Config.getInstance().requestUrl();
    }

    /**
     * 获取 Gson
     */
    public Gson toGson() {

        // Built once, on first use. disableHtmlEscaping writes characters such as < and = as they
        // are, not as unicode escapes.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
        }
        return gson;
    }


    /**
     * 创建一个代表传入接口的动态实例
     */
    public <T> T create(final Class<T> service) {
        // The proxy is tied to the Retrofit that is current at this call; services created before
        // a later init keep the old base URL and client.
        return mRetrofit.create(service);
    }

    /**
     * 让 Observable 在 io 线程订阅、在主线程回调
     */
    private static final class ObserveOnMainCallAdapterFactory extends CallAdapter.Factory {

        final Scheduler scheduler;


        public static ObserveOnMainCallAdapterFactory create() {
            return new ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread());
        }

        private ObserveOnMainCallAdapterFactory(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,

                                     Retrofit retrofit) {

            // nextCallAdapter skips this factory and returns the adapter Retrofit would otherwise
            // pick; for Observable that is the RxJava3CallAdapterFactory added later.
            final CallAdapter<Object, Object> delegate =
                    (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
            // Other return types, such as Single or Call, get null here, so Retrofit moves on to
            // the next factory and no thread switching is added.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }


            return new CallAdapter<Object, Object>() {

                @Override

                public Type responseType() {
                    return delegate.responseType();
                }

                @Override

                public Object adapt(Call<Object> call) {

                    // subscribeOn(io) runs the network call off the main thread, and observeOn
                    // hands every item and error to the main-thread scheduler, so subscribers may
                    // update views directly.
                    return ((Observable<?>) delegate.adapt(call))
                            .subscribeOn(Schedulers.io())
                            .observeOn(scheduler);

                }

            };

        }

    }

}
