// Stand-in for androidx core's ContextCompat colour look-up, under the name llLI.LI1o1XX_2 that the tree
// imports it by.
package llLI;

import android.content.Context;

public final class LI1o1XX_2 {
    private LI1o1XX_2() {}

    /** The colour [id] in the context's theme. */
    public static int LIo1IlL(Context context, int id) {
        return context.getColor(id);
    }
}
