/*
 * Stand-in for SlideBack's SlideConfig (com.oubowu.slideback.SlideConfig, obfuscated com.oubowu.slideback.d),
 * which no registry serves, with its builder d.a_2 (SlideConfig.Builder): c(boolean) = rotateScreen,
 * a(boolean) = edgeOnly, b(boolean) = lock, a(float) = edgePercent, b(float) = slideOutPercent, a() = create().
 * The settings shape a slide, and swipe-back is not rebuilt, so they are taken and dropped.
 */
package com.oubowu.slideback;

public class d {

    private d() {
    }

    public static class a_2 {

        /** rotateScreen */
        public a_2 c(boolean rotateScreen) {
            return this;
        }

        /** edgeOnly */
        public a_2 a(boolean edgeOnly) {
            return this;
        }

        /** lock */
        public a_2 b(boolean lock) {
            return this;
        }

        /** edgePercent */
        public a_2 a(float edgePercent) {
            return this;
        }

        /** slideOutPercent */
        public a_2 b(float slideOutPercent) {
            return this;
        }

        /** create */
        public d a() {
            return new d();
        }
    }
}
