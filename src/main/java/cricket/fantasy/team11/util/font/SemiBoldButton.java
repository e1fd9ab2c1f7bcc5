/*
 * Gives every button inflated from a layout the app's semi-bold typeface, loaded from the assets
 * folder when the button is constructed.
 */
package cricket.fantasy.team11.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button in the app's semi-bold font (assets/font/SemiBold.ttf).
 */
public class SemiBoldButton extends AppCompatButton {
    /**
     * Only the layout-inflation constructor exists, so the button can be declared in XML but
     * cannot be built from a Context alone.
     */
    public SemiBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "font/SemiBold.ttf"));
    }
}
