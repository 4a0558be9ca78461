package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button in the app's font, chosen like CustomTextView does: BOLD_FONT for a bold text style,
 * NORMAL_FONT otherwise.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
        applyFont();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        setTypeface(CustomTextView.getFont(getContext(), getTypeface()));
    }
}
