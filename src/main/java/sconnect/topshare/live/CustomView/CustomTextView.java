package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.HashMap;

import sconnect.topshare.live.Commons.AppConfig;

/**
 * TextView in the app's font: BOLD_FONT when the layout asks for a bold text style, NORMAL_FONT
 * otherwise. Each font file is read from assets once and then shared.
 */
public class CustomTextView extends AppCompatTextView {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public CustomTextView(Context context) {
        super(context);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        setTypeface(getFont(getContext(), getTypeface()));
    }

    /**
     * The app font for a view whose current typeface is currentTypeface (null reads as normal).
     * Shared with CustomButton and CustomEditText.
     */
    static Typeface getFont(Context context, Typeface currentTypeface) {
        boolean isBold = currentTypeface != null && currentTypeface.isBold();
        String fontPath = isBold ? AppConfig.BOLD_FONT : AppConfig.NORMAL_FONT;
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(fontPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaces.put(fontPath, typeface);
            }
            return typeface;
        }
    }
}
