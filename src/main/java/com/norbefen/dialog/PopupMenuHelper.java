/*
 * Builds the goods-detail top menu as a PopupWindow whose three entries open home, search or
 * browsing history. showTopMenu only creates and wires the window; the caller must show and
 * position it. Each entry performs its navigation and then dismisses the popup. The home entry
 * switches tabs in place when the host is MainActivity and opens the main home route otherwise.
 */
package com.norbefen.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.constants.RouteConstant;
import com.norbefen.ui.main.MainActivity;

/**
 * 弹出窗口当做menu
 */
public class PopupMenuHelper {


    /**
     * Created at class load, so getInstance normally returns this object directly.
     */
    private static volatile PopupMenuHelper instance = new PopupMenuHelper();

    private PopupMenuHelper() {
    }

    public static PopupMenuHelper getInstance() {
        if (instance == null) {
            synchronized (PopupMenuHelper.class) {
                if (instance == null) {
                    instance = new PopupMenuHelper();
                }
            }
        }
        return instance;
    }

    public PopupWindow showTopMenu(BaseActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.goods_detail_top_menu, null);
        // The fourth argument makes the popup focusable, so it takes key and touch focus while it
        // is showing.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        // Only logs; returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(PopupMenuHelper::handleTouch);

        // A transparent drawable gives the window a background without drawing anything visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        contentView.findViewById(R.id.tv_back_to_home).setOnClickListener(v -> backToHome(activity, popupWindow, v));
        contentView.findViewById(R.id.tv_search).setOnClickListener(v -> openSearchPage(activity, popupWindow,  v));
        contentView.findViewById(R.id.tv_browser_history).setOnClickListener(v -> openTravelPage(activity, popupWindow, v));
        return popupWindow;
    }

    private static void openTravelPage(BaseActivity activity, PopupWindow popupWindow, View v) {
        // Navigation happens first and the popup is dismissed afterwards, the same order as the
        // other two entries.
        activity.openPage(RouteConstant.ROUTE_USER_TRAVEL_LIST);
        popupWindow.dismiss();
    }

    private static boolean handleTouch(View v, MotionEvent event) {
        Log.i("menutouch", "onTouch : ");
        // 这里如果返回true的话，touch事件将被拦截
        return false;
    }

    private static void openSearchPage(BaseActivity activity, PopupWindow popupWindow, View v) {
        activity.openPage(RouteConstant.ROUTE_SEARCH);
        popupWindow.dismiss();
    }

    private static void backToHome(BaseActivity activity, PopupWindow popupWindow, View v) {
        // In MainActivity, the home tab is selected by calling its check handler directly with
        // R.id.rb_home, so no new page is opened.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onCheckedChanged(((MainActivity) activity).getRgGroup(), R.id.rb_home);
        } else {
            // Any other host leaves through openPageFinish with the fixed home route.
            activity.openPageFinish(RouteConstant.ROUTE_MAIN_HOME);
        }
        popupWindow.dismiss();
    }
}
