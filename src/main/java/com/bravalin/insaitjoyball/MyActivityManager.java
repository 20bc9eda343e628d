/*
 * Holds weak references to the home activity and the foreground activity in one eagerly created
 * singleton. It names the task's root activity from the system task list, falling back to those
 * references. Either getter returns null once its activity has been collected or was never set.
 */
package com.bravalin.insaitjoyball;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.bravalin.insaitlib.MyApp;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Keeps the home screen and the activity in front, without keeping them alive.
 */
public class MyActivityManager {

    /**
     * Created when the class initialises, so every caller shares this one instance.
     */
    private static final MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> mCurrentActivity;
    private WeakReference<Activity> mHomeActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity != null ? mCurrentActivity.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public Activity getHomeActivity() {
        return mHomeActivity != null ? mHomeActivity.get() : null;
    }

    public void setHomeActivity(Activity activity) {
        mHomeActivity = new WeakReference<>(activity);
    }

    /**
     * Class name of the activity at the root of the app's task. Without task information the
     * home activity stands for the root, then the current one; "" when there is none.
     */
    public String getBaseActivityName() {
        ActivityManager manager = (ActivityManager) MyApp.Companion.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            // Only the first app task is read; if it has no base activity, the code falls through
            // to the references below.
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).getTaskInfo().baseActivity != null) {
                return tasks.get(0).getTaskInfo().baseActivity.getClassName();
            }
        }
        // With no tasks and a live home activity, its class name is returned even if another
        // activity is in front.
        Activity root = getHomeActivity() != null ? getHomeActivity() : getCurrentActivity();
        return root != null ? root.getClass().getName() : "";
    }
}
