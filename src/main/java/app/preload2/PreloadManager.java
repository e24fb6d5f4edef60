/*
 * Fetches a preload manifest named by a remote config, downloads the listed resources that are
 * missing or whose stored copy fails its MD5 check, and serves stored content back to a WebView by
 * intercepting requests. tryPreload checks the config and an UpdatePolicy, preload fetches and
 * parses the manifest and reports an event, prepareDownloads filters the items, and startDownloads
 * runs download for each one inside a task submitted to TaskHelper. Plain files go into the
 * DimensionUtils store under their cache key; zip files are verified, unpacked, and each listed
 * member is stored under the key of its own URL. The policy time and preload version are written
 * only when nothing needs downloading or every download succeeded.
 */
package app.preload2;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.talnero.easysdk.task.HashUtils;
import com.talnero.easysdk.task.TaskHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.files.Router;

import app.cache.DimensionUtils;

import app.config4.UpdatePolicy;

import app.rest.RestGateway;

import app.prefs2.EsPrefs;

import app.stats.LiveData;
import app.stats.RoomListEmptyItem;

import app.context.UserInfo2;

import app.hash.CpPartyProposalInBinding;

import request.ConfigRequest;

import app.remote.ConversationSession;
import app.remote.ConversationSession.ResourceItem;
import app.remote.RemoteConfig;

import app.support.ConsumptionItem;

