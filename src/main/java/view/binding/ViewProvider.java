package view.binding;

import org.jetbrains.annotations.Nullable;

import android.view.View;

/** Provides a {@link View} */
public interface ViewProvider {

    /**
     * Callers must handle a null result.
     */
    @Nullable
    View getView();
}
