/*
 * A composite text field built on a RelativeLayout: it inflates a fixed layout holding a label, an
 * EditText, a bottom line and optional side panels for clearing text, showing or hiding a password
 * and a countdown button. The constructor only reads XML attributes into fields. onFinishInflate
 * then finds the child views, calls applyAttributes to push those fields onto the views, and calls
 * bindListeners to attach the text watcher and click handlers. The watcher and the setters share
 * the flags clearTextLength, useInputClear, passwordMode, useShowHide and timeButtonMode, which
 * decide which panels appear and how wide the EditText's left margin is. An integer inputType code
 * selects the Android input class, a default length limit and the checks validateInput applies.
 */
package widget.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.R;

import java.lang.reflect.Field;

import ui.DeepBaseSampleActivity;

import utils.StringUtils;
import utils.UIUtils;

import widget.view.TimeButton;

public class MultiEditText extends RelativeLayout {

    /**
     * Fallback values for attributes missing from the XML, resolved once in the static block
     * below.
     */
    private static final int defaultLabelColor;
    private static final int defaultHintColor;
    private static final int defaultCursorRes;
    private static final int defaultClearRes;
    private static final int defaultBottomLineColor;
    private static final int defaultBeforeColor;
    private static final int defaultAfterColor;

    static {
        defaultLabelColor = Color.parseColor("#585858");
        defaultHintColor = Color.parseColor("#ececec");
        defaultCursorRes = R.drawable.text_cursor;
        defaultClearRes = R.mipmap.delete_all;
        defaultBottomLineColor = Color.parseColor("#ebebeb");
        defaultBeforeColor = Color.parseColor("#e2177c");
        defaultAfterColor = Color.parseColor("#959595");
    }

    //Label相关属性
    private TextView labelView;
    private String labelText;
    private float labelTextSize;
    private int labelTextColor;
    private int labelGravity;

    //EditText相关属性
    private EditText inputEditText;
    private String inputText;
    private float inputTextSize;
    private int inputTextColor;
    private int inputTextGravity;
    private String hintText;
    private int hintColor;
    private int inputCursorRes;
    /**
     * Widget-specific type code, not an Android InputType value. setInputInputType maps it to
     * Android flags, and validateInput and setEditTextInputMoneyMaxValue read it back.
     */
    private int inputType;
    /**
     * When this is non-empty and the field is empty, validateInput shows this message instead of
     * running the type-specific checks.
     */
    private String emptyVerifyToast;
    private boolean passwordMode;
    /**
     * -1 means no character-length filter; any other value is appended as a CharLengthFilter.
     */
    private int charMaxLength;
    private boolean singleLine;
    /**
     * False appends a SpecifyCharFilter; true adds no filter.
     */
    private boolean hasSpecifyChar;

    //输入框点击面板
    private View clickPanelView;

    //是否显示底线
    private boolean showBottomLine;
    private int bottomLineColor;
    private float bottomLineHeight;
    private float bottomLineMarginTop;
    //下划线
    private View bottomLineView;

    //EditText底部与顶部的距离
    private float inputPaddingTop;

    //是否允许输入清除
    private boolean useInputClear;
    //文本长度大于该值时,显示清除文字按钮
    private int clearTextLength;
    //底部功能选项布局
    private LinearLayout functionAllLayout;

    //清除文字按钮
    private ImageView deleteAllView;
    //清除文字按钮背景
    private int clearAllDrawableRes;
    //清除文字布局，控制点击事件
    private LinearLayout clearInputLayout;

    //是否使用密码
    private boolean useShowHide;
    //密码显示隐藏布局,控制点击事件
    private LinearLayout showHideLayout;
    //控制显示隐藏
    private ImageView showHideIcon;

    /**
     * Toggle state for the show/hide handler. True means the next click switches to visible
     * password (code 3); false means it switches back to masked (code 2). It starts true, matching
     * the masked type that setPasswordMode sets.
     */
    private boolean showPassword = true;
    private RelativeLayout inputAllLayout;

    private OnTextChangeListener textChangeListener;

    /**
     * Length limit for the input. A value of 0 or less lets setInputInputType pick a per-type
     * default: 11 for phone codes, 20 for password codes, 4 for code 4.
     */
    private int inputLength;

    private LinearLayout timeButtonLayout;
    private TimeButton timeButton;

    /**
     * Read by setDynamicLeftMargin, by the watcher's beforeTextChanged and by the guard in
     * getTimeButton, so it must match whether the countdown panel is actually shown.
     */
    private boolean timeButtonMode;
    private String timeButtonBeforeText;
    private String timeButtonAfterText;
    private float timeButtonTextSize;
    private int timeButtonBeforeColor;
    private int timeButtonAfterColor;
    private int timeButtonTimeLength;

