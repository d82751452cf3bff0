package view.binding;

import NullabilityAnnotations.Nullable;

import android.view.View;

/** Provides a {@link View} */
public interface ViewProvider {

    /**
     * Callers must handle a null result.
     */
    @Nullable
    View getView();
}
