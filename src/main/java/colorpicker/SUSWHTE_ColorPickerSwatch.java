/*
 * Clickable image that shows one color as a filled background with a 2px light gray border,
 * optionally with a checkmark drawn over it, and passes that color to the listener given at
 * construction when tapped.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

public class SUSWHTE_ColorPickerSwatch extends ImageView implements View.OnClickListener {

    /**
     * Receives the chosen color as an Android color int.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final int color;
    private final OnColorSelectedListener listener;

    public SUSWHTE_ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.listener = listener;
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(color);
        swatch.setStroke(2, Color.LTGRAY);
        setBackground(swatch);
        if (checked) {
            setImageResource(android.R.drawable.checkbox_on_background);
        }
        // CENTER_INSIDE keeps the checkmark centered and never scales it up beyond its own size.
        setScaleType(ScaleType.CENTER_INSIDE);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        listener.onColorSelected(color);
    }
}
