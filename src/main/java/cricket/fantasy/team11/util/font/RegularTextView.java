/*
 * Gives every text view inflated from a layout the app's regular typeface, loaded from the assets
 * folder when the view is constructed.
 */
package cricket.fantasy.team11.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's regular font (assets/font/Regular.ttf).
 */
public class RegularTextView extends AppCompatTextView {
    /**
     * Only the layout-inflation constructor exists, so the view can be declared in XML but cannot
     * be built from a Context alone.
     */
    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Regular.ttf"));
    }
}
