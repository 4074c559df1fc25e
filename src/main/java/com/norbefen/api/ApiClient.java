/*
 * Builds one shared Retrofit and OkHttpClient pair and hands out service proxies from it. The
 * constructor builds Retrofit, which pulls in the lazily built OkHttpClient. Each call then passes
 * through the token interceptor, the logging interceptor and the cache interceptor in that order,
 * and the cache interceptor is also registered at network level. The token interceptor adds the
 * stored token to POST bodies and GET URLs, and logs the user out when a JSON reply reports an
 * unknown user. The cache interceptor forces cached replies while the device is offline.
 */
package com.norbefen.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.convert.FastJsonConverterFactory;
import com.norbefen.api.convert.FastJsonRequestConverter;
import com.norbefen.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import utils.NetUtils;
import utils.UIUtils;

public class ApiClient {
    private Retrofit retrofit = null;
    private OkHttpClient client;
    private static ApiClient instance;

    /**
     * Creates the instance on first call and returns the same object afterwards, so the client,
     * its cache and its interceptors are built once.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private ApiClient() {
        initRetrofit();
    }

    private void initRetrofit() {

        // The base URL comes from a string resource; Retrofit requires it to end in '/', and
        // relative paths in ApiService resolve against it.
        String url = UIUtils.getString(R.string.api_base);
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttpClient())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Download tasks also use this client, so downloads pass through the same token, logging and
     * cache interceptors.
     */
    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            // Level NONE keeps the logging interceptor in the chain but makes it print nothing.
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            //设置缓存目录
            File cacheDirectory = new File(UIUtils.getContext().getCacheDir(), "request");
            //创建缓存
            Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);
            // One instance is added both as an application interceptor and as a network
            // interceptor, so it sees the request before the cache lookup and the reply as it
            // comes off the network.
            CacheInterceptor cacheInterceptor = new CacheInterceptor();
            // The cache holds up to 100 × 1024 × 1024 = 104,857,600 bytes in the 'request' folder
            // under the app cache directory.
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(logInterceptor)
                    .cache(cache)
                    .addInterceptor(cacheInterceptor)
                    .addNetworkInterceptor(cacheInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Creates a fresh proxy on each call.
     */
    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }

    //给请求追加 Token，用户失效时退出登录
    private Interceptor tokenInterceptor = new Interceptor() {
        // Nothing is added when the stored token is empty. Nothing is added either when the POST
        // body or GET URL already contains the text 'Token'.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String token = TokenHelper.getInstance().getTokenStr();
            if (request.method().equals("POST")) {
                RequestBody body = request.body();
                if (body != null) {
                    Buffer requestBuffer = new Buffer();
                    // The body is copied into a buffer so its text can be checked. A clone is read
                    // so requestBuffer still holds the original bytes for the append below.
                    body.writeTo(requestBuffer);
                    String bodyString = requestBuffer.clone().readUtf8();
                    if (!TextUtils.isEmpty(token)) {
                        // The rebuilt body always takes the default media type from
                        // FastJsonRequestConverter, replacing the original one. Example: with
                        // token 'abc', body 'a=1' becomes 'a=1&Token=abc' and an empty body
                        // becomes 'Token=abc'.
                        builder.post(TextUtils.isEmpty(bodyString) ? RequestBody.create(FastJsonRequestConverter.MEDIA_TYPE_DEFAULT, String.format("Token=%s", token)) :
                                RequestBody.create(FastJsonRequestConverter.MEDIA_TYPE_DEFAULT, requestBuffer.writeUtf8(bodyString.contains("Token") ? "" : "&Token=" + TokenHelper.getInstance().getTokenStr()).readByteArray()));
                    }
                }
            } else if (request.method().equals("GET")) {
                String url = request.url().toString();
                if (!TextUtils.isEmpty(token)) {
                    // Example with token 'abc': '/list?page=2' becomes '/list?page=2&Token=abc',
                    // and '/list' becomes '/list?Token=abc'.
                    builder.url(url.contains("Token") ? url : String.format(url.contains("?") ? "%s&Token=%s" : "%s?Token=%s", url, token));
                }
            }
            Response response = chain.proceed(builder.build());
            ResponseBody responseBody = response.body();
            // contentLength is -1 when the length is unknown, so those replies are still
            // inspected; only a declared empty body is skipped.
            if (responseBody.contentLength() != 0) {
                BufferedSource source = responseBody.source();
                // Buffers the whole body. Reading a clone leaves the bytes in place, so the
                // converter downstream can still consume the response.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = Charset.defaultCharset();
                String bodyString = buffer.clone().readString(charset);
                // Only text starting with '{' is parsed, which skips arrays and non-JSON replies.
                if (!TextUtils.isEmpty(bodyString) && bodyString.startsWith("{")) {
                    BaseBean baseBean = JSON.parseObject(bodyString, BaseBean.class);
                    // Status 'Fail' with Message 'NOUser', in any letter case, triggers
                    // logout(true); the response is still returned unchanged.
                    if (baseBean != null && baseBean.Status != null && baseBean.Status.equalsIgnoreCase("Fail") && baseBean.Message != null && baseBean.Message.equalsIgnoreCase("NOUser")) {
                        Context context = UIUtils.getContext();
                        if (context instanceof BaseApplication) {
                            BaseApplication baseApplication = (BaseApplication) context;
                            baseApplication.logout(true);
                        }
                    }
                }
            }
            return response;

        }
    };

    //无网络时强制使用缓存
    public class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // URLs ending in 'token' skip all cache handling.
            if (request.url().toString().endsWith("token")) {
                return chain.proceed(request);
            }
            // Offline, FORCE_CACHE makes OkHttp answer from the cache only, and it gives a 504
            // reply when nothing is cached.
            if (!NetUtils.getInstance().isNetWorkConnected(UIUtils.getContext())) {
                Request.Builder builder = request.newBuilder();
                request = builder.cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            // 4 × 7 × 24 × 60 × 60 = 2,419,200 seconds, four weeks.
            int maxStale = 4 * 7 * 24 * 60 * 60;
            String cacheControl = "";
            Response.Builder responseBuilder;
            // Connectivity is checked again here, so the branch follows the state after the call
            // returns. Online, the reply's Cache-Control becomes the request's own directives,
            // which are empty when the request set none.
            if (NetUtils.getInstance().isNetWorkConnected(UIUtils.getContext())) {
                cacheControl = request.cacheControl().toString();
                Logger.d("has network ,cacheControl=" + cacheControl);
                responseBuilder = response.newBuilder();

            } else {
                Logger.d("network error ,maxStale=" + maxStale);
                responseBuilder = response.newBuilder();
                // Offline, this header lets a cached copy be served up to four weeks past its
                // expiry.
                cacheControl = "public, only-if-cached, max-stale=" + maxStale;
            }
            return responseBuilder.header("Cache-Control", cacheControl).removeHeader("Pragma").build();
        }
    }
}
