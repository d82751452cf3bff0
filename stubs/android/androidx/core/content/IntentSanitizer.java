// Stand-in for androidx.core.content.IntentSanitizer (androidx core): only the Builder's default filter
// the tree's IlooIll_2 hands on to; it allows nothing.
package androidx.core.content;

public final class IntentSanitizer {
    private IntentSanitizer() { }

    public static final class Builder {
        private Builder() { }

        /** The default filter: nothing is allowed until the builder allows it. */
        public static boolean oLoX(Object value) { return false; }
    }
}
