/*
 * Single-method callback receiving a ProspectDataSource subtype.
 */
package app.view.callback;

import app.data.ProspectDataSource;

import app.annotation.NonNull;

public interface ViewListener<VC extends ProspectDataSource> {
    void onChanged(@NonNull VC view);
}
