/*
 * Captures the result of an HttpURLConnection. Headers, status code and status message are read
 * first. The body is then read as a string from the input stream or, when that throws, from the
 * error stream. The getters and toString expose the captured values.
 */
package net;

import com.talnero.easysdk.task.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class UrlResponse {

    public Map<String, List<String>> headers;
    public int statusCode;
    public String statusMessage;
    public String content;

    public UrlResponse(HttpURLConnection conn) throws IOException {
        headers = conn.getHeaderFields();
        statusCode = conn.getResponseCode();
        statusMessage = conn.getResponseMessage();
        InputStream is = null;
        try {
            // A failing status makes getInputStream throw IOException, so the error stream
            // supplies the body instead. Content stays null when no stream is available.
            try {
                is = conn.getInputStream();
            } catch (IOException ie) {
                is = conn.getErrorStream();
            }
            if (is != null) {
                content = IoUtils.readFully(is, true);
            }
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    public String getContent() {
        return content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "UrlResponse [statusCode=" + statusCode + ", statusMessage=" + statusMessage + ","
                + "content=" + content + "]";
    }
}
