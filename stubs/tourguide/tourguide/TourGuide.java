// Small replacement for the tour-guide library used by this project: shows a dimming overlay,
// a tooltip panel and a pointer over the activity's content, anchored to a target view.
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TourGuide {

    public enum Technique {
        Click
    }

    private static final int DIM_COLOR = 0xB3000000;

    private final Activity activity;
    private Technique technique = Technique.Click;
    private Pointer pointer;
    private ToolTip toolTip;
    private Overlay overlay;
    private Button nextButton;
    private Button skipButton;

    private View target;
    private FrameLayout content;
    private View overlayView;
    private LinearLayout panel;
    private View pointerView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /**
     * The technique is kept but never read, so it changes nothing here, while the library uses it
     * to pick how the pointer moves.
     */
    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide addNextButton(Button button) {
        this.nextButton = button;
        return this;
    }

    public TourGuide addSkipButton(Button button) {
        this.skipButton = button;
        return this;
    }

    /** Adds the overlay, tooltip panel and pointer over the content; the target keeps its own listeners. */
    public TourGuide playOn(View target) {
        cleanUp();
        this.target = target;
        View found = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!(found instanceof FrameLayout)) {
            return this;
        }
        content = (FrameLayout) found;

        if (overlay != null) {
            overlayView = new View(activity);
            overlayView.setBackgroundColor(DIM_COLOR);
            final boolean swallow = overlay.disableClick;
            // Taps on the target fall through to it; other taps are eaten only when clicks are disabled.
            overlayView.setOnTouchListener((v, event) -> !isOnTarget(v, event) && swallow);
            content.addView(overlayView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (pointer != null) {
            int size = dp(24);
            pointerView = new View(activity);
            pointerView.setBackgroundColor(pointer.color);
            content.addView(pointerView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
        }

        if (toolTip != null || nextButton != null || skipButton != null) {
            panel = new LinearLayout(activity);
            panel.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(12);
            panel.setPadding(pad, pad, pad, pad);
            panel.setBackgroundColor(toolTip != null ? toolTip.backgroundColor : Color.DKGRAY);
            if (toolTip != null) {
                if (toolTip.shadow) {
                    panel.setElevation(dp(6));
                }
                panel.addView(text(toolTip.title, toolTip.titleTextSize));
                panel.addView(text(toolTip.description, toolTip.descriptionTextSize));
            }
            addButton(nextButton);
            addButton(skipButton);
            content.addView(panel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));
            if (toolTip != null && toolTip.enterAnimation != null) {
                panel.startAnimation(toolTip.enterAnimation);
            }
        }

        position();
        // Re-place after every layout pass until cleanUp, since the target usually has no size yet.
        layoutListener = this::position;
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return this;
    }

    /** Removes everything playOn added and frees the Next/Skip buttons for reuse; safe to repeat. */
    public void cleanUp() {
        if (content != null && layoutListener != null) {
            ViewTreeObserver observer = content.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
        }
        layoutListener = null;
        if (panel != null) {
            panel.clearAnimation();
            panel.removeAllViews();
        }
        detach(overlayView);
        detach(pointerView);
        detach(panel);
        overlayView = null;
        pointerView = null;
        panel = null;
        content = null;
    }

    private void position() {
        if (content == null) {
            return;
        }
        int[] c = new int[2];
        int[] t = new int[2];
        content.getLocationInWindow(c);
        boolean sized = target != null && target.getWidth() > 0 && target.getHeight() > 0;
        if (sized) {
            target.getLocationInWindow(t);
        }
        int left = t[0] - c[0];
        int top = t[1] - c[1];
        int w = sized ? target.getWidth() : 0;
        int h = sized ? target.getHeight() : 0;

        if (panel != null) {
            if (!sized) {
                panel.setX(0);
                panel.setY(0);
            } else {
                int pw = panel.getWidth();
                int ph = panel.getHeight();
                int vertical = (toolTip != null ? toolTip.gravity : Gravity.CENTER) & Gravity.VERTICAL_GRAVITY_MASK;
                int y;
                if (vertical == Gravity.BOTTOM) {
                    y = top + h;
                } else if (vertical == Gravity.TOP) {
                    y = top - ph;
                } else {
                    y = top + (h - ph) / 2;
                }
                int x = left + (w - pw) / 2;
                panel.setX(clamp(x, content.getWidth() - pw));
                panel.setY(clamp(y, content.getHeight() - ph));
            }
        }

        if (pointerView != null) {
            int size = pointerView.getLayoutParams().width;
            int vertical = pointer.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int y;
            if (vertical == Gravity.TOP) {
                y = top;
            } else if (vertical == Gravity.BOTTOM) {
                y = top + h;
            } else {
                y = top + h / 2;
            }
            pointerView.setX(left + w / 2 - size / 2);
            pointerView.setY(y - size / 2);
        }
    }

    private boolean isOnTarget(View overlayView, MotionEvent event) {
        if (target == null || !target.isShown()) {
            return false;
        }
        int[] o = new int[2];
        int[] t = new int[2];
        overlayView.getLocationInWindow(o);
        target.getLocationInWindow(t);
        float x = o[0] + event.getX();
        float y = o[1] + event.getY();
        return x >= t[0] && x < t[0] + target.getWidth() && y >= t[1] && y < t[1] + target.getHeight();
    }

    private TextView text(CharSequence value, float sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(toolTip.textColor);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        return view;
    }

    private void addButton(Button button) {
        if (button != null) {
            detach(button);
            panel.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
