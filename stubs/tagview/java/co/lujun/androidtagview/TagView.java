/*
 * Stand-in for AndroidTagView's TagView (co.lujun.androidtagview.TagView), which no registry serves: one tag of a
 * TagContainerLayout, here a padded TextView that reports clicks to the container's listener with its position.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Reports a tap or long press to the container's listener with the tag's child index and text; it
 * draws no cross, so onTagCrossClick never fires, unlike the library's cross-enabled tags.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    TagView(Context context, final TagContainerLayout container, final String text) {
        super(context);
        setText(text);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnTagClickListener listener = container.getOnTagClickListener();
                if (listener != null) {
                    listener.onTagClick(container.indexOfChild(TagView.this), text);
                }
            }
        });
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OnTagClickListener listener = container.getOnTagClickListener();
                if (listener != null) {
                    listener.onTagLongClick(container.indexOfChild(TagView.this), text);
                }
                return true;
            }
        });
    }
}
