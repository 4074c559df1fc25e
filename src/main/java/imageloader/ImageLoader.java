/*
 * Shared loader built on Glide. loadImage shows a default drawable while loading and on error. The
 * non-animated variant skips Glide's animation and sets only the placeholder. displayImage sets
 * neither drawable.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norbefen.R;

/**
 * 图片加载(Glide)
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image).into(imageView);
    }

    /**
     * When animate is true this delegates to the three-argument form; when false it uses
     * dontAnimate and sets no error drawable.
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean animate) {
        if (animate) {
            loadImage(context, imageView, url);
        } else {
            Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.ic_default_image).into(imageView);
        }
    }

    /**
     * No placeholder is set, so the view keeps whatever it showed until the image arrives.
     */
    public void displayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
