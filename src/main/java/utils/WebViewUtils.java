/*
 * Configures WebViews and prepares content for them. sampleInitWebView sets the base settings;
 * initWebViewNoLink builds on it for an in-place HTML viewer whose clicked links go nowhere and
 * whose load events go to a WebViewLoadListener. enUrl and deUrl are inverse UTF-8 form encodings
 * for passing a URL as one query value, and getHtmlDataNoBorder wraps a body fragment into a full
 * page.
 */
package utils;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import listener.WebViewLoadListener;

/**
 * WebView配置与url编码
 */
public class WebViewUtils {

    public static void sampleInitWebView(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        // Images are off after this shared setup; initWebViewNoLink turns them back on after
        // calling it.
        settings.setLoadsImagesAutomatically(false);
    }

    /**
     * 编码后作为路由参数(h5?url=)传递
     */
    public static String enUrl(String url) {
        try {
            // Form encoding turns ':', '/', '?' and '&' into %XX escapes and spaces into '+', so
            // the whole URL survives as one parameter value that deUrl turns back.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public static String deUrl(String encoded) {
        try {
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return encoded;
        }
    }

    /**
     * 显示一段html, 页面里的链接不跳转, 加载过程回调给listener
     */
    public static void initWebViewNoLink(Context context, WebView webView, boolean canZoom, final WebViewLoadListener listener) {
        // Runs the shared setup first so the lines after it override its image setting.
        sampleInitWebView(webView.getSettings());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(canZoom);
        webView.getSettings().setBuiltInZoomControls(canZoom);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app handled the URL, and since nothing else
                // is done the click loads nothing.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Always reports true; load errors arrive separately through onReceivedError. The
                // listener must be non-null, since every callback calls it.
                listener.onLoadFinished(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onReceivedError(errorCode, description);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                listener.onProgressChanged(newProgress);
            }
        });
    }

    /**
     * 包上html头, 图片不超过屏幕宽度, 页面无边距
     */
    public static String getHtmlDataNoBorder(String bodyHtml) {
        // width=device-width plus img max-width:100% keeps images within the screen and
        // height:auto keeps their aspect; bodyHtml is inserted as given, with no escaping.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;}</style></head><body>"
                + bodyHtml + "</body></html>";
    }
}
