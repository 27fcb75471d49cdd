/*
 * Shows a swipeable pager of guide images and a start button that appears on the last page.
 * Tapping the button opens the main screen and closes this activity. initData and initListener use
 * the views found in initView, so initView must run first. The image array alone sets both the
 * page count and the last-page test.
 */
package com.meldalin.colorviewpage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;

/**
 * 引导页：安装或更新后第一次启动时显示，最后一页点“立即体验”进入主界面
 */
public class GuideActivity extends BaseActivity {

    /**
     * Array order is page order. Adding an entry adds a page and moves the button to the new last
     * page.
     */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    private ViewPager viewPager;
    private Button start;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        start = (Button) findViewById(R.id.guide_start);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough to match a view to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(GUIDE_IMAGES[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // With three images the button shows only at position 2 and hides again when the user
            // swipes back. Before the first page change, its look comes from the layout.
            @Override
            public void onPageSelected(int position) {
                // 只有最后一页显示按钮
                start.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.jumpToActivity(GuideActivity.this, MainActivity.class, null);
                // Finishing keeps the guide off the back stack, so pressing Back on the main
                // screen does not return here.
                finish();
            }
        });
    }
}
