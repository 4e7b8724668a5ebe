/*
 * Shows one web page in the layout's WebView, taken from the url and title intent extras, with a
 * toolbar whose title follows the page. Companion.start builds the Intent with both extras.
 * initData then configures the WebView, sets cookies for that URL and only then loads it. Page
 * scripts reach the app through JsBridge, and a downloadImg message goes to downloadImage, which
 * asks for storage permission, decodes the base64 image on an io thread and saves it to the
 * gallery on the main thread. Back presses walk the WebView history before the activity closes.
 */
package com.app.maskparty.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.ActivityWebBinding;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.widget2.MediaSaver;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

public final class WebActivity extends BaseActivity<ActivityWebBinding> {
    public static final Companion Companion = new Companion();

    /**
     * The extra is read lazily on first use, after the activity has its intent. A missing url
     * extra makes requireNonNull throw NullPointerException at that point.
     */
    private final Lazy<String> url = LazyKt.lazy(() -> {
        String extra = getIntent().getStringExtra("url");
        Objects.requireNonNull(extra);
        return extra;
    });

    /**
     * The title extra is read the same lazy way and must also be non-null. It is the toolbar title
     * until the page reports its own.
     */
    private final Lazy<String> title = LazyKt.lazy(() -> {
        String extra = getIntent().getStringExtra("title");
        Objects.requireNonNull(extra);
        return extra;
    });

    public WebActivity() {
        super(R.layout.activity_web, "...");
    }

    private String getUrl() {
        return url.getValue();
    }

    private String getPageTitle() {
        return title.getValue();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        setupToolbar(getPageTitle());
        // An https page may not load http subresources.
        getBindingView().webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        getBindingView().webView.getSettings().setJavaScriptEnabled(true);
        getBindingView().webView.getSettings().setBuiltInZoomControls(false);
        // Page scripts see JsBridge as window.android, and only its @JavascriptInterface methods,
        // here postMessage, can be called.
        getBindingView().webView.addJavascriptInterface(new JsBridge(), "android");
        getBindingView().webView.setWebViewClient(new PageClient());
        getBindingView().webView.setWebChromeClient(new ChromeClient());
        // Cookies are scoped to the page URL and flushed before loadUrl, so client, version and
        // session_key are in place before the page is requested. The session key is whatever
        // UserPrefs holds when initData runs.
        CookieManager cookie = CookieManager.getInstance();
        cookie.setAcceptCookie(true);
        cookie.setCookie(getUrl(), "client=android");
        cookie.setCookie(getUrl(), "version=2.7.7");
        cookie.setCookie(
                getUrl(),
                "session_key=" + UserPrefs.Companion.getInstance().getSessionKey()
        );
        cookie.flush();
        getBindingView().webView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back first pops the WebView history. Only when there is no earlier page does the default
        // handling finish the activity.
        if (getBindingView().webView.canGoBack()) {
            getBindingView().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both overrides only delegate to WebViewClient, so navigation and resource loading keep the
     * default behavior.
     */
    public final class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(
                WebView view,
                WebResourceRequest request
        ) {
            return super.shouldInterceptRequest(view, request);
        }
    }

    public final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(
                WebView view,
                String url,
                String message,
                JsResult result
        ) {
            // The alert text is printed to standard output, with null printed as an empty string.
            // Returning the superclass result leaves the alert to the WebView's default handling.
            System.out.println(message == null ? "" : message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress bar is hidden once loading reaches 100. Lower values leave its
            // visibility unchanged.
            if (newProgress == 100) {
                getBindingView().progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null or empty page title keeps the current toolbar text, which starts as the title
            // extra.
            if (title == null || title.isEmpty()) {
                return;
            }
            setupToolbar(title);
        }
    }

    /**
     * A message such as {"data":{"action":"downloadImg","data":"<base64>"}} leads to downloadImage
     * being called with the inner data string.
     */
    public final class JsBridge {
        // Messages posted by page scripts; only the downloadImg action is handled.
        @JavascriptInterface
        public final void postMessage(String message) {
            // WebView calls JavaScript interface methods on a background thread, so the work is
            // posted to the UI thread before it touches the activity.
            runOnUiThread(() -> {
                if (message == null) {
                    return;
                }
                JSONObject json;
                // Malformed JSON is treated as an empty object, so it fails every check below and
                // nothing happens.
                try {
                    json = new JSONObject(message);
                } catch (Exception e) {
                    json = new JSONObject();
                }
                // A missing or non-object data field also becomes an empty object. optString then
                // returns an empty action, which never matches downloadImg.
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }
                if ("downloadImg".equals(data.optString("action"))) {
                    downloadImage(data.optString("data"));
                }
            });
        }
    }

    /**
     * A denied WRITE_EXTERNAL_STORAGE request is filtered out, so nothing is decoded or saved and
     * no error is raised. With permission granted, decoding and Glide's blocking submit().get()
     * run on Schedulers.io(). The resulting cache File is then handed to MediaSaver on the main
     * thread.
     */
    public final void downloadImage(String base64) {
        Observable<File> observable = new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> granted)
                .observeOn(Schedulers.io())
                .map(granted -> {
                    // A string that is not valid base64 makes decode throw
                    // IllegalArgumentException, which ends the stream with an error.
                    byte[] byteArray = Base64.decode(base64, Base64.DEFAULT);
                    return Glide.with(this).downloadOnly().load(byteArray).submit().get();
                })
                .observeOn(AndroidSchedulers.mainThread());
        // AutoDispose ties the subscription to ON_DESTROY, so a download still running when the
        // activity is destroyed is disposed instead of delivered.
        ObservableSubscribeProxy<File> proxy = observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe(file -> MediaSaver.instance.saveToGallery(this, file));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Both url and title must be non-null, because the lazy fields reject null when they are
         * first read.
         */
        public static void start(Context context, String url, String title) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }
}
