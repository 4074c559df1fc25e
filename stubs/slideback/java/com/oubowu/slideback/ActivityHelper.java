/*
 * Stand-in for SlideBack's ActivityHelper (com.oubowu.slideback.ActivityHelper), which no registry serves:
 * registered as the application's ActivityLifecycleCallbacks, it keeps the stack of live activities, from
 * which upstream takes the activity shown behind a slide. The stand-in slides nothing, so nothing reads it.
 */
package com.oubowu.slideback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class ActivityHelper implements Application.ActivityLifecycleCallbacks {
    private final Stack<Activity> activityStack = new Stack<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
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
        activityStack.remove(activity);
    }
}