import app.common.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadManager {
    public static String logTag = "SPPreload.Manager";
    public static PreloadManager instance;
    public final int connectTimeoutMs = 15000;
    public final int readTimeoutMs = 30000;

    public PreloadManager() {
    }

    public static String getLogTag() {
        return logTag;
    }

    // Entry point used by the download task to reach the instance method.
    public static boolean runDownload(PreloadManager manager, String url, ResourceItem item) {
        return manager.download(url, item);
    }

    /**
     * WebResourceRequest exists from API 21 on, so callers below that level use interceptUrl with
     * a plain string.
     */
    @TargetApi(21)
    public WebResourceResponse interceptRequest(Context context, WebResourceRequest request) {
        // Only the request URL is used; a null request or null URL yields null, meaning no
        // interception.
        return request != null && request.getUrl() != null ? this.interceptUrl(context, request.getUrl().toString()) : null;
    }

    public WebResourceResponse interceptUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            WebResourceResponse response = null;

            // Any exception from the lookup is swallowed, leaving response null so the request is
            // not intercepted.
            try {
                // The key comes from toCacheKey on the full URL, the same derivation
                // prepareDownloads uses for the keys it passes to download and unzip uses for zip
                // members, so stored content is found under it.
                InputStream is = DimensionUtils.getInstance().get(CpPartyProposalInBinding.toCacheKey(url));
                if (is != null) {
                    Logger2.debug(logTag, "intercept hit cache  url=" + url);
                    // The MIME type is looked up from the URL's file extension; an unknown
                    // extension gives a null type. The encoding is passed as an empty string.
                    response = new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)), "", is);
                }
            } catch (Exception e) {
            }

            return response;
        }
    }

    /**
     * Fetches item.getUrl() but stores the result under url, which is the cache key chosen by
     * prepareDownloads rather than the address itself. Returns true only when the content was
     * stored and its MD5 matched, when no MD5 was expected, or when a zip unpacked and verified; a
     * non-200 status, an exception or a mismatch returns false.
     */
    public final boolean download(String url, ResourceItem item) {
        if (item == null) {
            return false;
        }
        boolean isSuccess = false;
        HttpURLConnection conn = null;

        try {
            // The suffix test is on the resource address, not the key; for zips the hash is
            // checked against the whole archive and each member is then stored on its own.
            boolean isZip = item.getUrl().endsWith(".zip");
            conn = (HttpURLConnection) (new URL(item.getUrl())).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);
            // Only an exact 200 counts; any other code, such as 204 or 304, logs and returns
            // false.
            if (200 != conn.getResponseCode()) {
                Logger2.debug(logTag, "download failed. url=" + item.getUrl());
                return isSuccess;
            }

            InputStream is = conn.getInputStream();
            if (isZip) {
                isSuccess = this.unzip(is, item.getMd5());
                if (isSuccess) {
                    // saveHash is reached only when unzip returned true, that is when the archive
                    // hash matched and every listed member verified.
                    DimensionUtils.getInstance().saveHash(url, item.getMd5());
                }

                Logger2.debug(logTag, "unzip isSuccess=" + isSuccess);
            } else {
                // The stream is written to the store first and then read back under the same key
                // for hashing, so the check covers what was actually stored; a mismatch or a
                // failed read removes the entry again.
                DimensionUtils.getInstance().put(url, is);
                // With no expected MD5 the stored content is accepted without a check.
                if (TextUtils.isEmpty(item.getMd5())) {
                    isSuccess = true;
                } else {
                    String fileHash = "";

                    try {
                        fileHash = CpPartyProposalInBinding.md5(DimensionUtils.getInstance().get(url));
                        if (item.getMd5().equals(fileHash)) {
                            isSuccess = true;
                        } else {
                            Logger2.debug(logTag, "invalid file and remove it from cache. " + item.getUrl() + " md5=" + item.getMd5() + " calcMd5=" + fileHash);
                            DimensionUtils.getInstance().remove(url);
                        }
                    } catch (Exception e) {
                        Logger2.debug(logTag, "verify file failed and remove it from cache. " + item.getUrl() + " exp=" + e.getMessage());
                        DimensionUtils.getInstance().remove(url);
                    }
                }
            }

            Logger2.debug(logTag, "download successed, save to cache. url=" + item.getUrl());
            return isSuccess;
        } catch (Exception e) {
            Logger2.debug(logTag, "download exp=" + e.getMessage() + ". url=" + item.getUrl());
            return isSuccess;
        } finally {
            // The connection is released on every return path, including the early non-200 return
            // and the exception path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Requests the manifest at the config's preload URL with its preload params, then either
     * queues downloads or, when the response carries no preload, marks the policy time at once. A
     * failed response leaves the policy time and preload version unwritten.
     */
    public final void preload(int policyId, RemoteConfig config) {
        try {
            Logger2.debug(logTag, "start preload. url=" + (config != null ? config.getPreloadUrl() : "empty"));
            String url = config.getPreloadUrl();
            ConfigRequest request = new ConfigRequest();
            request.setUrl(config.getPreloadUrl());
            request.setParams(config.getPreloadParams());
            // RestGateway.execute throws when there is no network, on a non-200 status or on bad
            // JSON; the outer catch swallows it, so no event is reported for that attempt.
            String content = RestGateway.execute(request).getContent();
            ConversationSession response = (ConversationSession) request.parseResponse(content);
            String preloadVersion = "";
            int isPreloadSuccess;
            // isPreloadSuccess reflects only the manifest request, not the file downloads, which
            // startDownloads hands to TaskHelper.
            if (response != null && response.isSuccess()) {
                isPreloadSuccess = 1;
                if (response.hasPreload()) {
                    preloadVersion = response.getVersion();
                    Logger2.debug(logTag, "get preload success: " + response.toString());
                    this.prepareDownloads(policyId, response);
                } else {
                    Logger2.debug(logTag, "update policy");
                    UpdatePolicy.markUpdateTime(1, policyId);
                }
            } else {
                Logger2.debug(logTag, "get preload failed. " + (response != null ? response.toString() : "unknown error"));
                isPreloadSuccess = 0;
            }

            // preload_version stays empty unless the response had a preload, and url is passed
            // through ConsumptionItem.formatUrl before reporting.
            Map<String, String> map = (new RoomListEmptyItem()).put("is_preload_success", isPreloadSuccess != 0 ? "true" : "false").put("preload_version", preloadVersion).build();
            map.put("url", ConsumptionItem.formatUrl(url));
            LiveData.getInstance().reportEvent(UserInfo2.getContext(), "VE_Stub", "/Counter/Preload/0", map);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a map from cache key to item for entries that need fetching: items with an empty URL
     * or MD5 are skipped, and an item is queued when nothing is stored under its key or the stored
     * content's hash differs from its MD5. Two items whose URLs give the same key collapse to the
     * last one. With nothing queued, the policy time and preload version are written at once.
     */
    public final void prepareDownloads(int policyId, ConversationSession response) {
        // Any exception ends the scan silently; nothing is downloaded and no version is stored.
        try {
            Map<String, ResourceItem> urls = new HashMap();

            for (int i = 0; i < response.getItems().size(); ++i) {
                ResourceItem item = (ResourceItem) response.getItems().get(i);
                if (item != null && !TextUtils.isEmpty(item.getUrl()) && !TextUtils.isEmpty(item.getMd5())) {
                    String key = CpPartyProposalInBinding.toCacheKey(item.getUrl());
                    InputStream is = DimensionUtils.getInstance().get(key);
                    if (item.getUrl().endsWith(".zip")) {
                        // Zip items are compared with HashUtils.md5(is, true) and plain files with
                        // CpPartyProposalInBinding.md5, so the two kinds hash the stored stream
                        // through different calls; an empty key is never queued.
                        if (!TextUtils.isEmpty(key) && (is == null || !item.getMd5().equals(HashUtils.md5(is, true)))) {
                            urls.put(key, item);
                        } else {
                            Logger2.debug(logTag, "cache has file don't need download. " + item.getUrl());
                        }
                    } else if (!TextUtils.isEmpty(key) && (is == null || !item.getMd5().equals(CpPartyProposalInBinding.md5(is)))) {
                        urls.put(key, item);
                    } else {
                        Logger2.debug(logTag, "cache has file don't need download. " + item.getUrl());
                    }
                }
            }

            if (urls.size() > 0) {
                this.startDownloads(policyId, response, urls);
            } else {
                Logger2.debug(logTag, "update policy");
                UpdatePolicy.markUpdateTime(1, policyId);
                Logger2.debug(logTag, "update preload version. " + response.getVersion());
                EsPrefs.setPreloadVersion(response.getVersion());
                Logger2.debug(logTag, "don't need to download file");
            }
        } catch (Exception e) {
        }

    }

    /**
     * Submits one task that downloads every queued entry in turn; a null or empty map submits
     * nothing.
     */
    public final void startDownloads(final int policyId, final ConversationSession response, final Map<String, ResourceItem> urls) {
        if (urls != null && urls.size() != 0) {
            Logger2.debug(logTag, "doWork tid=" + Thread.currentThread().getId());
            TaskHelper.submitMultiple(new TaskHelper.Task2() {
                @Override
                public void execute() throws Exception {
                    PreloadManager.getLogTag();
                    new StringBuilder().append("start download tid=").append(Thread.currentThread().getId());
                    // Stays true only while each runDownload call returns true; a single false
                    // leaves the policy time and preload version unwritten after the loop.
                    boolean isAllUpdated = true;

                    String url;
                    ResourceItem item;
                    // Every entry is downloaded, even after an earlier one failed.
                    for (Iterator iterator = ((Map) urls).entrySet().iterator(); iterator.hasNext(); isAllUpdated = PreloadManager.runDownload(PreloadManager.this, url, item) && isAllUpdated) {
                        Map.Entry<String, ResourceItem> entry = (Map.Entry) iterator.next();
                        url = (String) entry.getKey();
                        item = (ResourceItem) entry.getValue();
                        Logger2.debug(PreloadManager.getLogTag(), "start url=" + item);
                    }

                    if (isAllUpdated) {
                        Logger2.debug(PreloadManager.getLogTag(), "update policy");
                        UpdatePolicy.markUpdateTime(1, policyId);
                        Logger2.debug(PreloadManager.getLogTag(), "update preload version. " + response.getVersion());
                        EsPrefs.setPreloadVersion(response.getVersion());
                    }

                }

                @Override
                public void callback(Exception exception) {
                }
            });
        }
    }

    /**
     * Preloads only when config is non-null, preloading is enabled for reason and a preload URL is
     * set, and then only when an UpdatePolicy built from 1, policyId and the config's interval for
     * that policy says an update is due. The manifest request runs on the caller's thread; only
     * the file downloads go through TaskHelper.
     */
    public void tryPreload(String reason, int policyId, RemoteConfig config) {
        if (config != null && config.isPreloadEnabled(reason) && !TextUtils.isEmpty(config.getPreloadUrl())) {
            UpdatePolicy policy = new UpdatePolicy(1, policyId, config.getUpdateInterval(policyId));
            if (policy.shouldUpdate()) {
                this.preload(policyId, config);
            } else {
                Logger2.debug(logTag, "disable preload for policy");
            }
        } else {
            Logger2.debug(logTag, "disable preload");
        }

    }

    /**
     * Saves the stream to a file, checks that file's MD5 against fileHash (an empty fileHash skips
     * the check), unpacks it, and stores each member listed in the archive's "hash" JSON file once
     * its own MD5 matches. Returns true only when the archive unpacked and every listed member was
     * present and matched; members not listed are not stored. Once the archive check passes, the
     * zip file is deleted before returning, and the unpacked folder too when unzipFile returned
     * one.
     */
    public final boolean unzip(InputStream is, String fileHash) {
        String zipFilePath = Router.saveToFile(is);
        boolean isFileOk = TextUtils.isEmpty(fileHash);
        if (!isFileOk) {
            String downloadFileHash = CpPartyProposalInBinding.fileMd5(zipFilePath);
            Logger2.debug(logTag, "zipFilePath=" + zipFilePath + " downloadFileHash=" + downloadFileHash);
            isFileOk = !TextUtils.isEmpty(downloadFileHash) && downloadFileHash.equals(fileHash);
        }

        Logger2.debug(logTag, "onDealZipUrl zipFilePath=" + zipFilePath + " isFileOk=" + isFileOk);
        if (!isFileOk) {
            return false;
        } else {
            boolean isSuccess = false;
            Pair<String, List<String>> fileList = Router.unzipFile(zipFilePath);
            if (fileList != null && fileList.second != null && !TextUtils.isEmpty((CharSequence) fileList.first)) {
                isSuccess = true;
                File hashFile = new File((String) fileList.first, "hash");
                if (hashFile.exists()) {
                    String hashInfo = HashUtils.readText(hashFile, true);
                    if (!TextUtils.isEmpty(hashInfo)) {
                        try {
                            Map<String, String> map = new HashMap();

                            for (int i = 0; i < ((List) fileList.second).size(); ++i) {
                                String path = (String) ((List) fileList.second).get(i);
                                // Relative name for matching: for example, folder "/x/out" and
                                // path "/x/out/js/a.js" give "js/a.js", which must equal a name in
                                // the hash file.
                                String key = path.replace((String) fileList.first + File.separator, "");
                                map.put(key, path);
                            }

                            // The hash file must hold a JSON array of objects with name, md5 and
                            // url; malformed text throws and the whole unzip fails.
                            JSONArray array = new JSONArray(hashInfo);

                            for (int i = 0; i < array.length(); ++i) {
                                JSONObject json = array.getJSONObject(i);
                                String name = json.optString("name");
                                String md5 = json.optString("md5");
                                String dataUrl = json.optString("url");
                                if (map.containsKey(name)) {
                                    String file = (String) map.get(name);
                                    String downloadFileHash = CpPartyProposalInBinding.fileMd5(file);
                                    if (!TextUtils.isEmpty(downloadFileHash) && downloadFileHash.equals(md5)) {
                                        // Stored under the key of the member's listed url, which
                                        // is how interceptUrl finds it; members stored before a
                                        // later failure stay stored.
                                        DimensionUtils.getInstance().put(CpPartyProposalInBinding.toCacheKey(dataUrl), new FileInputStream(new File(file)));
                                    } else {
                                        Logger2.debug(logTag, "unzip has is not equal. " + dataUrl + " fileHash=" + downloadFileHash + " md5=" + md5);
                                        isSuccess = false;
                                    }
                                } else {
                                    Logger2.debug(logTag, "unzip failed.  fileName=" + name);
                                    isSuccess = false;
                                }
                            }
                        } catch (Exception e) {
                            isSuccess = false;
                        }
                    } else {
                        Logger2.debug(logTag, "unzip failed.  hashFile is empty. hashFile=" + hashFile.getAbsolutePath());
                        isSuccess = false;
                    }
                } else {
                    Logger2.debug(logTag, "unzip failed.  hashFile doesn't exist. hashFile=" + hashFile.getAbsolutePath());
                    isSuccess = false;
                }

                Logger2.debug(logTag, "delete the zip folder. path=" + (String) fileList.first);
                // The unpacked folder is removed whether or not the members verified.
                Router.deleteFile(new File((String) fileList.first));
            }

            (new File(zipFilePath)).delete();
            return isSuccess;
        }
    }

    /**
     * Creates the single instance on first use, checking again inside the class lock so that two
     * racing threads do not both create one.
     */
    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }

        return instance;
    }
}
