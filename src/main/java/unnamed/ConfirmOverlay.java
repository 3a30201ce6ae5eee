package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ConfirmOverlay extends View {
    /**
     * Static, so show and dismiss are serialized across every overlay instance, not per instance.
     */
    private static final Object lock = new Object();
    private final RelativeLayout root;
    private final Button yesButton;
    private final Button noButton;
    private final WindowManager.LayoutParams layoutParams;
    /**
     * True while root is added to the window manager; read and written only under lock.
     */
    private boolean showing;

    /**
     * Creates an overlay which displays to the user asking if it is ok to do something.
     */
    public synchronized static ConfirmOverlay create(Context context, View.OnClickListener yes, View.OnClickListener no) {
        Preconditions.checkNotNull(context, "context");
        ConfirmOverlay overlay = new ConfirmOverlay(context);

        overlay.setOnYesClickListener(yes);
        overlay.setOnNoClickListener(no);

        return overlay;
    }

    private ConfirmOverlay(Context context) {
        super(context);
        // Inflated without a parent because root is added to the window on its own in show. This
        // View itself is never attached.
        this.root = (RelativeLayout) RelativeLayout.inflate(context, R.layout.overlay_accessibility_confirm, null);
        this.yesButton = (Button) root.findViewById(R.id.yesButton);
        this.noButton = (Button) root.findViewById(R.id.noButton);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events keep going to the window below while the buttons still take
        // touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Pinned to the bottom edge at full width; height follows the layout's content.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        showing = false;
    }

    /**
     * Show this overlay on the display. If it is already showing, it is removed and added again.
     */
    public void show() {
        synchronized (lock) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

            if (showing) {
                // Removing first avoids adding the same view twice, which the window manager
                // rejects.
                windowManager.removeViewImmediate(root);
            }

            windowManager.addView(root, layoutParams);
            showing = true;
        }
    }

    /**
     * Hides this overlay from the display. This method can be called multiple times and will not
     * throw an exception if the overlay is not showing.
     */
    public void dismiss() {
        synchronized (lock) {
            if (showing) {
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

                try {
                    // Swallowed because the view may already be detached by the time dismiss runs.
                    windowManager.removeViewImmediate(root);
                } catch (IllegalArgumentException ignore) {
                    // View not attached to window manager. ignore
                }

                // Cleared even if removal threw, so the next show adds the view afresh.
                showing = false;
            }
        }
    }

    /**
     * Sets the listener that will be called when the "yes" button is clicked.
     *
     * @param listener the listener
     */
    public void setOnYesClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener. The listener may be null; the wrapper then only
        // dismisses.
        yesButton.setOnClickListener(new OverlayYesClickListener(this, listener));
    }

    /**
     * Sets the listener that will be called when the "no" button is clicked.
     *
     * @param listener the listener
     */
    public void setOnNoClickListener(View.OnClickListener listener) {
        noButton.setOnClickListener(new OverlayNoClickListener(this, listener));
    }
}
