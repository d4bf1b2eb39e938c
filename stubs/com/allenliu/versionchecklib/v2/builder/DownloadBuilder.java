// Stand-in for the update checker's DownloadBuilder: not served here; GETs the version URL with the params on a
// background thread, hands the reply to the listener on the main thread, shows an AlertDialog from the UIData and
// on confirm downloads the file to the app's external files dir (or cache).
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DownloadBuilder {

    private static final String TAG = "VersionCheckStandIn";

    private final String requestUrl;
    private final HttpParams requestParams;
    private final RequestVersionListener requestVersionListener;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;

    DownloadBuilder(String requestUrl, HttpParams requestParams, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.requestParams = requestParams;
        this.requestVersionListener = listener;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /**
     * Always a plain GET with the params in the query string; the library lets the caller choose
     * the request method.
     */
    public void executeMission(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = get(buildUrl());
                } catch (IOException e) {
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final String result = body;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            requestVersionListener.onRequestVersionFailure(message);
                            return;
                        }
                        UIData uiData = requestVersionListener.onRequestVersionSuccess(result);
                        if (uiData != null) showDialog(context, uiData);
                    }
                });
            }
        }).start();
    }

    private String buildUrl() throws IOException {
        StringBuilder sb = new StringBuilder(requestUrl);
        if (requestParams != null && !requestParams.isEmpty()) {
            sb.append(requestUrl.contains("?") ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, Object> e : requestParams.entrySet()) {
                if (!first) sb.append('&');
                first = false;
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * A plain AlertDialog with OK and Cancel; the library shows its own update dialog screen
     * instead.
     */
    private void showDialog(final Context context, final UIData uiData) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, uiData.getDownloadUrl());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
                    }
                });
        b.show();
    }

    /**
     * Only saves the file and logs; the library also shows download progress and starts the APK
     * install when done, which never happens here.
     */
    private void download(Context context, final String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) return;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getCacheDir();
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        final File target = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
        if (target.exists() && !forceRedownload) {
            Log.d(TAG, "already downloaded: " + target);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    try {
                        int code = conn.getResponseCode();
                        if (code < 200 || code >= 300) throw new IOException("HTTP " + code);
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(target);
                        copy(in, out);
                        out.close();
                        in.close();
                    } finally {
                        conn.disconnect();
                    }
                    Log.d(TAG, "downloaded " + downloadUrl + " to " + target);
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + downloadUrl, e);
                }
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
    }
}
