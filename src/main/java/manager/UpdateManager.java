/*
 * Once TRACKER is registered with the application, tracks every activity in a static list between
 * its created and destroyed callbacks. closeAll finishes all tracked activities except those whose
 * class name equals the given name.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面, 强制更新时全部关闭
 */
public class UpdateManager {

    /**
     * The list is not synchronized; entries are added and removed from activity lifecycle
     * callbacks, which run on the main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    /**
     * 关闭记录的界面, 类名为keep的除外
     */
    public static void closeAll(String keep) {
        // Iterates a snapshot so that changes to the list during the loop cannot disturb
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // keep is compared with the full class name; a null keep matches nothing, so every
            // activity is finished.
            if (!activity.getClass().getName().equals(keep)) {
                activity.finish();
            }
        }
    }
}
