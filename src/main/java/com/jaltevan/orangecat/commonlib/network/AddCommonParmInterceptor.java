/*
 * Rewrites outgoing GET requests whose query carries a token parameter by rebuilding the query
 * string from OkHttp's parsed parameters before the chain proceeds. Requests of other methods, and
 * GET requests without that parameter, go on unchanged.
 */
package com.jaltevan.orangecat.commonlib.network;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddCommonParmInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        try {
            if ("GET".equals(method)) {
                HttpUrl url = request.url();
                Set<String> keys = url.queryParameterNames();
                StringBuffer stringBuffer = new StringBuffer();
                // 仅在带有 token 参数时重新拼接 GET 请求的地址
                if (keys.size() > 0 && keys.contains("token")) {
                    if (keys.size() > 0) {
                        // Each value is re-encoded and written under its name, so
                        // "?token=abc&page=2" yields "token=abc&page=2&".
                        for (String key : keys) {
                            for (String value : url.queryParameterValues(key)) {
                                stringBuffer.append(URLEncoder.encode(key, "UTF-8"));
                                stringBuffer.append("=");
                                // queryParameterValues yields decoded values in order, so a
                                // repeated name is written once per value. A name given without
                                // '=' has a null value, which String.valueOf writes as "null"; for
                                // example "?token=a&flag" becomes "token=a&flag=null".
                                stringBuffer.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                                stringBuffer.append("&");
                            }

                        }
                    }
                    String a = url.toString();
                    int indexFirstArgs = a.indexOf("?");
                    a = indexFirstArgs > 0 ? a.substring(0, indexFirstArgs) : a;

                    a += "?" + stringBuffer.toString();

                    // Removes the trailing '&' left by the loop.
                    if (a.endsWith("?") || a.endsWith("&")) {
                        a = a.substring(0, a.length() - 1);
                    }
                    request = request.newBuilder()
                            .url(a).build();
                }

            }else if ("POST".equals(method)) {
                RequestBody requestBody = request.body();
                if (requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) requestBody;
                    FormBody.Builder builder = new FormBody.Builder();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Only the GET branch reassigns request, so a POST body is forwarded exactly as it
        // arrived.
        return chain.proceed(request);
    }

}
