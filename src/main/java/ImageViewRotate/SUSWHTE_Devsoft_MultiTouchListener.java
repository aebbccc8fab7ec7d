/*
 * Touch listener that drags a view with one finger and scales and rotates it with two. Each
 * event's first two pointers are mapped into parent coordinates, then the change since the
 * previous event is added to the view's translation, scale or rotation. The fields carry the
 * previous finger position, the previous gap between two fingers and that gap's angle from one
 * event to the next.
 */
package ImageViewRotate;

import android.view.MotionEvent;
import android.view.View;

public class SUSWHTE_Devsoft_MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] p = pointsInParent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = p[0];
                lastY = p[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(p);
                lastAngle = angle(p);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a pointer lifts, the other of the first two becomes the drag anchor; e.g.
                // index 0 lifting gives stay 1, so the anchor is read from p[2] and p[3]. Zeroing
                // lastDistance makes the next two-pointer move only record a new baseline.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = p[2 * stay];
                lastY = p[2 * stay + 1];
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    lastX = p[0];
                    lastY = p[1];
                } else {
                    float distance = distance(p);
                    float angle = angle(p);
                    // Scale is multiplied by the ratio of new to old gap; e.g. a gap growing from
                    // 200 to 220 on a view at scale 1.5 gives 1.65. Rotation adds the change in
                    // angle, in degrees.
                    if (lastDistance > 0) {
                        float scale = view.getScaleX() * distance / lastDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        view.setRotation(view.getRotation() + angle - lastAngle);
                    }
                    lastDistance = distance;
                    lastAngle = angle;
                }
                break;
        }
        return true;
    }

    // The event's points are in the view's own (moved, scaled, rotated) frame; the gesture is measured in its parent's.
    private static float[] pointsInParent(View view, MotionEvent event) {
        // Only the first two pointers are used; p holds x0, y0, x1, y1, and the second pair stays
        // 0 when one pointer is down.
        int count = Math.min(event.getPointerCount(), 2);
        float[] p = new float[4];
        for (int i = 0; i < count; i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        // mapPoints rewrites p in place through the view's current transform matrix.
        view.getMatrix().mapPoints(p);
        return p;
    }

    private static float distance(float[] p) {
        // Straight-line gap between the two pointers, in parent pixels.
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        // Angle of the line from the first pointer to the second, in degrees between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
