// Replaces the support library's ContextCompat (android.support.v4), which no
// registry serves as a plain jar; only the one method this app calls.
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    /** The colour of the given colour resource, resolved with the context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
