/*
 * Connects one or more WebViews to the host activity: it installs the chrome and page clients, a
 * JavaScript bridge and a tagged user agent, and listens to activity lifecycle callbacks. Web
 * views are tracked in a stack whose last entry is the top one, and mainWebView follows the most
 * recently initialised or surviving view. Back presses walk page history first and then ask the
 * top page to close. File-chooser results are handed to the chrome client's pending callbacks. A
 * long press on an image opens a save dialog, which may request storage permission and then either
 * enqueues a DownloadManager request or decodes base64 data on a background thread.
 */
package com.talnero.easysdk.web.util;

import activitycompat.ChoiceModel;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.ConfigManager;

import com.talnero.easysdk.entry.SPEasySDK;
import com.talnero.easysdk.web.view.ActivityLifecycleListener;
import com.talnero.easysdk.web.view.SPBaseChromeClient;
import com.talnero.easysdk.web.view.SPBaseWebViewClient;
import com.talnero.easysdk.web.view.SPWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stats.RoomListEmptyItem;
import stats.LiveData;

import logging.Logger2;

import webutil.JsNativeMethodRegistry;
import webutil.NetworkUtils;

import bridge.NativeBridge;

/**
 * Most methods read shared state set by initWebView: activity, application, mainWebView and the
 * stack. The host activity must forward its onActivityResult and onRequestPermissionsResult calls
 * here for file choosing and image saving to finish.
 */
public class SPWebHelper implements Application.ActivityLifecycleCallbacks, ActivityLifecycleListener {
    /**
     * onActivityResult and onRequestPermissionsResult compare incoming request codes against these
     * two values.
     */
    public static final int RESULT_FILE_CHOOSER = 241;
    public static final int RESULT_SAVE_IMAGE = 242;
    public WebView mainWebView;
    public Activity activity;
    public Application application;
    /**
     * The last element is the top view; an empty stack makes getTopWebView fall back to
     * mainWebView.
     */
    public List<WebView> webViewStack = new ArrayList<>();
    /**
     * Taken from the first attached view seen. getParentGroup uses it as a fallback, so a freshly
     * created, unattached view still gets added to the same container.
     */
    public ViewGroup parentGroup;
    public SPBaseChromeClient chromeClient;
    public SPBaseWebViewClient webViewClient;
    public AlertDialog saveDialog;
    public NativeBridge jsBridge;

    public SPWebHelper(Application application, Activity activity, WebView webView) {
        initWebView(application, activity, webView);
    }

    /**
     * Leaves every field null; initWebView must run before lifecycle handling, image saving or
     * stack use have anything to act on.
     */
    public SPWebHelper() {
    }

    public void initWebView(Application application, Activity activity, WebView webView) {
        initWebView(application, activity, webView, new SPBaseChromeClient(this),
                new SPBaseWebViewClient(activity, webView));
    }

    /**
     * Each call overwrites activity, clients and mainWebView, so the most recently initialised
     * view becomes the main one. The single NativeBridge is created once and shared by every view.
     * webView is dereferenced unconditionally from the client setup onward, so it must be
     * non-null.
     */
    public void initWebView(final Application application, final Activity activity, WebView webView,
                            SPBaseChromeClient chromeClient, SPBaseWebViewClient webViewClient) {
        if (jsBridge == null) {
            jsBridge = new NativeBridge(this);
        }
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            parentGroup = (ViewGroup) webView.getParent();
        }

