package com.norbefen.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.widget.PageNavigator;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the order and after-sale tests: the user test logged in, routes opened as the app opens them,
 * the dialogs and pickers tapped, and the backend's admin acts.
 */
public abstract class OrderTest extends ShopTest {

    /**
     * Set again before every test by login().
     */
    protected ApiService api;

    @Before
    public void login() {
        api = ApiClient.getInstance().getApiService();
        // Blocking login, so each test starts signed in. A failed login throws here and fails the
        // test before its body runs.
        BaseApplication.sMyApplication.updateUserData(api.login(new LoginPostModel("test", "123456")).blockingFirst().data);
    }

    /** Opens the route from the given screen and starts the screen it leads to. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from, String route) throws Exception {
        // navigate only asks for the screen; started() builds and runs it.
        new PageNavigator().navigate(from, route);
        return started(from);
    }

    /** Starts the screen that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T started(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // built once. If nothing was started it returns null, and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent, so the cast to T is unchecked. A wrong T fails with
        // ClassCastException at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work the new screen queued while setting up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A plain host to open the first route from. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void tap(View view) {
        view.performClick();
        // Idles so the click's posted work has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the left (negative) or right button of the dialog shown last. */
    protected static void answer(boolean left) {
        // Throws ClassCastException if the last dialog is not a support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(left ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE));
    }

    /** The message of the dialog shown last. */
    protected static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks item i of the list in the sheet or picker shown last. */
    protected static void pick(String listTag, int i) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(listTag);
        // Position and id are both i, and no row view is passed.
        list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist as views. */
    protected static RecyclerView laidOut(View easyRecyclerView) {
        RecyclerView list = ((EasyRecyclerView) easyRecyclerView).getRecyclerView();
        // Exact 1080 by 5000 px, so every row within the first 5000 px gets a view and a holder.
        // Rows below that still have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The list's data items (headers and footers not counted). */
    @SuppressWarnings("unchecked")
    protected static <T> RecyclerArrayAdapter<T> items(View easyRecyclerView) {
        // Unchecked: T must match the list's item type, or the caller fails on reading an item.
        return (RecyclerArrayAdapter<T>) ((EasyRecyclerView) easyRecyclerView).getAdapter();
    }

    /** The texts of the visible views, one a line. */
    protected static String text(View view) {
        // Hidden views and their children count as empty, so text that is not shown never matches
        // a contains() check.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Empty texts add no line. For example, a group holding text views "a" and "b" gives
        // "a\nb\n", in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** One of the backend's admin acts (admin/order/ship, admin/refund/handle, ...) with its form fields. */
    protected static void admin(String act, String form) throws Exception {
        // The backend must be listening on this local port, or openConnection's request fails with
        // an IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8086/admin/" + act).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The form is written and the stream closed before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter reads the whole body as one token. An empty body makes next()
            // throw NoSuchElementException.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // A reply without the quoted Success fails with the act and the body. A non-2xx status
            // has already thrown from getInputStream.
            if (!body.contains("\"Success\"")) {
                throw new AssertionError(act + " answered " + body);
            }
        }
    }
}