    public MultiEditText(Context context) {
        this(context, null);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores attribute values; the child views are looked up and configured later in
     * onFinishInflate. Every setter checks its view for null, so a call made before that point is
     * ignored.
     */
    public MultiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiEditText);
        labelText = typedArray.getString(R.styleable.MultiEditText_label_text);
        labelTextSize = typedArray.getDimension(R.styleable.MultiEditText_label_textSize, 15F);
        labelTextColor = typedArray.getColor(R.styleable.MultiEditText_label_textColor, defaultLabelColor);
        // Gravity codes follow setGravityFromCode: 0 left, 1 right, 2 center. The default of 2
        // centres both the label and the input.
        labelGravity = typedArray.getInt(R.styleable.MultiEditText_label_gravity, 2);

        inputTextGravity = typedArray.getInt(R.styleable.MultiEditText_input_text_gravity, 2);
        charMaxLength = typedArray.getInt(R.styleable.MultiEditText_input_char_max_length, -1);
        inputPaddingTop = typedArray.getDimension(R.styleable.MultiEditText_label_input_paddingTop, 20F);
        inputText = typedArray.getString(R.styleable.MultiEditText_input_text);
        inputTextSize = typedArray.getDimension(R.styleable.MultiEditText_input_text_textsize, 23F);
        inputTextColor = typedArray.getColor(R.styleable.MultiEditText_input_text_textcolor, Color.BLACK);
        hintText = typedArray.getString(R.styleable.MultiEditText_input_hint_text);
        emptyVerifyToast = typedArray.getString(R.styleable.MultiEditText_input_text_empty_verify_toast);
        hintColor = typedArray.getColor(R.styleable.MultiEditText_input_hintcolor, defaultHintColor);
        inputCursorRes = typedArray.getResourceId(R.styleable.MultiEditText_input_text_cursor, defaultCursorRes);

        useInputClear = typedArray.getBoolean(R.styleable.MultiEditText_use_input_clear, false);
        clearTextLength = typedArray.getInt(R.styleable.MultiEditText_input_clear_text_length, 0);
        clearAllDrawableRes = typedArray.getResourceId(R.styleable.MultiEditText_input_clear_allText_drawable, defaultClearRes);

        useShowHide = typedArray.getBoolean(R.styleable.MultiEditText_useShowHide, false);
        singleLine = typedArray.getBoolean(R.styleable.MultiEditText_input_single_line, true);
        hasSpecifyChar = typedArray.getBoolean(R.styleable.MultiEditText_input_has_specify, true);

        // Default code 1 is the phone type in both setInputInputType and validateInput.
        inputType = typedArray.getInt(R.styleable.MultiEditText_inputType, 1);
        passwordMode = typedArray.getBoolean(R.styleable.MultiEditText_isPasswordMode, false);
        showBottomLine = typedArray.getBoolean(R.styleable.MultiEditText_showBottomLine, true);
        bottomLineColor = typedArray.getColor(R.styleable.MultiEditText_bottomLineColor, defaultBottomLineColor);
        bottomLineHeight = typedArray.getDimension(R.styleable.MultiEditText_bottomLineHeight, 1F);
        bottomLineMarginTop = typedArray.getDimension(R.styleable.MultiEditText_bottomLineMarginTop, 0);

        inputLength = typedArray.getInt(R.styleable.MultiEditText_inputLength, 0);

        timeButtonMode = typedArray.getBoolean(R.styleable.MultiEditText_isTimeButtonMode, false);
        timeButtonBeforeText = typedArray.getString(R.styleable.MultiEditText_timebutton_before_text);
        timeButtonAfterText = typedArray.getString(R.styleable.MultiEditText_timebutton_after_text);
        timeButtonTimeLength = typedArray.getInt(R.styleable.MultiEditText_timebutton_time_length, 60);
        timeButtonBeforeColor = typedArray.getColor(R.styleable.MultiEditText_timebutton_before_color, defaultBeforeColor);
        timeButtonAfterColor = typedArray.getColor(R.styleable.MultiEditText_timebutton_after_color, defaultAfterColor);
        timeButtonTextSize = typedArray.getDimension(R.styleable.MultiEditText_timebutton_text_size, 14);

        typedArray.recycle();