        // Only SPWebView instances get the long-press image listener and the SPBridge interface; a
        // plain WebView gets neither.
        if (webView instanceof SPWebView) {
            SPWebView spWebView = (SPWebView) webView;
            if (spWebView.getWebClickListener() == null) {
                spWebView.setWebClickListener(new SPWebView.WebClickListener() {
                    @Override
                    public void onImageLongClick() {
                        showSaveImageDialog();
                    }
                });
            }

            // Page scripts reach native code through window.SPBridge.invokeNative(message).
            webView.addJavascriptInterface(new JsBridge(), "SPBridge");
        }
        this.application = application;
        this.activity = activity;
        this.mainWebView = webView;
        this.chromeClient = chromeClient;
        this.webViewClient = webViewClient;
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // setWebContentsDebuggingEnabled is static, so this enables debugging for every WebView in
        // the process.
        if (!SPEasySDK.isProd()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The result has the form "<default agent>; SPEasySdk", with ";SPPreload" appended when
        // the policy allows it.
        String userAgentString = webView.getSettings().getUserAgentString() + "; SPEasySdk";
        if (ConfigManager.getInstance().isPolicyAllowed()) {
            userAgentString += ";SPPreload";
        }
        webView.getSettings().setUserAgentString(userAgentString);

        JsNativeMethodRegistry.init(activity);
        // Unregistering first keeps exactly one registration when initWebView runs repeatedly, for
        // example once per createWebView call.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        addWebView(webView);
    }


    /**
     * Returns true when the press was consumed. Page history in mainWebView is tried first. After
     * that, if more than one view is stacked, the top page is asked to run window.close(); this
     * method does not remove the view itself.
     */
    public boolean goBack() {
        // The event is logged on every call, whether or not the press ends up handled.
        reportBackPress();
        if (mainWebView != null && mainWebView.canGoBack()) {
            mainWebView.goBack();
            return true;
        }

        if (webViewStack.size() > 1 && getTopWebView() != null) {
            getTopWebView().loadUrl("javascript:window.close()");
            return true;
        }

        return false;
    }

    /**
     * The new view goes through the full initWebView path, so it becomes mainWebView, is attached
     * to the stored parent group and is pushed on the stack.
     */
    public WebView createWebView() {
        SPWebView spWebView = new SPWebView(getActivity());
        initWebView(application, activity, spWebView);
        return spWebView;
    }

    /**
     * Adds the web view to its parent group if it is not there yet and pushes it onto the stack.
     *
     * @param webView should not be null.
     */
    public void addWebView(WebView webView) {
        // When no group can be found, because the view is detached and no parentGroup was stored,
        // the view is neither attached nor pushed.
        ViewGroup webViewGroup = getParentGroup(webView);
        if (webViewGroup != null) {
            boolean isContain = false;
            for (int i = 0; i < webViewGroup.getChildCount(); i++) {
                if (webViewGroup.getChildAt(i) == webView) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                // Appending at the last index places the view above earlier children, so it covers
                // them.
                webViewGroup.addView(webView, webViewGroup.getChildCount());
            }

            pushToStack(webView);
        }
    }


