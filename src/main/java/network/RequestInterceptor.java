package network;

import app.logging.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of the shop client: asks for JSON and logs each request and the code of its
 * answer.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        Logger.debug("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger.debug("<-- " + response.code() + " " + request.url());
        return response;
    }
}
