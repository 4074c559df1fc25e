/*
 * Stand-in for SpringView's DefaultHeader (com.liaoinstan.springview.container), which no registry serves:
 * a row with a spinner and a line of text that follows the pull ("下拉刷新" / "松开刷新" / "正在刷新").
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultHeader implements SpringView.DragHander {
    private final Context context;
    private ProgressBar progress;
    private TextView title;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    /**
     * Builds the row in code and ignores the inflater and viewGroup arguments, whereas
     * SpringView's DefaultHeader inflates its own layout resource with them.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        root.addView(progress);
        title = new TextView(context);
        title.setText("下拉刷新");
        title.setPadding(pad / 2, 0, 0, 0);
        root.addView(title);
        return root;
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        title.setText(upORdown ? "下拉刷新" : "松开刷新");
    }

    @Override
    public void onStartAnim() {
        progress.setVisibility(View.VISIBLE);
        title.setText("正在刷新");
    }

    @Override
    public void onFinishAnim() {
        progress.setVisibility(View.GONE);
        title.setText("下拉刷新");
    }
}
