// Small replacement for the tour-guide library used by this project: the text panel's settings.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;

public class ToolTip {

    CharSequence title = "";
    CharSequence description = "";
    float titleTextSize = 20f;
    float descriptionTextSize = 14f;
    int textColor = Color.WHITE;
    int backgroundColor = Color.DKGRAY;
    boolean shadow;
    int gravity = Gravity.CENTER;
    Animation enterAnimation;

    public ToolTip setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(CharSequence description) {
        this.description = description;
        return this;
    }

    /** Size in sp. */
    public ToolTip setTitleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    /** Size in sp. */
    public ToolTip setDescriptionTextSize(float size) {
        this.descriptionTextSize = size;
        return this;
    }

    public ToolTip setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public ToolTip setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    /** Gravity.BOTTOM: below the target, Gravity.TOP: above it, anything else: centred on it. */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setEnterAnimation(Animation animation) {
        this.enterAnimation = animation;
        return this;
    }
}
