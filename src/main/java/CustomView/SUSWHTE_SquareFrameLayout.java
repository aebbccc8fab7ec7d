/*
 * FrameLayout that forces itself square, with both sides equal to the smaller of the offered width
 * and height. When the height is unspecified, the offered width alone sets the side.
 */
package CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SUSWHTE_SquareFrameLayout extends FrameLayout {

    public SUSWHTE_SquareFrameLayout(Context context) {
        super(context);
    }

    public SUSWHTE_SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SUSWHTE_SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        // E.g. an offer of 400 wide by 300 high gives an exact 300 spec, passed for both width and
        // height.
        int side = MeasureSpec.makeMeasureSpec(Math.min(width, height), MeasureSpec.EXACTLY);
        super.onMeasure(side, side);
    }
}
