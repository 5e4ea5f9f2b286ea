/*
 * Deprecated contract for sign-in option objects that expose extras, an API version and an
 * optional scope list. The two constants name option types.
 */
package signin.scope;

import android.os.Bundle;

import com.google.android.gms.common.api.Scope;

import java.util.List;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public interface ScopeOptions {
    @Keep
    int TYPE_BASIC = 1;

    @Keep
    int TYPE_FULL = 3;

    @NonNull
    @Keep
    Bundle getExtras();

    @Keep
    int getApiVersion();

    /**
     * This may return null rather than an empty list, so callers must check for it.
     */
    @Nullable
    @Keep
    List<Scope> getScopes();
}
