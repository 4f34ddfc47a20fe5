package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Holds only static helpers, so wrap is the single entry point.
 */
public abstract class ThemeOverlayWrapper {
    private static final int[] themeAttrs = new int[] {
        android.R.attr.theme,
        R.attr.theme,
    };
    
    private static final int[] overlayAttrs = new int[] { R.attr.materialThemeOverlay };
    
    // android:theme wins; app:theme is only used when android:theme is not set
    private static int readThemeId(Context base, AttributeSet attrs) {
        // Result indices 0 and 1 follow the order of themeAttrs; an absent attribute reads as 0.
        final TypedArray ta = base.obtainStyledAttributes(attrs, themeAttrs);
        final int themeId = ta.getResourceId(0, 0);
        final int altThemeId = ta.getResourceId(1, 0);
        ta.recycle();
        return (themeId == 0) ? altThemeId : themeId;
    }
    
    private static int readOverlayThemeId(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike the theme lookup, this one also consults defStyleAttr and defStyleRes, so the
        // overlay can come from a default style as well as from the layout attributes.
        final TypedArray ta = base.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        final int overlayId = ta.getResourceId(0, 0);
        ta.recycle();
        return overlayId;
    }
    
    /**
     * Read the view attributes for theme information and return a potentially wrapped context.
     *
     * @param base         The unwrapped base context.
     * @param attrs        The attributes to read the theme overlay from.
     * @param defStyleAttr An attribute in the theme that refers to a default style.
     * @param defStyleRes  A resource identifier of a style resource that
     *                     supplies default values for the theme, used only when defStyleAttr is 0 or can not be found in the theme.
     * @return the potentially wrapped <var>base</var> context
     */
    public static Context wrap(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int overlayId = readOverlayThemeId(base, attrs, defStyleAttr, defStyleRes);
        // don't wrap when overlay == 0 or when base already has this overlay applied
        final boolean noWrap = (overlayId == 0) || ((base instanceof ContextThemeWrapper) && (((ContextThemeWrapper) base).getThemeResId() == overlayId));

        if (noWrap) {
            return base;
        } else {
            // The overlay is applied first, then the view's own theme on top with force set to
            // true, so the explicit theme overrides overlay values. Swapping the order would let
            // the overlay win.
            final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(base, overlayId);
            final int themeId = readThemeId(base, attrs);

            if (themeId != 0) {
                contextThemeWrapper.getTheme().applyStyle(themeId, true);
            }
            
            return contextThemeWrapper;
        }
    }
}
