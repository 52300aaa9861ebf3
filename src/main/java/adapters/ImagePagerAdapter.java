/*
 * Backs a ViewPager with a prebuilt list of views. The page count is the list size, each page's
 * key object is the view itself, and pages are attached to and detached from the container as the
 * pager asks.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the ImageViews that DetailsActivity builds, one page per view, in list order.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    public final ArrayList imageViews;

    public ImagePagerAdapter(ArrayList imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison is enough because instantiateItem returns the very view it adds as
        // the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = (View) imageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
