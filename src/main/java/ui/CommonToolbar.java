/*
 * Builds an app bar from an inflated layout that holds a Toolbar with left, center and right
 * LinearLayout slots, a status-bar placeholder view and a bottom divider, and fills those slots
 * through chainable setters. Text setters go through createTextView and icon setters through
 * createIcon. Both hand the new view to setContainerView, which empties the slot first, so a
 * setter-filled slot holds one child at a time and a later setter replaces an earlier one. Every
 * field is looked up once in initViews, which the constructor runs right after inflation.
 * setStatusBarColor and setCustomStatuView add the status-bar height to the Toolbar only while the
 * placeholder is still GONE, so repeated calls do not keep growing it.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tools.R;

import utils.ScreenUtils;
import utils.UIUtils;
import widget.view.WordImageView;

/**
 * 项目中的Toolbar，提供了方便的配置工具
 */
public class CommonToolbar extends AppBarLayout {

    private Toolbar toolbar;
    private View statusBarView;//沉浸式状态栏专用view
    private View toolbarLayout;//toolbar和沉浸式状态栏外层容器
    private View bottomLine;//toolbar下面的分割线
    private RelativeLayout toolbarContainer;//toolbar和沉浸式状态栏外层容器
    private LinearLayout leftContainer, rightContainer;//左右容器,用来存放自定义View或图标
    private LinearLayout centerContainer;//中间Title容器
    private TextView centerTextView;//中间标题
    /**
     * Set by setLeftTitle; becomes null when that call gets a null title.
     */
    private TextView leftTextView;//左侧Title
    /**
     * Set by setRightTitle and read by setRightTextSize; null until a non-null right title is
     * added.
     */
    private TextView rightTextView;//右侧Title


