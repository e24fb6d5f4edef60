/*
 * Executes a request described by a Lazy object over HTTP and turns the JSON body into an
 * EffectUtils result. GET sends the params as strings through GiftMessage.doGet; POST sends them
 * either URL-encoded or as a JSON body, depending on the Content-Type header. Failures surface as
 * SdkException, with a code per kind: no network, unsupported method, non-200 status, bad JSON,
 * I/O, timeout, or anything else. Outside production, successful requests and JSON, I/O and other
 * unexpected failures are timed and reported through BaseRecord.
 */
package app.rest;

import com.talnero.easysdk.common.exception.SdkException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.protocol.EffectUtils;
import app.protocol.Lazy;

import app.config4.ConfigManager;

import app.common.Logger2;

import net.GiftMessage;
import net.UrlResponse;

import app.support.BaseRecord;
import app.support.StoreDao;

import util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    public EffectUtils execute(Lazy request) throws Exception {
        return this.doExecute(request);
    }

    public final EffectUtils doExecute(Lazy request) throws Exception {
        if (!BaseRecord.isNetworkAvailable()) {
            throw new SdkException(10007, "No network, please check your network settings.");
        }
        // The start time is taken only outside production, matching the only places where cost is
        // computed.
        boolean isprod = ConfigManager.isProd();
        long st = 0;
        if (!isprod) {
            st = System.currentTimeMillis();
        }
        String url = "";

        try {
            url = request.getUrl();
            Logger2.debug("SPRestClient", "Request: url=" + url + " method=" + request.getMethod() + "\n\t\t headers=" + request.getHeaders().toString() + "\n\t\t params=" + request.getParams().toString());
            UrlResponse response;
            if (request.getMethod().equalsIgnoreCase("GET")) {
                response = GiftMessage.doGet(request.getUrl(), request.getHeaders(), toStringMap(request.getParams()), request.getConnectTimeout(), request.getReadTimeout());
            } else {
                if (!request.getMethod().equalsIgnoreCase("POST")) {
                    throw new SdkException(10010, "protocol method doesn't support. " + request.getMethod());
                }

                Map<String, String> headers = request.getHeaders();
                String contentType;
                // The header is looked up with the exact key "Content-Type"; any other casing
                // falls back to JSON.
                if (headers.containsKey("Content-Type")) {
                    contentType = (String) headers.get("Content-Type");
                } else {
                    contentType = "application/json";
                }

                JSONObject json;
                // For example, params {a=1, b="x y"} become "a=1&b=x+y", in the map's iteration
                // order; keys and values are UTF-8 encoded, and values go through String.valueOf,
                // so null becomes "null".
                if (contentType.contains("x-www-form-urlencoded")) {
                    StringBuilder postParams = new StringBuilder();
                    Iterator<Map.Entry<String, Object>> iterator = request.getParams().entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();
                        if (postParams.length() != 0) {
                            postParams.append("&");
                        }

                        postParams.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }

                    response = GiftMessage.doPost(request.getUrl(), request.getHeaders(), postParams.toString().getBytes(), request.getConnectTimeout(), request.getReadTimeout());
                } else {
                    json = StoreDao.toJson(request.getParams());
                    response = GiftMessage.doPost(request.getUrl(), request.getHeaders(), json.toString().getBytes(), request.getConnectTimeout(), request.getReadTimeout());
                }
            }

            int statusCode = response.getStatusCode();
            // Only an exact 200 passes; the thrown SdkException carries the status code itself
            // and, being an SdkException, is rethrown unreported.
            if (statusCode != 200) {
                throw new SdkException(statusCode, StringUtils.format("Http status code: %d", statusCode));
            }
            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - st;
                BaseRecord.reportRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), "success", cost);
            }
            String content = response.getContent();
            Logger2.verbose("SPRestClient", "Response " + url + " \n\t\t" + content);
            content = response.getContent();
            // The body must be a JSON object; an array or plain text throws JSONException, which
            // maps to the bad-JSON SdkException.
            JSONObject json = new JSONObject(content);
            EffectUtils br = new EffectUtils(statusCode);
            br.parse(json);
            EffectUtils result = br;
            return result;
        } catch (SdkException e) {
            // SdkExceptions from the checks above pass through unchanged instead of being
            // rewrapped by the generic catch below.
            throw e;
        } catch (JSONException e) {
            Logger2.error("SPRestClient", "url: %s* error : params or result *build* error; params : %s ; detail : %s", request.getUrl(), request.getParams().toString(), e);
            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - st;
                BaseRecord.reportRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), e.toString(), cost);
            }

            throw new SdkException(10004, e);
        } catch (IOException e) {
            Logger2.error("SPRestClient", "url: %s* io error : params or result *build* error; params : %s ; detail : %s", request.getUrl(), request.getParams().toString(), e);
            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - st;
                BaseRecord.reportRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), e.toString(), cost);
            }

            // A socket timeout gets its own code and message; all other I/O errors share one code.
            if (e instanceof SocketTimeoutException) {
                throw new SdkException(10008, "Network connection timeout", e);
            } else {
                throw new SdkException(10005, e);
            }
        } catch (Exception e) {
            Logger2.error("SPRestClient", "url: %s unknown error : params or result *build* error; params : %s ; detail : %s", request.getUrl(), request.getParams().toString(), e);
            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - st;
                BaseRecord.reportRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), e.toString(), cost);
            }

            throw new SdkException(10006, e);
        }
    }

    /**
     * Copies params into a new map of strings, with null values becoming "" (unlike the form body,
     * where String.valueOf gives "null"); a null map returns null.
     */
    public static Map<String, String> toStringMap(Map<String, Object> maps) {
        if (maps == null) {
            return null;
        } else {
            Iterator<Map.Entry<String, Object>> iterator = maps.entrySet().iterator();
            Map<String, String> stringMap = new HashMap();

            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                stringMap.put((String) entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "");
            }

            return (Map) stringMap;
        }
    }
}