        // Attaching to this adds the layout's children directly under the RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_multi_edittext, this);
    }

    /**
     * Acts only when the requested state differs from the current one: showing a view that is
     * already VISIBLE, or hiding one that is already GONE, does nothing. This lets the watcher
     * call it on every keystroke without restarting the animation. An INVISIBLE view counts as
     * neither, so it is animated in on show and set GONE on hide.
     */
    private void setViewVisibilityAnimated(View view, boolean show) {
        if ((!show || view.getVisibility() != View.VISIBLE)
                && (show || view.getVisibility() != View.GONE)) {
            if (show) {
                // Grows the view from zero to full size around its own centre (pivot 0.5, 0.5)
                // over 200 ms. Hiding is not animated.
                ScaleAnimation sa = new ScaleAnimation(0.f, 1.f, 0.f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(200);
                view.startAnimation(sa);
            }
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Codes other than 0, 1 and 2 leave the current gravity unchanged, unlike setLabelTextGravity,
     * which falls back to CENTER.
     */
    private void setGravityFromCode(TextView textView, int code) {
        switch (code) {
            case 0:
                textView.setGravity(Gravity.LEFT);
                break;
            case 1:
                textView.setGravity(Gravity.RIGHT);
                break;
            case 2:
                textView.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * 像素转dp
     */
    private float pxToDp(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // For example, 46 px at density 2 gives 46 / 2 + 0.5 = 23.5.
        return pxValue / scale + 0.5f;
    }

    /**
     * Passing false does nothing, so the panel keeps whatever visibility the layout gave it.
     * Showing it also recomputes the left margin with the side panels included.
     */
    private void showTimeButtonLayout(boolean show) {
        if (timeButtonLayout == null) return;
        if (show) {
            timeButtonLayout.setVisibility(VISIBLE);
            setDynamicLeftMargin(false);
        }
    }

    /**
     * Order matters here. setInputInputType and setPasswordMode can call setInputLength, which
     * replaces the whole filter array. That is why the appending filter setters run last.
     */
    private void applyAttributes() {
        //label
        setLabelText(labelText);
        setLabelTextSize(labelTextSize);
        setLabelTextColor(labelTextColor);
        // Uses setGravityFromCode rather than setLabelTextGravity, so an unknown code leaves the
        // layout's gravity in place.
        setGravityFromCode(labelView, labelGravity);

        //inputEditText
        setGravityFromCode(inputEditText, inputTextGravity);
        setInputText(inputText);
        setInputPaddingTop(inputPaddingTop);
        setInputTextSize(inputTextSize);
        setInputTextColor(inputTextColor);
        setInputHintText(hintText);
        setInputHintTextColor(hintColor);
        setInputClearRes(clearAllDrawableRes);
        setInputTextCursorDrawable(inputCursorRes);
        setUseInputClear(useInputClear);

        //bottomLineView
        setShowBottomLine(showBottomLine);
        setBottomLineColor(bottomLineColor);
        setBottomLineHeight(bottomLineHeight);

        setInputClearTextLength(clearTextLength);
        setBottomLineMarginTop(bottomLineMarginTop);
        // This length filter is replaced if the type code below calls setInputLength with a
        // positive value.
        setInputLength(inputLength);
        setInputInputType(inputType);

        showTimeButtonLayout(timeButtonMode);
        setTimeButtonBeforeText(timeButtonBeforeText);
        setTimeButtonBeforeTextColor(timeButtonBeforeColor);
        setTimeButtonAfterText(timeButtonAfterText);
        setTimeButtonAfterTextColor(timeButtonAfterColor);
        setTimeButtonTextSize(timeButtonTextSize);
        setTimeButtonTimeLength(timeButtonTimeLength);
        setInputSingleLine(singleLine);

        // Runs after setInputInputType, so enabling password mode overrides the XML type with
        // masked code 2 and its default length of 20.
        setPasswordMode(passwordMode);
        // Both calls append to the filters installed above rather than replacing them. If they ran
        // earlier, a later setInputLength would drop them.
        setEditTextCharInputLength(charMaxLength);
        setEditTextInputSpecifyChar(hasSpecifyChar);
    }

    private void bindListeners() {
        //监听输入,主要控制清除输入框布局的显示隐藏,接口监听输入内容,
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A change at position 0 that inserts nothing means a deletion starting at the
                // first character, such as the clear button emptying the field. In that case the
                // margin drops to 0, except in countdown mode, where the margin is left as it is.
                // Any other edit restores the margin for the enabled side panels.
                if (after == 0 && start == 0) {
                    if (timeButtonMode) {
                        return;
                    } else {
                        setDynamicLeftMargin(true);
                    }
                } else {
                    setDynamicLeftMargin(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //控制清除布局的显示隐藏
                if (s.toString().length() > clearTextLength) {
                    if (useInputClear) {
                        setViewVisibilityAnimated(clearInputLayout, true);
                    }
                    if (passwordMode && useShowHide) {
                        setViewVisibilityAnimated(showHideLayout, true);
                    }
                } else {
                    if (useInputClear) {
                        setViewVisibilityAnimated(clearInputLayout, false);
                    }
                    if (passwordMode && useShowHide) {
                        setViewVisibilityAnimated(showHideLayout, false);
                    }
                }
                //接口监听回调
                if (textChangeListener != null) {
                    // onTextChange always runs first. A listener that implements several of the
                    // sub-interfaces then receives every matching callback, each with the result
                    // of the corresponding StringUtils check on the same text.
                    String text = s.toString();
                    textChangeListener.onTextChange(text);
                    if (textChangeListener instanceof CaptchaListener) {
                        ((CaptchaListener) textChangeListener).isCaptcha(text, StringUtils.isAllNumber(text, 4));
                    }
                    if (textChangeListener instanceof PhoneNumberListener) {
                        ((PhoneNumberListener) textChangeListener).isPhoneNumber(text, StringUtils.isMobilePhoneNum(text));
                    }
                    if (textChangeListener instanceof PasswordListener) {
                        ((PasswordListener) textChangeListener).isPassword(text, StringUtils.isConformPswRegulation(text));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //清除文字
        clearInputLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides the panels and resets the left
                // margin.
                inputEditText.setText("");
            }
        });

        //显示隐藏密码
        showHideLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is selected while the text is shown in plain form: it takes the
                // pre-toggle value of showPassword, which is true exactly when this click switches
                // to visible.
                showHideIcon.setSelected(showPassword);
                // The filters and key listener are saved because setInputInputType replaces the
                // filter array via setInputLength, and setInputType installs a new key listener.
                // Restoring both afterwards keeps filters such as the char-length filter across
                // the toggle.
                InputFilter[] filters = inputEditText.getFilters();
                KeyListener listener = inputEditText.getKeyListener();
                if (showPassword) {
                    setInputInputType(3);
                } else {
                    setInputInputType(2);
                }

                inputEditText.setFilters(filters);
                inputEditText.setKeyListener(listener);
                // Puts the cursor back at the end of the text after the input type has been
                // swapped.
                inputEditText.setSelection(inputEditText.getText().toString().length());

                showPassword = !showPassword;
            }
        });
    }

    /**
     * The value is in pixels and is truncated to int. Zero keeps the margin from the layout.
     */
    private void setBottomLineMarginTop(float bottomLineMarginTopPx) {
        if (bottomLineView != null && bottomLineMarginTopPx != 0) {
            //控制底线距离上部Label的距离
            LayoutParams paramsLine = (LayoutParams) bottomLineView.getLayoutParams();
            paramsLine.topMargin = (int) bottomLineMarginTopPx;
            bottomLineView.setLayoutParams(paramsLine);
        }
    }

    /**
     * Only applies when the EditText is centred. It sets a left margin equal to the widths of the
     * enabled right-hand panels, or 0 when isBefore is true. With clear and show/hide both
     * enabled, the margin is 32 dp + 32 dp in pixels.
     */
    private void setDynamicLeftMargin(boolean isBefore) {//切换显示模式
        if (inputEditText.getGravity() != Gravity.CENTER) return;
        if (functionAllLayout != null) {
            LayoutParams editTextParams = (LayoutParams) inputEditText.getLayoutParams();
            int margin = 0;
            if (!isBefore) {
                //1.是否有清空文字布局
                if (useInputClear) {
                    margin += UIUtils.dip2px(32);
                }
                //2.是否有获取验证码布局
                if (timeButtonMode) {
                    // Adds 3 dp plus the timebutton width dimension, both in pixels. The compound
                    // assignment truncates the float sum to int: at density 2 with a width of 160
                    // px, 0 + 6.5 + 160 gives 166.
                    margin += dpToPx(3F) + getContext().getResources().getDimension(R.dimen.multiedittext_timebutton_width);
                    Log.e("MultiEditText", "margin:" + margin);
                }
                //3.是否有显示隐藏密码布局
                if (passwordMode && useShowHide) {
                    margin += UIUtils.dip2px(32);
                }
            }
            if (editTextParams.leftMargin != margin) {
                editTextParams.leftMargin = margin;
            }
            inputEditText.setLayoutParams(editTextParams);
        }
    }

    /**
     * 设置输入最大长度
     */
    private void setInputLength(int len) {
        // Installs a single LengthFilter in place of every existing filter. A len of 0 or less
        // leaves the filters untouched.
        if (inputEditText != null && len > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(len)};
            inputEditText.setFilters(filters);
        }
    }

    private void setInputSingleLine(boolean singleLine) {
        if (inputEditText != null) {
            inputEditText.setSingleLine(singleLine);
        }
    }

    private void setTimeButtonAfterText(String timeButtonAfterText) {
        if (timeButton != null) {
            if (!TextUtils.isEmpty(timeButtonAfterText)) {
                timeButton.setTextAfter(timeButtonAfterText);
            }
        }
    }

    private void setTimeButtonAfterTextColor(int timeButtonAfterColor) {
        if (timeButton != null) {
            timeButton.setTextAfterColor(timeButtonAfterColor);
        }
    }

    private void setTimeButtonBeforeText(String timeButtonBeforeText) {
        if (timeButton != null) {
            if (!TextUtils.isEmpty(timeButtonBeforeText)) {
                timeButton.setTextBefore(timeButtonBeforeText);
            }
        }
    }

    private void setTimeButtonBeforeTextColor(int timeButtonBeforeColor) {
        if (timeButton != null) {
            timeButton.setTextBeforeColor(timeButtonBeforeColor);
        }
    }

    /**
     * The size is in pixels; zero or negative values are ignored.
     */
    private void setTimeButtonTextSize(float timeButtonPxSize) {
        if (timeButton != null && timeButtonPxSize > 0) {
            timeButton.setTextSize(timeButtonPxSize);
        }
    }

    private void setTimeButtonTimeLength(int timeLength) {
        // Non-positive lengths are ignored, so the TimeButton keeps its own value.
        if (timeButton != null && timeLength > 0) {
            timeButton.setLength(timeLength);
        }
    }

    /**
     * dp转px
     */
    public float dpToPx(float dpVal) {
        return dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Only enabling has an effect on the view, switching to masked code 2. Disabling just clears
     * the flag, which hides the show/hide panel on the next text change, and leaves the current
     * input type in place.
     */
    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
        if (this.passwordMode) {
            setInputInputType(2);
        }
    }

    /**
     * 输入框内容是否全数字
     */
    public boolean isInputAllNumber() {
        if (inputEditText != null) {
            String numberString = inputEditText.getText().toString();
            // Passes the text's own length, so the whole string is checked. Empty text is passed
            // as length 0.
            return StringUtils.isAllNumber(numberString, numberString.length());
        }
        return false;
    }

    /**
     * Returns true if the text passes the checks for the current inputType code. Otherwise it
     * shows a dialog on the given activity and returns false. Codes not listed, such as 0, 14 and
     * 15, always pass.
     */
    public boolean validateInput(DeepBaseSampleActivity ctx) {
        // getInputText returns the text exactly as entered; nothing here trims it.
        String trimText = getInputText();
        String errorMessage;
        // The type checks run when there is text, or when no empty-message is configured. Only
        // empty text with a configured emptyVerifyToast takes the else branch.
        if (!TextUtils.isEmpty(trimText) || TextUtils.isEmpty(emptyVerifyToast)) {
            switch (inputType) {
                case 1:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = ctx.getString(R.string.phonenum_cannot_empty);
                    } else if (StringUtils.validateInputHasSpecialCharacter(trimText) || !StringUtils.isMobilePhoneNum(trimText)) {
                        errorMessage = ctx.getString(R.string.please_input_right_phonenum);
                    } else {
                        return true;
                    }
                    break;
                case 4:
                    // Empty text also reaches this check when no empty-message is configured, and
                    // it fails here.
                    if (!StringUtils.isAllNumber(trimText, 4)) {
                        errorMessage = ctx.getString(R.string.verifycode_error);
                    } else {
                        return true;
                    }
                    break;
                case 2:
                case 3:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = ctx.getString(R.string.password_empty);
                    } else if (trimText.length() > 20 || trimText.length() < 6 || StringUtils.validateInputHasSpecialCharacter(trimText)) {
                        errorMessage = ctx.getString(R.string.password_length_error);
                    } else {
                        return true;
                    }
                    break;
                case 5:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = ctx.getString(R.string.address_name_empty);
                    } else if (StringUtils.validateInputHasSpecialCharacter(trimText)) {
                        errorMessage = ctx.getString(R.string.address_name_has_other_char);
                    } else {
                        return true;
                    }
                    break;
                case 6:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = ctx.getString(R.string.address_ares_empty);
                    } else {
                        return true;
                    }
                    break;
                case 7:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = ctx.getString(R.string.address_detail_not_empty);
                    } else {
                        return true;
                    }
                    break;
                case 8:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = "公司名称不可为空!";
                    } else {
                        return true;
                    }
                    break;
                case 9:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = "纳税识别号不可为空";
                    } else {
                        return true;
                    }
                    break;
                case 10:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = "注册地址不可为空";
                    } else {
                        return true;
                    }
                    break;
                case 11:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = "注册电话不可空";
                    } else {
                        return true;
                    }
                    break;
                case 12:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = "开户行不可为空";
                    } else {
                        return true;
                    }
                    break;
                case 13:
                    if (TextUtils.isEmpty(trimText)) {
                        errorMessage = "银行帐号不可为空";
                    } else {
                        return true;
                    }
                    break;
                default:
                    return true;
            }
        } else {
            errorMessage = emptyVerifyToast;
        }
        // Reached only through a break or the empty-message branch, because every passing case has
        // already returned.
        ctx.showMessageDialog(errorMessage);
        return false;
    }

    public void releaseTimeButton() {
        if (timeButton != null) {
            timeButton.onDestroy();
        }
    }

    /**
     * Returns 0 until the EditText has been found; otherwise the count comes from
     * StringUtils.getChineseLength.
     */
    public int getInputCharLength() {
        return inputEditText != null ? StringUtils.getChineseLength(inputEditText.getText().toString()) : 0;
    }

    @NonNull
    public EditText getInputEditText() {
        return inputEditText;
    }

    @NonNull
    public String getInputText() {
        return getInputEditText().getText().toString();
    }

    public TextView getLableTextView() {
        return labelView;
    }

    /**
     * Throws unless timeButtonMode is set, so callers cannot obtain the countdown button when the
     * panel was not enabled.
     */
    public TimeButton getTimeButton() {
        if (!timeButtonMode) {
            throw new IllegalStateException("当前不是倒计时模式!");
        }
        return timeButton;
    }

    /**
     * Runs once the children exist. applyAttributes comes before bindListeners, so the initial
     * text set from XML does not fire the watcher, its panel animations or listener callbacks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        labelView = (TextView) findViewById(R.id.tv_label);

        inputEditText = (EditText) findViewById(R.id.et_input);

        bottomLineView = findViewById(R.id.view_bottom_line);

        clearInputLayout = (LinearLayout) findViewById(R.id.ll_clear_input);
        showHideLayout = (LinearLayout) findViewById(R.id.ll_show_hide);
        showHideIcon = (ImageView) findViewById(R.id.iv_show_hide);

        inputAllLayout = (RelativeLayout) findViewById(R.id.rl_input_all);

        deleteAllView = (ImageView) findViewById(R.id.iv_delete_all);
        functionAllLayout = (LinearLayout) findViewById(R.id.ll_function_all);

        timeButtonLayout = (LinearLayout) findViewById(R.id.ll_time_button);
        timeButton = (TimeButton) findViewById(R.id.tb_time);

        clickPanelView = findViewById(R.id.view_click_panel);

        applyAttributes();
        bindListeners();
    }

    /**
     * Ignored while the bottom line is hidden; a later setShowBottomLine(true) does not re-apply
     * the colour.
     */
    public void setBottomLineColor(int bottomLineColor) {
        if (bottomLineView != null && showBottomLine) {
            bottomLineView.setBackgroundColor(bottomLineColor);
        }
    }

    /**
     * Edits the existing layout params' height in pixels, truncated to int, then invalidates the
     * view. It is skipped while the line is hidden.
     */
    public void setBottomLineHeight(float valuePx) {
        if (bottomLineView != null && bottomLineView.getLayoutParams() != null && showBottomLine) {
            bottomLineView.getLayoutParams().height = (int) valuePx;
            bottomLineView.invalidate();
        }
    }

    public void setEditTextAllNumFilter(boolean needAllNumber) {
        if (inputEditText != null && needAllNumber) {
            // Accepts signed integer digits only: sign allowed, decimal point not. It also
            // replaces the current key listener.
            inputEditText.setKeyListener(DigitsKeyListener.getInstance(true, false));
            // Passing false does nothing and does not remove a digits filter added earlier.
            setInputFilter(new AllNumberFilter());
        }
    }

    public void setEditTextCharInputLength(int charMaxLength) {
        if (charMaxLength != -1) {
            // Appended after any existing filters; -1 adds nothing.
            setInputFilter(new CharLengthFilter(charMaxLength));
        }
    }

    /**
     * 设置输入最大值
     */
    public void setEditTextInputMaxValue(double maxValue) {
        setInputFilter(new MaxValueFilter(maxValue));
    }

    /**
     * 限制输入的金额最大值
     *
     * @param money 需设置的金额最大值
     */
    public void setEditTextInputMoneyMaxValue(double money) {
        // Requires type code 15, the decimal-number type; any other code throws before a filter is
        // added.
        if (inputType != 15) {
            throw new IllegalStateException("输入的类型错误,请检查控件的InputType类型是否正确");
        }
        setEditTextInputMaxValue(money);
    }

    public void setEditTextInputMoneyMaxValue(String amountString) {
        // A string that StringUtils.isDouble rejects is ignored and adds no filter.
        if (StringUtils.isDouble(amountString)) {
            setEditTextInputMoneyMaxValue(Double.parseDouble(amountString));
        }
    }

    public void setEditTextInputSpecifyChar(boolean hasSpecifyChar) {
        if (!hasSpecifyChar) {
            setInputFilter(new SpecifyCharFilter());
        }
    }

    public void setInputClearRes(int clearAllDrawableRes) {
        if (deleteAllView != null) {
            deleteAllView.setBackgroundResource(clearAllDrawableRes);
        }
    }

    public void setInputClearTextLength(int clearTextLength) {
        this.clearTextLength = clearTextLength;
    }

    /**
     * Appends the new filter after the existing ones. For example, [LengthFilter(11)] becomes
     * [LengthFilter(11), new]. Calling it twice with the same kind of filter adds both; a null
     * filter is ignored.
     */
    public void setInputFilter(InputFilter inputFilter) {
        if (inputEditText != null && inputFilter != null) {
            InputFilter[] filters = inputEditText.getFilters();
            InputFilter[] inputFilters;
            if (filters.length != 0) {
                inputFilters = new InputFilter[filters.length + 1];
                for (int i = 0; i < filters.length; i++) {
                    inputFilters[i] = filters[i];
                }
                inputFilters[filters.length] = inputFilter;
            } else {
                inputFilters = new InputFilter[]{inputFilter};
            }
            inputEditText.setFilters(inputFilters);
        }
    }

    public void setInputHintText(String hintText) {
        if (inputEditText != null) {
            inputEditText.setHint(hintText);
        }
    }

    public void setInputHintTextColor(int hintColor) {
        if (inputEditText != null) {
            inputEditText.setHintTextColor(hintColor);
        }
    }

    /**
     * Maps the type code to Android InputType flags and, for some codes, a default length limit.
     * setInputLength replaces every filter whenever it receives a positive length. Codes 14 and 15
     * pass 0, which leaves the current filters alone. Unknown codes map to TYPE_NULL.
     */
    public void setInputInputType(int inputType) {
        if (inputEditText != null) {
            int realInputType;
            switch (inputType) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                    realInputType = android.text.InputType.TYPE_CLASS_TEXT;
                    break;
                case 1:
                case 11:
                    realInputType = android.text.InputType.TYPE_CLASS_PHONE;
                    // With inputLength 0, a phone code gets a limit of 11 characters.
                    setInputLength(inputLength > 0 ? inputLength : 11);
                    break;
                case 2:
                    realInputType = android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    setInputLength(inputLength > 0 ? inputLength : 20);
                    break;
                case 3:
                    realInputType = android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    setInputLength(inputLength > 0 ? inputLength : 20);
                    break;
                case 4:
                    realInputType = android.text.InputType.TYPE_CLASS_NUMBER;
                    setInputLength(inputLength > 0 ? inputLength : 4);
                    break;
                case 15:
                    realInputType = android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    setInputLength(0);
                    break;
                case 14:
                    realInputType = android.text.InputType.TYPE_CLASS_NUMBER;
                    setInputLength(0);
                    break;
                default:
                    realInputType = android.text.InputType.TYPE_NULL;
                    break;
            }
            // The code is stored even when it is unknown, so validateInput then treats it as
            // always valid.
            this.inputType = inputType;
            inputEditText.setInputType(realInputType);
        }
    }

    public void setInputPaddingTop(float paddingTop) {
        if (inputAllLayout != null && inputAllLayout.getLayoutParams() != null) {
            //默认为pX
            LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputAllLayout.getLayoutParams();
            // The value is a pixel top margin, truncated to int. The cast requires the container's
            // params to be LinearLayout params.
            inputParams.topMargin = (int) paddingTop;
            inputAllLayout.setLayoutParams(inputParams);
        }
    }

    public void setInputText(String inputText) {
        // Null leaves the current text in place; an empty string clears it.
        if (inputEditText != null && inputText != null) {
            inputEditText.setText(inputText);
        }
    }

    public void setInputTextColor(int textColor) {
        if (inputEditText != null) {
            inputEditText.setTextColor(textColor);
        }
    }

    public void setInputTextCursorDrawable(int drawableRes) {
        if (inputEditText != null) {
            try {
                // Writes the drawable id into TextView's private cursor field by reflection. Any
                // exception is swallowed and the existing cursor stays.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(inputEditText, drawableRes);
            } catch (Exception ignore) {
            }
        }
    }

    public void setInputTextSize(float inputTextSizePx) {
        if (inputEditText != null) {
            // The pixel size is cast to int, divided by density, increased by 0.5 and passed to
            // setTextSize as sp. At density 3, 23 px becomes about 8.17.
            inputEditText.setTextSize(pxToDp((int) inputTextSizePx));
        }
    }

    public void setLabelText(String labelText) {
        if (labelView != null) {
            // A null or empty label hides the label view entirely.
            if (TextUtils.isEmpty(labelText)) {
                labelView.setVisibility(GONE);
            } else {
                labelView.setVisibility(VISIBLE);
                labelView.setText(labelText);
            }
        }
    }

    public void setLabelTextColor(int labelColor) {
        if (labelView != null) {
            labelView.setTextColor(labelColor);
        }
    }

    /**
     * 0 maps to left, 1 to right, and any other value to centre.
     */
    public void setLabelTextGravity(int gravity) {
        if (labelView != null) {
            int labelGravity = Gravity.CENTER;
            switch (gravity) {
                case 0:
                    labelGravity = Gravity.LEFT;
                    break;
                case 1:
                    labelGravity = Gravity.RIGHT;
                    break;
            }
            labelView.setGravity(labelGravity);
        }
    }

    public void setLabelTextSize(float labelSize) {
        if (labelView != null) {
            // Uses the same int cast and pxToDp conversion as setInputTextSize.
            labelView.setTextSize(pxToDp((int) labelSize));
        }
    }

    /**
     * Makes the overlay panel visible and the EditText non-focusable, so taps go to the listener
     * instead of opening the keyboard. There is no null check, so it must be called after
     * onFinishInflate.
     */
    public void setOnEditTextClickListener(OnClickListener listener) {
        clickPanelView.setVisibility(View.VISIBLE);
        inputEditText.setFocusable(false);
        clickPanelView.setOnClickListener(listener);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        // Only one listener is kept; a new one replaces the previous one. Its runtime type decides
        // which extra callbacks the watcher makes.
        textChangeListener = listener;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        // The stored flag also gates setBottomLineColor and setBottomLineHeight.
        this.showBottomLine = showBottomLine;
        if (this.bottomLineView != null) {
            this.bottomLineView.setVisibility(showBottomLine ? VISIBLE : GONE);
        }
    }

    public void setUseInputClear(boolean useInputClear) {
        // Only stores the flag; the clear panel updates on the next text change.
        this.useInputClear = useInputClear;
    }

    public void setUseShowHide(boolean useShowHide) {
        // Only stores the flag. The panel still requires passwordMode and updates on the next text
        // change.
        this.useShowHide = useShowHide;
    }

    //文本改变监听器
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    //验证码是否正确监听器
    public interface CaptchaListener extends OnTextChangeListener {

        void isCaptcha(String captcha, boolean isCaptcha);

        /**
         * An empty default, so an implementer only has to supply the validity callback.
         */
        default void onTextChange(String text) {
        }
    }

    //手机号是否正确监听器
    public interface PhoneNumberListener extends OnTextChangeListener {

        void isPhoneNumber(String phoneNumber, boolean isPhoneNumber);

        default void onTextChange(String text) {
        }
    }

    //密码是否合法监听器
    public interface PasswordListener extends OnTextChangeListener {
        void isPassword(String password, boolean isPsd);

        default void onTextChange(String text) {
        }
    }

    //文本改变监听器
    public interface TextChangeListener extends OnTextChangeListener {
        /**
         * Re-declares the parent method without a default, so implementers must supply it.
         */
        void onTextChange(String text);
    }

    //手机号改变监听器
    public interface OnPhoneChangeListener extends PhoneNumberListener {
    }

    //密码改变监听器
    public interface OnPasswordChangeListener extends PasswordListener {
    }

}
