/*
 * Stand-in for the photo viewer of com.wb.photoLib (a photo picker and viewer library; not served):
 * pages through the pictures of the "IMAGE_TAG" extra (addresses or local paths, ArrayList<String>),
 * starting at "PAGE_NO", with an "n/total" counter; a tap closes it. "PAGE_TYPE" is read by nothing.
 */
package com.wb.photoLib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LookPhotoActivity extends Activity {

    public static final String PAGE_NO = "PAGE_NO";
    public static final String IMAGE_TAG = "IMAGE_TAG";

    private List<String> images;
    private TextView counter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(IMAGE_TAG);
        images = new ArrayList<>();
        if (extra instanceof List) {
            for (Object o : (List<Object>) extra) {
                images.add(String.valueOf(o));
            }
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(0, 24, 0, 0);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(LookPhotoActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                Glide.with(LookPhotoActivity.this).load(images.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        int start = Math.max(0, Math.min(getIntent().getIntExtra(PAGE_NO, 0), images.size() - 1));
        pager.setCurrentItem(start, false);
        showCounter(start);
    }

    private void showCounter(int position) {
        counter.setText(images.isEmpty() ? "0/0" : (position + 1) + "/" + images.size());
    }
}
