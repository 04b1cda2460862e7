/**
 * Stand-in for ZoomPreviewPicture (com.previewlibrary), not served by any registry here: shows the images passed
 * under "imagePaths" in a ViewPager, starting at "position". A subclass may give its own layout through
 * setContentLayout(); the first ViewPager in that layout is used. Each page is a fragment whose ImageView is filled
 * by ZoomMediaLoader's IZoomMediaLoader.
 */
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.previewlibrary.enitity.ThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {

    private List<ThumbViewInfo> imgUrls;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setContentLayout() == 0) {
            ViewPager pager = new ViewPager(this);
            pager.setBackgroundColor(Color.BLACK);
            setContentView(pager);
        } else {
            setContentView(setContentLayout());
        }
        viewPager = findViewPager(findViewById(android.R.id.content));
        if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(View.generateViewId());
        }
        imgUrls = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        final boolean isSingleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(imgUrls.get(position).getUrl(), isSingleFling);
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        // No Dot or Number indicator is drawn in this stub, whatever type the builder set, unlike
        // the library, which shows one over the pager.
        viewPager.setCurrentItem(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0));
    }

    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findViewPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /** A layout holding a ViewPager; 0 shows a plain black ViewPager. */
    public int setContentLayout() {
        return 0;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** One preview page. */
    public static class PhotoFragment extends Fragment {

        private static final String KEY_URL = "url";

        static PhotoFragment newInstance(String url, boolean isSingleFling) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_URL, url);
            bundle.putBoolean(GPreviewBuilder.KEY_SINGLE_FLING, isSingleFling);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Each page here is a plain ImageView with no pinch zoom, unlike the library, whose
            // pages use a zoomable view that also animates in from the thumbnail bounds.
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String url = getArguments().getString(KEY_URL);
            ImageView imageView = (ImageView) view;
            if (getArguments().getBoolean(GPreviewBuilder.KEY_SINGLE_FLING)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
            // Both callbacks are empty in this stub, so no loading progress is shown or hidden,
            // unlike the library page, which shows progress until the image is ready.
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                }

                @Override
                public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                }
            };
            if (url != null && url.toLowerCase().endsWith(".gif")) {
                ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, url, imageView, target);
            } else {
                ZoomMediaLoader.getInstance().getLoader().displayImage(this, url, imageView, target);
            }
        }

        @Override
        public void onStop() {
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
            super.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ZoomMediaLoader.getInstance().getLoader().clearMemory(getActivity());
        }
    }
}
