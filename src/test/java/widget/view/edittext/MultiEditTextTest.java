/*
 * Robolectric tests of MultiEditText. check sets an input type and text on one shared field, calls
 * validateInput, and returns either "" on success or the message of the dialog shown on failure.
 * The first test walks input types 0 to 8 with one failing and one passing text for most of them.
 * The second checks that the showBottomLine attribute hides the bottom line.
 */
package widget.view.edittext;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ui.DeepBaseSampleActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiEditTextTest {

    /**
     * The activity that the tests launch to hold the field and the dialogs that validation raises.
     */
    public static class Host extends DeepBaseSampleActivity {
    }

    private final Host host = Robolectric.buildActivity(Host.class).setup().get();
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh host and field, which
     * its check calls then reuse.
     */
    private final MultiEditText field = new MultiEditText(host);

    /** The message validateInput shows for that input type and text, "" when the text passes. */
    private String check(int inputType, String text) {
        field.setInputInputType(inputType);
        field.getInputEditText().setText(text);
        if (field.validateInput(host)) {
            return "";
        }
        // The dialog only shows after the main looper runs, and getLatestDialog returns the most
        // recent one, so each failing check reads its own message.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachInputTypeChecksItsOwnRule() {
        // The field is built in code rather than inflated, so onFinishInflate is called by hand
        // before any validation.
        field.onFinishInflate();
        assertEquals(host.getString(R.string.phonenum_cannot_empty), check(1, ""));
        // Both numbers have 11 digits and differ only in the second digit, so the phone rule
        // checks more than length.
        assertEquals(host.getString(R.string.please_input_right_phonenum), check(1, "12800138000"));
        assertEquals("", check(1, "13800138000"));

        assertEquals(host.getString(R.string.verifycode_error), check(4, "123"));
        assertEquals("", check(4, "1234"));

        assertEquals(host.getString(R.string.password_empty), check(2, ""));
        assertEquals(host.getString(R.string.password_length_error), check(2, "12345"));
        // Type 3 rejects the seven-character "abc@123" with the same length message that type 2
        // gives for five characters.
        assertEquals(host.getString(R.string.password_length_error), check(3, "abc@123"));
        assertEquals("", check(2, "abc123"));

        assertEquals(host.getString(R.string.address_name_has_other_char), check(5, "张三@"));
        assertEquals("", check(5, "张三"));
        assertEquals(host.getString(R.string.address_detail_not_empty), check(7, ""));
        // Type 8's message is compared as a literal, not a string resource.
        assertEquals("公司名称不可为空!", check(8, ""));
        // Type 0 accepts empty text.
        assertEquals("", check(0, ""));
    }

    @Test
    public void aLayoutCanHideTheBottomLine() {
        MultiEditText noLine = new MultiEditText(host, Robolectric.buildAttributeSet().addAttribute(R.attr.showBottomLine, "false").build());
        noLine.onFinishInflate();
        assertEquals(View.GONE, noLine.findViewById(R.id.view_bottom_line).getVisibility());
        field.onFinishInflate();
        assertEquals(View.VISIBLE, field.findViewById(R.id.view_bottom_line).getVisibility());
    }
}
