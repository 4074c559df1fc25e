/*
 * Stand-in for ParallaxViewPager (cn.yangbingqiang.android.parallaxviewpager.ParallaxViewPager), which no
 * registry serves: a plain ViewPager (no parallax effect); the app uses only setAdapter and getCurrentItem.
 */
package cn.yangbingqiang.android.parallaxviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ParallaxViewPager extends ViewPager {

    public ParallaxViewPager(Context context) {
        super(context);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
