/*
 * AdapterView that lays all adapter items side by side in one row and scrolls them horizontally.
 * setAdapter builds one child view per item up front, and onLayout measures each child at its
 * natural width and places them edge to edge from x 0. A GestureDetector turns drags into clamped
 * scrollTo calls and taps into item clicks. Selection is not supported: there is no selected view
 * and setSelection does nothing.
 */
package CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class SUSWHTE_HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final GestureDetector gestureDetector;

    public SUSWHTE_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Content width is the right edge of the last child, because children sit edge to
                // edge from 0; e.g. three 100px children give 300, and in a 250px wide view the
                // scroll limit is 50.
                int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
                int maxScroll = Math.max(0, contentWidth - getWidth());
                // distanceX is positive when the finger moves left, so adding it scrolls the
                // content forward; the result is clamped to the range 0 to maxScroll.
                scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adds the scroll offset to turn the tap's view position into child layout
                // coordinates; e.g. a tap at 40 with scrollX 120 lands at 160, inside a child
                // spanning 100 to 200.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index is passed as the adapter position, which matches because
                        // children are added in adapter order.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Old children are removed first so the previous adapter's views don't stay; every item
        // view is then created at once, without recycling.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        // Scroll is reset so the new content starts at its left edge.
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified width lets each child take the width it wants, while its height is
            // capped at this view's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
