package com.tubb.smrv.a;

import com.tubb.smrv.SwipeMenuLayout;

/**
 * Swipe progress listener.
 *
 */
public interface a_2 {

    /**
     * @param menuView    the menu view
     * @param openPercent the open percent
     */
    void a(SwipeMenuLayout menuView, float openPercent);

    /**
     * @param menuView     the menu view
     * @param closePercent the close percent
     */
    void b(SwipeMenuLayout menuView, float closePercent);

}
