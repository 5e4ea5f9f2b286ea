package jumpforward.foundation.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView for pages with form fields: it takes focus on touch so the soft keyboard can open
 * for the page's inputs.
 */
public class KeyboardWebView extends WebView {

    public KeyboardWebView(Context context) {
        super(context);
        init();
    }

    public KeyboardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
