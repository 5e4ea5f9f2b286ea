package jumpforward.foundation.resources.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.ButtonRectangle;

/**
 * The app's rectangular button. Screens also reach it as a ButtonRectangle.
 */
public class JFButtonRectangle extends ButtonRectangle {

    public JFButtonRectangle(Context context) {
        super(context);
    }

    public JFButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
