/*
 * Dialog fragment that shows a grid of color swatches and reports the one tapped. newInstance
 * stores the title, colors, selected color, column count and size in the arguments bundle, and
 * onCreateDialog reads them back to build a GridLayout of swatches inside an AlertDialog. Each
 * swatch calls back into this dialog, which forwards the color to the listener set through
 * setOnColorSelectedListener and then dismisses itself.
 */
package colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.GridLayout;

public class SUSWHTE_ColorPickerDialog extends DialogFragment implements SUSWHTE_ColorPickerSwatch.OnColorSelectedListener {

    /**
     * The size value that picks the smaller swatch; any other size gives the larger one.
     */
    private static final int SIZE_SMALL = 2;

    private SUSWHTE_ColorPickerSwatch.OnColorSelectedListener listener;

    /**
     * Values kept in the arguments bundle survive the fragment being recreated by the framework,
     * unlike plain fields.
     */
    public static SUSWHTE_ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putIntArray("colors", colors);
        args.putInt("selected", selectedColor);
        args.putInt("columns", columns);
        args.putInt("size", size);
        SUSWHTE_ColorPickerDialog dialog = new SUSWHTE_ColorPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(SUSWHTE_ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        float density = getResources().getDisplayMetrics().density;
        // Swatch side in pixels from dp; e.g. at density 2.0 the small size gives 96px and any
        // other size 128px, with an 8px margin.
        int side = (int) ((args.getInt("size") == SIZE_SMALL ? 48 : 64) * density);
        int margin = (int) (4 * density);

        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(args.getInt("columns"));
        grid.setPadding(margin, margin, margin, margin);
        for (int color : args.getIntArray("colors")) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(margin, margin, margin, margin);
            // Only a swatch whose color equals the stored selected color is drawn checked.
            grid.addView(new SUSWHTE_ColorPickerSwatch(getActivity(), color, color == args.getInt("selected"), this), params);
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt("title"))
                .setView(grid)
                .create();
    }

    @Override
    public void onColorSelected(int color) {
        // The listener may be unset; the dialog still dismisses either way.
        if (listener != null) {
            listener.onColorSelected(color);
        }
        dismiss();
    }
}
