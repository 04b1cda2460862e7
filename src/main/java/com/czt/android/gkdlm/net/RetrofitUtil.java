/*
 * Creates a Retrofit implementation of an API interface, parsing JSON with Gson, over an OkHttp
 * client whose interceptor reads login and captcha state at the moment each request is sent.
 */
package com.czt.android.gkdlm.net;

import android.text.TextUtils;

import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.common.BaseData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口服务, 每个请求带上 Token 和 CaptchaToken 请求头
 */
public class RetrofitUtil {

    public static <T> T getService(Class<T> service) {
        // Every call builds its own OkHttpClient and Retrofit instance.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The state is read per request, so a login or logout after the service
                        // was created still changes the headers; header() replaces any existing
                        // header of the same name.
                        if (BaseData.isLogin()) {
                            builder.header("Token", BaseData.getUserData().getToken());
                        }
                        if (!TextUtils.isEmpty(BaseData.getCaptchaToken())) {
                            builder.header("CaptchaToken", BaseData.getCaptchaToken());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
