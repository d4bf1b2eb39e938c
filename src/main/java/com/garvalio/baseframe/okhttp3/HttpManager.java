/*
 * Sends form, multipart and GET requests through one shared OkHttp client and turns each reply
 * into one HttpCallback call on the main thread. Each public method builds the body or query
 * string, adds an optional token header through newRequest, and hands the request to execute,
 * which runs the call asynchronously. execute reads the body, takes status and msg from the JSON,
 * and picks a result code. answer then posts the callback to the main looper, so no callback runs
 * on OkHttp's own thread.
 */
package com.garvalio.baseframe.okhttp3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvalio.baseframe.utils.JSONTools;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：服务器返回 {"status","msg","data"}，结果在主线程回调。
 * status 为 1 时回调 900 和 data 的文本；其它 status 回调该 status 和 msg；网络失败或返回不是 JSON 时回调 -1。
 */
public class HttpManager {
    private static final int SUCCESS = 900;
    private static final int FAILURE = -1;
    private static final String FAILURE_TEXT = "网络连接失败，请检查网络";

    /**
     * One client is shared by every instance, so connections and threads are pooled. Connecting
     * waits up to 15 s, and reading and writing up to 30 s each.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper, so callbacks land on the UI thread even though OkHttp delivers
     * replies on its own threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public HttpManager(Context context) {
    }

    /**
     * 表单 POST
     */
    public void doPOST(int requestId, HttpCallback callback, String url, Map<String, String> params, String token) {
        FormBody.Builder body = new FormBody.Builder();
        // params must not be null. A null value is sent as an empty string through valueOf, so its
        // key is still sent.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), valueOf(entry.getValue()));
        }
        execute(requestId, callback, newRequest(url, token).post(body.build()).build());
    }

    /**
     * multipart POST，文件的字段名为 files 的 key
     */
    public void doPOST(int requestId, HttpCallback callback, String url, Map<String, String> params,
                       Map<String, File> files, String token) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // The type is guessed from the file name's extension. When it cannot be guessed,
                // the part falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                // Each part is named by its map key and carries the file's own name as the
                // filename; for example, key head with a.jpg gives part name head and filename
                // a.jpg.
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        execute(requestId, callback, newRequest(url, token).post(body.build()).build());
    }

    /**
     * GET，参数放在查询串
     */
    public void doGET(int requestId, HttpCallback callback, String url, Map<String, String> params, String token) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url before any request is
        // made, so in that case the callback is never called.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), valueOf(entry.getValue()));
        }
        execute(requestId, callback, newRequest(httpUrl.build().toString(), token).get().build());
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private Request.Builder newRequest(String url, String token) {
        Request.Builder builder = new Request.Builder().url(url);
        // A null token sends no header at all rather than an empty one.
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private void execute(final int requestId, final HttpCallback callback, Request request) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callback, requestId, FAILURE, FAILURE_TEXT, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body can be read only once. The finally block closes the response
                    // whether the read worked or not.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failure to read the body is reported like a network failure, with code -1.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                JSONObject obj = JSONTools.parseJSON(body);
                // A reply that is not a JSON object, such as an HTML error page, gives code -1
                // with the HTTP status code as msg.
                if (obj == null) {
                    answer(callback, requestId, FAILURE, FAILURE_TEXT, "HTTP " + response.code());
                    return;
                }
                // A missing status, or one that cannot be read as a number, becomes 0 and so takes
                // the failure branch.
                int status = JSONTools.getInt(obj, "status");
                String msg = JSONTools.getString(obj, "msg");
                if (status == 1) {
                    answer(callback, requestId, SUCCESS, JSONTools.getString(obj, "data"), msg);
                } else {
                    // The server's status itself becomes the code; for example, status 0 with msg
                    // "x" calls back (id, 0, "x", "x").
                    answer(callback, requestId, status, msg, msg);
                }
            }
        });
    }

    private void answer(final HttpCallback callback, final int requestId, final int code,
                        final String returnStr, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.httpCallBack(requestId, code, returnStr, msg);
            }
        });
    }
}
