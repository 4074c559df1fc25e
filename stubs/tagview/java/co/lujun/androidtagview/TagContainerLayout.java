/*
 * Stand-in for AndroidTagView's TagContainerLayout (co.lujun.androidtagview.TagContainerLayout), which no registry
 * serves: a wrapping row of tags (a FlowLayout of TagViews). setTags replaces the tags; a click on a tag calls the
 * listener's onTagClick(position, text), a long click onTagLongClick(position, text); tags have no cross, so
 * onTagCrossClick is not called. A test clicks a tag with getChildAt(i).performClick().
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;

import org.apmem.tools.layouts.FlowLayout;

import java.util.List;

public class TagContainerLayout extends FlowLayout {
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    TagView.OnTagClickListener getOnTagClickListener() {
        return listener;
    }

    public void setTags(List<String> tags) {
        removeAllTags();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addView(new TagView(getContext(), this, tag));
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }
}
