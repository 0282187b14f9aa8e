/*
 * RestClient gets both call kinds to execute on a worker thread. postRequest encodes the form on
 * the caller's thread and queues it, while the multipart calls build the body on the worker
 * because that reads the files. execute opens the connection, writes the body, checks the status
 * and reads the reply as text. A reply with a 2xx status goes to the response listener, and a
 * different status or an IOException goes to the error listener, each posted through mainHandler
 * to the main thread.
 */
package com.app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brironix.app.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's backend calls: a form POST, or a multipart POST with files, of the params to
 * the base URL (R.string.base_url) plus the path. The call runs off the main thread; its answer
 * or a readable error comes back later on the main thread.
 */
public class RestClient {

    public interface ResponseListener {
        void onResponse(String tag, String response);
    }

    public interface ErrorListener {
        void onError(String tag, String errorMsg);
    }

    /**
     * A cached pool gives each waiting call its own thread, so calls run side by side and may
     * answer in any order; the tag passed back tells the caller which call answered.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * The same constant opens every part, closes the body and is named in the Content-Type header,
     * so all three must keep using it.
     */
    private static final String BOUNDARY = "----RestClientBoundary7MA4YWxkTrZu0gW";

    private final String baseUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RestClient(Context context) {
        this.baseUrl = context.getString(R.string.base_url);
    }

    public void postRequest(String tag, String path, HashMap<String, String> params,
                            ResponseListener responseListener, ErrorListener errorListener) {
        final byte[] body = formBody(params);
        send(tag, path, "application/x-www-form-urlencoded; charset=UTF-8", body, responseListener, errorListener);
    }

    /** A multipart POST with one optional file under fileField; a null file is left out. */
    public void MultipartRequest(String tag, String path, HashMap<String, String> params, File file, String fileField,
                                 ResponseListener responseListener, ErrorListener errorListener) {
        HashMap<String, File> files = new HashMap<>();
        // A null file is kept in the map; multipartBody skips it, so the request still goes out
        // with the params alone.
        files.put(fileField, file);
        MultipartRequestFiles(tag, path, params, files, responseListener, errorListener);
    }

    /** A multipart POST of the params and each non-null file under its field name. */
    public void MultipartRequestFiles(final String tag, final String path, final HashMap<String, String> params,
                                      final HashMap<String, File> files,
                                      final ResponseListener responseListener, final ErrorListener errorListener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                byte[] body;
                try {
                    // When a file cannot be read, only the error is delivered and no request is
                    // sent.
                    body = multipartBody(params, files);
                } catch (IOException e) {
                    deliverError(tag, "Unable to read the file: " + e.getMessage(), errorListener);
                    return;
                }
                execute(tag, path, "multipart/form-data; boundary=" + BOUNDARY, body, responseListener, errorListener);
            }
        });
    }

    private void send(final String tag, final String path, final String contentType, final byte[] body,
                      final ResponseListener responseListener, final ErrorListener errorListener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute(tag, path, contentType, body, responseListener, errorListener);
            }
        });
    }

    private void execute(final String tag, String path, String contentType, byte[] body,
                         final ResponseListener responseListener, ErrorListener errorListener) {
        HttpURLConnection connection = null;
        try {
            // The path is appended to the base URL as it is, so any separator between them has to
            // come from one of the two strings.
            connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // Fixed-length mode sends a Content-Length of body.length, so the bytes written below
            // must be exactly this array.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            // Any status outside 200–299 is an error: 201 / 100 is 2 and passes, while 302 gives 3
            // and 404 gives 4, and both are reported.
            if (status / 100 != 2) {
                deliverError(tag, "The server answered " + status + " " + connection.getResponseMessage(), errorListener);
                return;
            }
            final String response = read(connection.getInputStream());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onResponse(tag, response);
                }
            });
        } catch (IOException e) {
            // This also covers the 15-second connect and 30-second read timeouts set above.
            deliverError(tag, "Unable to reach the server, please check your connection (" + e.getMessage() + ")", errorListener);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliverError(final String tag, final String message, final ErrorListener errorListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                errorListener.onError(tag, message);
            }
        });
    }

    private static byte[] formBody(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A key with a null value is left out of the body entirely, not sent empty.
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Both sides are URL-encoded: key "q" with value "a b&c" becomes "q=a+b%26c", and
                // the pairs are joined with '&'.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (IOException e) {
            // UTF-8 is a charset every Java platform must support, so the encoding exception
            // cannot arise here and is wrapped to satisfy the compiler.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] multipartBody(Map<String, String> params, Map<String, File> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
            out.write(entry.getValue().getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            if (file == null) {
                continue;
            }
            // The part's type comes from the file name, so "photo.jpg" maps to image/jpeg, and a
            // name with no known type is sent as application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
            // Each file is copied into the in-memory body, so the whole upload is held in memory
            // before it is sent.
            FileInputStream in = new FileInputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return bytes.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            copy(in, bytes);
        } finally {
            in.close();
        }
        // The reply is decoded as UTF-8 whatever charset the server names.
        return bytes.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
