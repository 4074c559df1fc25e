/*
 * Drives the push receiver and chat broadcast with a faked process importance. In the foreground a
 * received notification starts CustomPushDialogActivity, whose right button opens MainActivity
 * with a "topage" extra; opened in the background, the push's url is kept under PUSH_URL and the
 * next MainActivity start uses and clears it. A new-message broadcast shows a toast once setup has
 * run.
 */
package com.norbefen.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.ui.dialog.CustomPushDialogActivity;
import com.norbefen.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushAndChatTest extends ShopTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The extra JSON's url carries a route in the "main/" form; the dialog shows the alert text.
     */
    private Intent push(String action) {
        return new Intent(action)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"main/2131296862\"}")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "上新")
                .putExtra(JPushInterface.EXTRA_ALERT, "新品到店");
    }

    private void runInForeground(boolean foreground) {
        // The ActivityManager shadow then lists only this package, so any check of running
        // processes sees the chosen importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aPushInTheForegroundOpensTheDialogAndItsPage() throws Exception {
        runInForeground(true);
        new MyJpushReceiver().onReceive(context, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        // The dialog is started from the application context, so its intent is read from the
        // application's shadow.
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomPushDialogActivity.class.getName(), dialog.getComponent().getClassName());

        CustomPushDialogActivity activity = Robolectric.buildActivity(CustomPushDialogActivity.class, dialog).setup().get();
        assertEquals("新品到店", ((android.widget.TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("关闭", ((android.widget.TextView) activity.findViewById(R.id.tv_left_button)).getText().toString());
        assertEquals("查看", ((android.widget.TextView) activity.findViewById(R.id.tv_right_button)).getText().toString());
        activity.findViewById(R.id.tv_right_button).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(R.id.rb_classify), page.getStringExtra("topage"));
    }

    @Test
    public void aPushOpenedInTheBackgroundIsKeptForTheNextStart() throws Exception {
        runInForeground(false);
        new MyJpushReceiver().onReceive(context, push(JPushInterface.ACTION_NOTIFICATION_OPENED));
        assertEquals("main/2131296862", UserInfoUtils.getString(UserInfoUtils.PUSH_URL, ""));
        // Clears intents left by the receiver, so the next read returns the one MainActivity
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(String.valueOf(R.id.rb_classify), shadowOf(main).getNextStartedActivity().getStringExtra("topage"));
        // The key is empty after the start, so the kept push opens its page only once.
        assertEquals("", UserInfoUtils.getString(UserInfoUtils.PUSH_URL, ""));
    }

    @Test
    public void aChatReplyIsAnnouncedOnceTheChatIsOnline() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling first lets queued setup run; sendBroadcastSync reaches only receivers already
        // registered.
        shadowOf(Looper.getMainLooper()).idle();
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(new Intent("new_msg_received_action"));
        assertEquals(main.getString(R.string.meiqia_new_message), ShadowToast.getTextOfLatestToast());
    }
}
