/*
 * Mutable holder for a title TextView and a subtitle TextView. Each can be null and stays null
 * until its setter runs.
 */
package app.ui.holders;

import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

public final class DualTextHolder {

    @Nullable
    private TextView title;

    @Nullable
    private TextView subtitle;

    @Nullable
    public final TextView getSubtitle(){
        return this.subtitle;
    }

    @Nullable
    public final TextView getTitle(){
        return this.title;
    }


    public final void setTitle(@Nullable TextView tv){
        this.title = tv;
    }

    public final void setSubtitle(@Nullable TextView tv) {
        this.subtitle = tv;
    }
}
