// Small replacement for the tour-guide library used by this project: the dimming layer's settings.
package tourguide.tourguide;

public class Overlay {

    public enum Style {
        Rectangle
    }

    boolean disableClick;
    Style style = Style.Rectangle;

    /** When true, taps outside the target are swallowed by the overlay. */
    public Overlay disableClick(boolean disableClick) {
        this.disableClick = disableClick;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }
}
