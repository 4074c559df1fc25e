/*
 * Builds the test screen, presses its retrofit button and waits until tv_info shows the login
 * result, whose text starts with the LoginResultModel string form.
 */
package com.norbefen.ui.other;

import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestActivityTest extends ShopTest {

    @Test
    public void theTestScreenLogsInItsAccount() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.bt_retrofit).performClick();
        TextView info = (TextView) activity.findViewById(R.id.tv_info);
        await(() -> info.getText().toString().startsWith("LoginResultModel{data=com.norbefen"));
    }
}