    public void removeWebView(WebView webView) {
        ViewGroup webViewGroup = getParentGroup(webView);
        if (webViewGroup != null) {
            // Removing from the stack first also moves mainWebView to the new top view.
            removeFromStack(webView);
            webViewGroup.removeView(webView);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * stack operations.
     */
    public final WebView getTopWebView() {
        if (webViewStack.size() > 0) {
            return webViewStack.get(webViewStack.size() - 1);
        }

        return mainWebView;
    }

    public final void pushToStack(WebView w) {
        if (w != null && !webViewStack.contains(w)) {
            webViewStack.add(w);
        }
    }

    /**
     * Duplicates cannot occur because pushToStack skips views already present. When the last view
     * is removed, mainWebView keeps its previous reference.
     */
    public final void removeFromStack(WebView w) {
        if (w != null && webViewStack.contains(w)) {
            webViewStack.remove(w);
            if (webViewStack.size() > 0){
                mainWebView = webViewStack.get(webViewStack.size() - 1);
            }
        }
    }

    /**
     * Logs a back-press event with the current main page URL, or an empty string when there is no
     * main view. Nothing is logged without an activity.
     */
    public final void reportBackPress() {
        if (activity != null) {
            RoomListEmptyItem entity_info = new RoomListEmptyItem();
            Map<String, String> hashMap = entity_info.put("url", mainWebView != null ? mainWebView.getUrl() : "").build();
            LiveData.getInstance().onEvent(activity, "VE_Click", "/Counter/BackPress/0", hashMap);
        }
    }

    /**
     * The view's actual ViewGroup parent wins; otherwise the stored parentGroup is returned, which
     * may be null.
     */
    public final ViewGroup getParentGroup(WebView webView) {
        ViewGroup parentGroup = this.parentGroup;
        if (webView != null && webView.getParent() != null) {
            if (webView.getParent() instanceof ViewGroup) {
                parentGroup = (ViewGroup) webView.getParent();
            }
        }

        return parentGroup;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Lifecycle callbacks arrive for every activity in the application, so only the owning
        // activity is handled. Only mainWebView is resumed, not the other stacked views.
        if (this.activity == activity) {
            if (mainWebView != null) {
                mainWebView.resumeTimers();
                mainWebView.onResume();
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Releases the main view, drops any visible save dialog and unregisters, so this helper
        // receives no further lifecycle callbacks.
        if (this.activity == activity) {
            NetworkUtils.release(mainWebView);
            if (saveDialog != null && saveDialog.isShowing()) {
                saveDialog.dismiss();
                saveDialog = null;
            }

            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    /**
     * Exactly one pending file callback is answered, with the legacy single-Uri callback checked
     * before the Android 5 array callback. Each is cleared after use.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RESULT_FILE_CHOOSER) {
            Logger2.log("SPWebHelper", "onActivityResult openFileChooser resultCode=" + resultCode);
            // Cancellation, missing data or a missing client still deliver null to the pending
            // callback. WebView will not open another chooser until the earlier callback has
            // received a value.
            if (resultCode != Activity.RESULT_OK || intent == null || chromeClient == null) {
                Logger2.log("SPWebHelper", "onActivityResult openFileChooser data invalid intent=" + intent + " chromeClient=" + chromeClient);
                if (chromeClient != null) {
                    if (chromeClient.mFileUploadMessage != null) {
                        chromeClient.mFileUploadMessage.onReceiveValue(null);
                        chromeClient.mFileUploadMessage = null;
                    } else if (chromeClient.mFileUploadMessageForAndroid5 != null) {
                        chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(null);
                        chromeClient.mFileUploadMessageForAndroid5 = null;
                    }
                }
                return;
            }
            if (chromeClient.mFileUploadMessage != null) {
                chromeClient.mFileUploadMessage.onReceiveValue(intent.getData());
                chromeClient.mFileUploadMessage = null;
            } else if (chromeClient.mFileUploadMessageForAndroid5 != null) {
                // A single selection arrives as the data string and yields a one-element array. A
                // multi-selection arrives as ClipData and yields one Uri per item. With neither,
                // null is delivered, which the page sees as a cancel.
                Uri[] uris = null;
                try {
                    if (intent.getDataString() != null) {
                        uris = new Uri[]{Uri.parse(intent.getDataString())};
                    } else if (intent.getClipData() != null) {
                        int numSelectedFiles = intent.getClipData().getItemCount();
                        uris = new Uri[numSelectedFiles];
                        for (int i = 0; i < numSelectedFiles; i++) {
                            uris[i] = intent.getClipData().getItemAt(i).getUri();
                        }
                    }
                } catch (Exception e) {

                }
                chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(uris);
                chromeClient.mFileUploadMessageForAndroid5 = null;
            }
        }
    }

    @Override
    public void onH5Performance(String performance) {
        if (webViewClient != null) {
            webViewClient.onH5Performance(performance);
        }
    }

    /**
     * Returns true only when a download was enqueued right away. Without storage permission it
     * requests it and returns false, and the save then continues in onRequestPermissionsResult.
     */
    public boolean saveImage() {
        if (mainWebView == null || activity == null) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            try {
                ChoiceModel.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        RESULT_SAVE_IMAGE);
            } catch (ActivityNotFoundException e) {
            }
            return false;
        }

        return downloadHitImage();
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == RESULT_SAVE_IMAGE) {
            // Uses the shorter of the two arrays so that mismatched lengths cannot index out of
            // range, and matches by permission name rather than position.
            for (int i = 0, len = Math.min(permissions.length, grantResults.length); i < len; i++) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    downloadHitImage();
                    return;
                }
            }
        }
    }

    /**
     * Runs on a new thread, and any failure is dropped silently. For input such as
     * "data:image/png;base64,AAAA", the split gives the content type "data:image/png;base64" and
     * the payload "AAAA". Input without a comma is decoded whole with an empty type, which selects
     * JPEG.
     */
    public final void saveBase64Image(final String base64String) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File directory = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                FileOutputStream fos = null;
                try {
                    String contentType = "";
                    String temp = base64String;
                    String[] temps = temp.split(",");
                    if (temps.length > 1) {
                        temp = temps[1];
                        contentType = temps[0];
                    }

                    Bitmap.CompressFormat compressFormat = compressFormatOf(contentType);
                    // Produces, for example, "SP_<yyyyMMddHHmmss>.png" for PNG content and ".jpg"
                    // for everything else.
                    String imageFilename = "SP_" + getTimestamp() +
                            (compressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
                    byte[] bytes = Base64.decode(temp, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    // Bytes that do not decode to an image end the thread before any file is
                    // created.
                    if (bitmap == null) {
                        return;
                    }
                    File outputFile = new File(directory, imageFilename);
                    fos = new FileOutputStream(outputFile);
                    //write the bytes in file
                    bitmap.compress(compressFormat, 100, fos);
                    fos.flush();
                    bitmap.recycle();
                } catch (Exception e) {
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Second resolution, formatted with the default locale and time zone.
     */
    public final String getTimestamp() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sf.format(new Date());
    }

    /**
     * Reads the last hit-test result of mainWebView, which is the element the user long-pressed.
     * Only image hits are saved. The base64 branch starts a background save but still returns
     * false.
     */
    public final boolean downloadHitImage() {
        try {
            WebView.HitTestResult result = mainWebView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                String url = result.getExtra();
                if (URLUtil.isValidUrl(url)) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // For a path such as "/img/cat?x=1", getFileNameFromUrl gives "cat", which
                    // becomes "cat.png" and then "SP_cat.png". For "/img/dog.jpg" the result is
                    // "SP_dog.jpg". A path ending in "/" gives an empty name, which becomes
                    // "SP_<timestamp>.png".
                    String filename = getFileNameFromUrl(url);
                    if (TextUtils.isEmpty(filename)) {
                        filename = getTimestamp() + ".png";
                    } else {
                        if (!JsNativeMethodRegistry.hasImageExtension(filename)) {
                            filename = filename + ".png";
                        }
                    }

                    filename = "SP_" + filename;

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The download is saved into the shared Pictures directory and shows a
                    // notification when it completes.
                    DownloadManager downloadManager =
                            (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);

                    return true;
                } else {
                    // not a URL, treat the hit extra as base64 image data
                    saveBase64Image(url);
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Decodes before splitting, so percent-encoded "?", "&" and "/" also act as delimiters. The
     * query is cut at the first "?", then at the first "&", and whatever follows the last "/" is
     * returned.
     */
    public final String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }

        if (url.contains("&")) {
            url = url.substring(0, url.indexOf("&"));
        }

        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Any dialog already showing is dismissed, so only one is visible at a time. Save calls
     * saveImage, which reads the hit-test result at click time rather than at long-press time.
     */
    public final void showSaveImageDialog() {
        if (activity == null) {
            return;
        }
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
        saveDialog = new AlertDialog.Builder(activity)
                .setMessage("Save Current Image")
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveImage();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDialog.dismiss();
                    }
                }).create();
        saveDialog.show();
    }

    /**
     * Picks PNG when the type contains "png" in any letter case; all other types, including null
     * or empty ones, fall back to JPEG. For example, "data:image/webp;base64" maps to JPEG.
     */
    public final Bitmap.CompressFormat compressFormatOf(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.trim().toLowerCase().contains("png")) {
                return Bitmap.CompressFormat.PNG;
            }
        }

        return Bitmap.CompressFormat.JPEG;
    }
    /**
     * Exposed to pages as SPBridge. Methods annotated with JavascriptInterface run on a WebView
     * background thread, not the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public String invokeNative(String message) {
            // Any Throwable, or a missing bridge, reaches JavaScript as an empty string rather
            // than an exception.
            try {
                if (jsBridge != null) {
                    return jsBridge.invoke(message);
                }
            } catch (Throwable e) {
            }

            return "";
        }
    }
}
