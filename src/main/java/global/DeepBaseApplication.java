/*
 * On creation, stores the application instance, a handler on the main looper and the main thread's
 * id in static fields. It registers UpdateManager's activity tracker, and only then calls the
 * subclass hook, so initApplication can already use these statics and the tracker. Before onCreate
 * runs, the getters return null or zero.
 */
package global;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import manager.UpdateManager;

/**
 * 基础库的Application: 保存全局上下文与主线程信息, 由子类在initApplication中完成初始化
 */
public abstract class DeepBaseApplication extends Application {

    public static DeepBaseApplication sMyDeepApplication;
    private static Handler mainHandler;
    private static long mainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        sMyDeepApplication = this;
        mainHandler = new Handler(Looper.getMainLooper());
        mainThreadId = Looper.getMainLooper().getThread().getId();
        registerActivityLifecycleCallbacks(UpdateManager.TRACKER);
        initApplication();
    }

    protected abstract void initApplication();

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }
}
