/*
 * Drops every non-digit character from text being typed or pasted.
 */
package widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入数字
 */
public class AllNumberFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isDigit(source.charAt(i))) {
                digits.append(source.charAt(i));
            }
        }
        // Null keeps the inserted text unchanged when all of it is digits; otherwise only its
        // digits go in, e.g. "a1b2" becomes "12". Character.isDigit also accepts digits of other
        // scripts.
        return digits.length() == end - start ? null : digits;
    }
}
