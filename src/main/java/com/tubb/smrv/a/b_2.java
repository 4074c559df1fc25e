package com.tubb.smrv.a;

import com.tubb.smrv.SwipeMenuLayout;

/**
 * Swipe state listener.
 *
 */
public interface b_2 {

    /**
     * @param menuView the menu view
     */
    void a(SwipeMenuLayout menuView);

    /**
     * @param menuView the menu view
     */
    void b(SwipeMenuLayout menuView);

    /**
     * @param menuView the menu view
     */
    void c(SwipeMenuLayout menuView);

    /**
     * @param menuView the menu view
     */
    void d(SwipeMenuLayout menuView);

}
