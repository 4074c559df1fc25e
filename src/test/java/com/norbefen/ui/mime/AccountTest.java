package com.norbefen.ui.mime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.widget.PageNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import widget.view.edittext.MultiEditText;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account screens' tests: open a route as the app does, type, tap, read the server.
 */
public abstract class AccountTest extends ShopTest {

    /**
     * An empty screen to start routes from, so the started intent can be read off its shadow.
     */
    public static class Host extends Activity {
    }

    /** The EventInterface types posted while the test runs. */
    protected final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventInterface event) {
        // Keeps the types in posting order, duplicates included.
        events.add(event.type);
    }

    @Before
    public void watchEvents() {
        // Registered before each test and unregistered after it, so no instance keeps receiving
        // later tests' events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopWatching() {
        EventBus.getDefault().unregister(this);
    }

    protected static void login(String user, String password) {
        BaseApplication.sMyApplication.updateUserData(ApiClient.getInstance().getApiService()
                .login(new LoginPostModel(user, password)).blockingFirst().data);
    }

    /** Opens a route from a plain screen, as openPage does, and builds the screen it resolves to. */
    protected static <T extends Activity> T open(String route, Class<T> expected) {
        return open(route, null, expected);
    }

    protected static <T extends Activity> T open(String route, Bundle extras, Class<T> expected) {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        new PageNavigator().navigate(host, route, extras);
        return started(host, expected);
    }

    /** Builds the screen that the given one started last, which must be of the expected class. */
    protected static <T extends Activity> T started(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the route started no activity or one of another class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(MultiEditText field, String text) {
        // The text goes into the inner EditText. Idling runs the work its watchers posted.
        field.getInputEditText().setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last (showMessageDialog). */
    protected static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** POSTs a form to the backend and answers its JSON text. */
    protected static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8086/" + path).openConnection();
        // Output makes the connection a POST. The form is sent as given, so callers must encode
        // it.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, which fails the test.
        return new String(read(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    protected static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at the end of the stream, where read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The SMS code the server issued to that phone (its admin act). */
    protected static String smsCode(String phone) throws Exception {
        // Expects the answer shaped as {"data":{"code":…}}. The phone is put into the form
        // unencoded.
        return JSON.parseObject(post("admin/captcha", "phone=" + phone)).getJSONObject("data").getString("code");
    }
}
