/*
 * Turns app or web URLs into router URLs under the bnx scheme and starts the activity that the
 * Routers library resolves for them. It can optionally attach extras and close the caller. Each
 * overload funnels into the five-argument navigate, which returns whether a route was found.
 */
package com.norbefen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;
import com.orhanobut.logger.Logger;
import com.norbefen.R;

import utils.NetUtils;

public class PageNavigator {
  public boolean navigate(Activity activity, String url) {
    return navigate(activity, url, null, null, false);
  }

  public boolean navigate(Activity activity, String url, Bundle data) {
    return navigate(activity, url, null, data, false);
  }

  public boolean navigate(Activity activity, String url, Object parameter) {
    // NetUtils turns the parameter object into a GET query string, which is appended to the URL
    // before routing.
    return navigate(activity, url + NetUtils.getInstance().getGetRequestParamsByJson(parameter));
  }

  public boolean navigate(Context activity, String url, String fragment, Bundle data, boolean finish) {
    if (TextUtils.isEmpty(fragment)) {
      fragment = "";
    }
    final String staticPageRoot = activity.getString(R.string.static_page_root).replace("?#/", "");
    // 如果url里面没有包含:// 就要加上bnx://
    if (!url.contains("://")) {
      url = "bnx://" + url;
    }

    // 如果url是以”静态页面根路径“开始的 去除它,换为bnx://
    if (url.startsWith(staticPageRoot)) {
      url = url.replace(staticPageRoot, "bnx://");
    }

    // 去除url里面的'#/'
    if (url.contains("#/")) {
      url = url.replace("#/", "");
    }

    // 使用activity的routers组件路由,并返回一个意图
    Intent intent = Routers.resolve(activity, url + fragment);
    Logger.e("跳转路由地址：" + url + fragment);
    // Routers.resolve yields null when no route matches. In that case nothing starts and false is
    // returned.
    boolean isResolveSuccess = intent != null;
    if (isResolveSuccess) {
      if (data != null) {
        intent.putExtras(data);
      }
      activity.startActivity(intent);
      // finish is honoured only when the context is an Activity.
      if (finish && activity instanceof Activity) {
        ((Activity) activity).finish();
      }
    } else if (url.startsWith("bnx")) {
    }
    return isResolveSuccess;
  }

  public boolean navigateAndFinish(Activity activity, String url) {
    return navigate(activity, url, null, null, true);
  }
}
