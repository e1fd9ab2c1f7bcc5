/*
 * Feeds a ViewPager from a list of image URLs. instantiateItem creates an ImageView per page,
 * starts Picasso loading into it, adds it to the container and returns the view itself as the page
 * key. destroyItem removes that same view, so isViewFromObject is a plain identity check.
 */
package cricket.fantasy.team11.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per image URL, each loaded through Picasso.
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> data;

    public ImagePreviewAdapter(Activity activity, List<String> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new ImageView for each page, sized to fill the container; views are not reused between
        // pages.
        ImageView imageView = new ImageView(activity);
        Picasso.get().load(data.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
