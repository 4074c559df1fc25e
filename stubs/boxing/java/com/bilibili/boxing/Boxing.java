/*
 * Stand-in for Boxing's entry point (com.bilibili.boxing.Boxing), which no registry serves. A picker of device
 * media is not rebuilt: of(config).withIntent(context, BoxingActivity.class).start(activity, requestCode) opens
 * the stand-in BoxingActivity, which at once hands back one small JPEG that it wrote (see BoxingActivity).
 * getResult / getResultPaths read that answer from the result intent.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    public static final String EXTRA_MODE = "com.bilibili.boxing.Boxing.mode";
    public static final String EXTRA_MAX_COUNT = "com.bilibili.boxing.Boxing.max_count";
    public static final String EXTRA_CROP_DESTINATION = "com.bilibili.boxing.Boxing.crop_destination";
    /** The picked files' paths (ArrayList<String>) in the result intent. */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_MODE, config.getMode().name());
        intent.putExtra(EXTRA_MAX_COUNT, config.getMaxCount());
        if (config.getCropOption() != null) {
            intent.putExtra(EXTRA_CROP_DESTINATION, config.getCropOption().getDestination());
        }
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        ArrayList<String> paths = getResultPaths(data);
        if (paths == null) {
            return null;
        }
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) {
            // Ids here are list indexes ("0", "1", …), not the media store ids the real picker
            // gives.
            medias.add(new BaseMedia(String.valueOf(medias.size()), path));
        }
        return medias;
    }

    public static ArrayList<String> getResultPaths(Intent data) {
        return data != null ? data.getStringArrayListExtra(EXTRA_RESULT) : null;
    }
}
