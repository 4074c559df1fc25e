/*
 * Shows one image full-screen with zoom in a PhotoView, as a page of ShowBigImageActivity's pager.
 * The URL travels in the argument bundle, so a fragment that the system rebuilds through the
 * no-argument constructor still finds it in onCreateView. A tap on the photo is passed on to the
 * host only when that host is a ShowBigImageActivity.
 */
package com.norbefen.ui.other;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbefen.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图的fragment
 */
@SuppressLint("ValidFragment")
public class PictureFragment extends Fragment {

    /**
     * Set from the arguments in onCreateView, so it holds the right URL even after the fragment is
     * recreated.
     */
    private String imageUrl;

    public PictureFragment() {
    }

    @SuppressLint("ValidFragment")
    public PictureFragment(ShowBigImageActivity showBigImageActivity, String imageUrl) {
        this.imageUrl = imageUrl;
        Bundle arguments = new Bundle();
        // This key must match the one read back in onCreateView.
        arguments.putString("imageUrl", imageUrl);
        setArguments(arguments);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initPhotoView(View view) {
        PhotoView photoView = view.findViewById(R.id.scale_pic_item);
        // setTransitionName exists only from API 21, hence the runtime guard besides the
        // annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Naming the view after its URL lets it pair in a shared-element transition with a
            // view that has the same name.
            photoView.setTransitionName(imageUrl);
        }

        imageloader.ImageLoader.getInstance().loadImage(getActivity(), photoView, imageUrl, false);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                //如果是显示大图页面
                if (getActivity() instanceof ShowBigImageActivity)
                    ((ShowBigImageActivity) getActivity()).onPhotoTap(view);
            }

            public void onOutsidePhotoTap() {

            }


        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageUrl = getArguments().getString("imageUrl");
        // Inflated without a parent because the pager adds the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.scale_pic_item, null);
        initPhotoView(view);
        return view;
    }

}
