// Small replacement for the tour-guide library used by this project: the marker drawn at the target.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;

public class Pointer {

    int color = Color.WHITE;
    int gravity = Gravity.CENTER;

    public Pointer setColor(int color) {
        this.color = color;
        return this;
    }

    /** Gravity.TOP / Gravity.BOTTOM put the marker on that edge of the target, anything else on its centre. */
    public Pointer setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
