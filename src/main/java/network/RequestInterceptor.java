/*
 * Sets the Accept header to JSON, logs the method and URL before and after the call, then stores a
 * record of the exchange in the local network log. The record holds the duration, response body,
 * headers, request body and a short curl line. The response is handed back still unread.
 */
package network;

import allo.ua.AlloApplication;

import app.logging.Logger;

import com.calrevio.logger.database.LogModel;
import com.calrevio.logger.database.LogRepositoryImpl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * First interceptor of the shop client: asks for JSON and logs each request and the code of its
 * answer, also into the network log that the log viewer lists.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The header call replaces any Accept value the request already had rather than adding a
        // second one.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        Logger.debug("--> " + request.method() + " " + request.url());
        // Timed from before proceed, so the duration covers the whole rest of the chain and the
        // server round trip.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Logger.debug("<-- " + response.code() + " " + request.url());
        String body = "";
        // A GET has no body, so the body stays an empty string. Otherwise the body is written into
        // a buffer and read as UTF-8 text.
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        String url = request.url().toString();
        // peekBody copies the response body without consuming it, so the caller can still read it.
        // Nanoseconds divided by 1e6 give milliseconds. The error message is recorded only for
        // codes outside 200 to 299.
        LogRepositoryImpl.addLog(AlloApplication.getAppContext(), new LogModel(request.method(), url, response.code(),
                (System.nanoTime() - start) / 1e6, response.peekBody(Long.MAX_VALUE).string(), "curl -X " + request.method() + " '" + url + "'",
                request.headers().toString(), body, response.isSuccessful() ? "" : response.message(), false));
        return response;
    }
}
