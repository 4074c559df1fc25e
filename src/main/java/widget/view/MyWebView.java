/*
 * A JsBridge WebView that forwards each scroll offset change to one optional listener after the
 * base handling. The nested client adds nothing of its own and only binds a BridgeWebViewClient to
 * this view type.
 */
package widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * 支持JsBridge的WebView, 可监听滚动
 */
public class MyWebView extends BridgeWebView {

    public interface OnCustomScroolChangeListener {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private OnCustomScroolChangeListener scrollChangeListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomScroolChangeListener(OnCustomScroolChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first so its own scroll handling is done before the listener sees
        // the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onSChanged(l, t, oldl, oldt);
        }
    }

    public static class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(MyWebView webView) {
            super(webView);
        }
    }
}