    /**
     * Delegates with null attributes, so programmatic creation takes the same inflate-then-lookup
     * path as XML creation.
     */
    public CommonToolbar(Context context) {
        this(context, null);
    }


    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views to this AppBarLayout, which
        // is what lets initViews find them by id.
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this);
        initViews();
    }


    /**
     * 给父容器添加文字
     *
     * @param containerView container
     * @param text          文字
     * @param padding       padding
     * @param textSize      大小
     * @param textColor     颜色
     * @return 该文字
     */
    @NonNull
    private TextView addTextView(@NonNull ViewGroup containerView, String text, int padding, float textSize, int textColor) {
        // A null text leaves the container and its current child untouched and returns null, so
        // callers that store the result end up holding null.
        if (text != null) {
            TextView textView = createTextView(text, padding, textSize, textColor);
            setContainerView(containerView, textView);
            return textView;
        }
        return null;
    }


    @NonNull
    private TextView createTextView(String text, int padding, float textSize, int textColor) {
        TextView textView = new TextView(getContext());
        // Width wraps the text and height fills the slot, so CENTER_VERTICAL centres the text
        // within the bar's height.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The single-float overload of setTextSize takes scaled pixels (sp), so the 17 and 14
        // passed by the title setters are sp values.
        textView.setTextSize(textSize);
        textView.setSingleLine();
        // A color of 0 means "no color given", so fully transparent is never applied. For example,
        // setLeftTitle("Back") passes 0 and gets opaque black text.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
        // Padding arrives in dp, is converted by UIUtils.dip2px, and is applied only left and
        // right. Side titles pass 15 and the center title passes 0.
        textView.setPadding(UIUtils.dip2px(padding), 0, UIUtils.dip2px(padding), 0);
        return textView;
    }


    /**
     * 添加一个图片View
     *
     * @param containerView contenner
     * @param iconResId     图片
     * @param padding       padding
     */
    private void addIcon(@NonNull ViewGroup containerView, @DrawableRes int iconResId, int padding) {
        ImageView imageView = createIcon(iconResId, padding);
        setContainerView(containerView, imageView);
    }


    private void setContainerView(@NonNull ViewGroup containerView, View view) {
        // Clearing first is what gives each slot a single child. For example, setLeftIcon followed
        // by setLeftTitle leaves only the text in the left slot.
        containerView.removeAllViews();
        containerView.addView(view);
    }


    @NonNull
    private ImageView createIcon(int iconResId, int padding) {
        ImageView imageView = new WordImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        // The margins are set on the same params object already attached to the view, so they
        // still take effect at the next layout pass.
        layoutParams.leftMargin = UIUtils.dip2px(padding);
        layoutParams.rightMargin = UIUtils.dip2px(padding);
        // The icon is set as the background, not the image source, so with wrap_content the view's
        // size comes from the drawable.
        imageView.setBackgroundResource(iconResId);
        return imageView;
    }


    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title keeps the Toolbar from drawing its own title, so only what is placed in
        // the center slot is shown.
        toolbar.setTitle("");
        // These lookups search inside the Toolbar, so the ids must sit under it in the layout.
        // Each cast fails if the layout gives a different view type.
        leftContainer = (LinearLayout) toolbar.findViewById(R.id.tl_container_left);
        rightContainer = (LinearLayout) toolbar.findViewById(R.id.tl_container_right);
        centerContainer = (LinearLayout) toolbar.findViewById(R.id.tl_container_center);

        statusBarView = toolbar.findViewById(R.id.view_statusbar);
        toolbarLayout = toolbar.findViewById(R.id.fl_toolbar_all);
        bottomLine = toolbar.findViewById(R.id.view_toolbar_bottom_line);
        toolbarContainer = (RelativeLayout) toolbar.findViewById(R.id.rl_toolbar_container);
    }


    @NonNull
    public CommonToolbar setRightTextSize(float size) {
        // Only affects text created by setRightTitle; before that the call does nothing and still
        // returns this for chaining.
        if (rightTextView != null) {
            rightTextView.setTextSize(size);
        }
        return this;
    }

    /**
     * 设置toolbar底部分割线
     *
     * @param lineHeight 分割线高度
     * @param lineColor  分割线颜色
     * @return this
     */
    public CommonToolbar setBottomLine(int lineHeight, int lineColor) {
        if (bottomLine != null) {
            // The divider is forced visible on every call, whatever state the layout gave it.
            bottomLine.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = bottomLine.getLayoutParams();
            // lineHeight is in dp and is converted before being written into the divider's params.
            layoutParams.height = UIUtils.dip2px(lineHeight);
            bottomLine.setLayoutParams(layoutParams);
            bottomLine.setBackgroundColor(lineColor);
        }
        return this;
    }


    public CommonToolbar setLeftClickListener(OnClickListener leftClickListener) {
        // A null listener is ignored, so this method cannot clear a listener that was already set.
        // The listener is on the whole left slot, not on its child.
        if (leftClickListener != null && leftContainer != null) {
            leftContainer.setOnClickListener(leftClickListener);
        }
        return this;
    }


    /**
     * 添加一个View
     *
     * @param customView the custom view
     * @return this
     */
    @NonNull
    public CommonToolbar setCenterView(@NonNull View customView) {
        // Clears the Toolbar's own title again so the custom view is the only center content.
        toolbar.setTitle("");
        setContainerView(centerContainer, customView);
        return this;
    }


    /**
     * 添加标题
     *
     * @param title the title
     * @return this
     */
    @NonNull
    public CommonToolbar setCenterTitle(@NonNull String title) {
        // Passes 0, which createTextView turns into black text.
        setCenterTitle(title, 0);
        return this;
    }


    /**
     * 设置中间标题
     *
     * @param title     标题
     * @param textColor 颜色
     */
    public CommonToolbar setCenterTitle(@NonNull String title, int textColor) {
        toolbar.setTitle("");
        // The center title uses 17 sp with no horizontal padding and replaces any earlier center
        // view or title.
        centerTextView = addTextView(centerContainer, title, 0, 17, textColor);
        return this;
    }


    /**
     * 设置左侧图标
     *
     * @param icon the icon
     * @return this
     */
    @NonNull
    public CommonToolbar setLeftIcon(int icon) {
        // Adds a 15 dp margin on each side of the icon and replaces anything already in the left
        // slot.
        addIcon(leftContainer, icon, 15);
        return this;
    }


    /**
     * 设置右侧点击监听
     *
     * @param rightClickListener the listener
     * @return this
     */
    public CommonToolbar setRightClickListener(OnClickListener rightClickListener) {
        if (rightClickListener != null && rightContainer != null) {
            rightContainer.setOnClickListener(rightClickListener);
        }
        return this;
    }

    /**
     * 设置左侧布局
     *
     * @param view 要设置的布局
     * @return this
     */
    @NonNull
    public CommonToolbar setLeftView(@NonNull View view) {
        // Replaces the left slot's content with the caller's view, with no padding or sizing
        // applied.
        setContainerView(leftContainer, view);
        return this;
    }


    /**
     * 添加左侧文字
     *
     * @param title the title
     * @return this
     */
    @NonNull
    public CommonToolbar setLeftTitle(String title) {
        setLeftTitle(title, 0);
        return this;
    }

    /**
     * 添加左侧文字
     *
     * @param title     文本
     * @param textColor 颜色
     */
    public CommonToolbar setLeftTitle(String title, int textColor) {
        // Side titles use 14 sp text with 15 dp horizontal padding.
        leftTextView = addTextView(leftContainer, title, 15, 14, textColor);
        return this;
    }

    /**
     * 添加右侧图片
     *
     * @param icon the icon
     * @return this
     */
    @NonNull
    public CommonToolbar setRightIcon(int icon) {
        // Same sizing as the left icon; replaces whatever the right slot held.
        addIcon(rightContainer, icon, 15);
        return this;
    }


    /**
     * 添加右侧文字
     *
     * @param title the title
     * @return this
     */
    @NonNull
    public CommonToolbar setRightTitle(String title) {
        setRightTitle(title, 0);
        return this;
    }


    /**
     * 设置右侧文字
     *
     * @param title     文本
     * @param textColor 颜色
     */
    public CommonToolbar setRightTitle(String title, int textColor) {
        // Stores the view so setRightTextSize can resize it later; a null title leaves the slot as
        // it was and stores null.
        rightTextView = addTextView(rightContainer, title, 15, 14, textColor);
        return this;
    }


    /**
     * 允许沉浸式时，设置状态栏颜色，api19以下无效
     *
     * @param color the color
     */
    public void setStatusBarColor(int color) {
        // Below API 19 this method does nothing at all, not even recolor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height is added only while the placeholder is GONE; showing it at the end of
            // this block ensures later calls skip straight to recoloring. For example, a Toolbar
            // of height H becomes H plus the status-bar height once.
            if (statusBarView != null && statusBarView.getVisibility() == GONE) {
                ViewGroup.LayoutParams toolbarParams = toolbar.getLayoutParams();
                toolbarParams.height += ScreenUtils.getStatusHeight(getContext());
                toolbar.setLayoutParams(toolbarParams);

                ViewGroup.LayoutParams statusParams = statusBarView.getLayoutParams();
                statusParams.height = ScreenUtils.getStatusHeight(getContext());
                statusBarView.setLayoutParams(statusParams);
                statusBarView.setVisibility(VISIBLE);
            }
            // The color is applied whether the placeholder was just shown or was already visible.
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(color);
            }
        }
    }


    /**
     * Returns the live slot, so callers adding views here directly bypass the single-child
     * replacement done by the setters.
     */
    public LinearLayout getCenterContainer() {
        return centerContainer;
    }

    /**
     * 获得标题TextView
     *
     * @return title TextView
     */
    public TextView getCenterTextView() {
        // Null until setCenterTitle has been given a non-null title.
        return centerTextView;
    }


    public LinearLayout getLeftContainer() {
        return leftContainer;
    }


    public LinearLayout getRightContainer() {
        return rightContainer;
    }


    @NonNull
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * 设置自定义状态栏
     *
     * @param statusStyle 默认是0
     */
    public void setCustomStatuView(int statusStyle) {
        // Only style 0 expands the Toolbar here; any other value leaves the bar unchanged.
        if (statusStyle == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (statusBarView != null && statusBarView.getVisibility() == GONE) {
                    Logger.d("状态栏的设置参数:" + statusStyle);
                    ViewGroup.LayoutParams toolbarParams = toolbar.getLayoutParams();
                    toolbarParams.height += ScreenUtils.getStatusHeight(getContext());
                    toolbar.setLayoutParams(toolbarParams);

                    ViewGroup.LayoutParams statusParams = statusBarView.getLayoutParams();
                    statusParams.height = ScreenUtils.getStatusHeight(getContext());
                    statusBarView.setLayoutParams(statusParams);
                    statusBarView.setVisibility(VISIBLE);
                }
            }
        }
    }

}
