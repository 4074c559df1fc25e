/*
 * Stand-in for Boxing's BoxingConfig (com.bilibili.boxing.model.config.BoxingConfig), which no registry serves:
 * what to pick (one image or several), with a camera entry, a crop step and a most count. The stand-in picker
 * reads the mode, the count and the crop destination (see BoxingActivity).
 */
package com.bilibili.boxing.model.config;

public class BoxingConfig {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    private final Mode mode;
    private boolean needCamera;
    private BoxingCropOption cropOption;
    private int maxCount = 1;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig needCamera() {
        needCamera = true;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig withMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
