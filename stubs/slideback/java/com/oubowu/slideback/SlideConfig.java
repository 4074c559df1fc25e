/*
 * Stand-in for SlideBack's SlideConfig (com.oubowu.slideback.SlideConfig), which no registry serves, with its
 * Builder (rotateScreen, edgeOnly, lock, edgePercent, slideOutPercent, create). The settings shape a slide, and
 * swipe-back is not rebuilt, so they are taken and dropped.
 */
package com.oubowu.slideback;

public class SlideConfig {

    private SlideConfig() {
    }

    public static class Builder {

        public Builder rotateScreen(boolean rotateScreen) {
            return this;
        }

        public Builder edgeOnly(boolean edgeOnly) {
            return this;
        }

        public Builder lock(boolean lock) {
            return this;
        }

        public Builder edgePercent(float edgePercent) {
            return this;
        }

        public Builder slideOutPercent(float slideOutPercent) {
            return this;
        }

        public SlideConfig create() {
            return new SlideConfig();
        }
    }
}
