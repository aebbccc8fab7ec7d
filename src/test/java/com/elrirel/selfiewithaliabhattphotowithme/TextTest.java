/*
 * Robolectric tests drive SUSWHTE_TextActivity through its dialogs and buttons, then check its
 * TextView, the result it returns and, through Screens, the sticker added to the editor. Each test
 * first types text into the dialog the activity shows once set up, using typed. tap then opens a
 * panel by its button and clicks one item of that panel's RecyclerView. Colours are compared
 * against the activity's own color1 array, so the assertions follow whatever palette it holds.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics makes Paint measure and Canvas draw real glyphs and pixels, which the width
 * comparison and the sticker colour check rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    /**
     * Fills the name field of the most recent dialog and presses its OK button. Idling the main
     * looper lets posted work run before the caller reads the TextView. The same activity is
     * returned so calls can be chained.
     */
    private static SUSWHTE_TextActivity typed(SUSWHTE_TextActivity text, String words) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.textname)).setText(words);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtok).performClick();
        ShadowLooper.idleMainLooper();
        return text;
    }

    private static SUSWHTE_TextActivity typed(String words) {
        return typed(Robolectric.buildActivity(SUSWHTE_TextActivity.class).setup().get(), words);
    }

    /**
     * The idle after the button click lets the list be laid out. findViewHolderForAdapterPosition
     * gives null for a position with no bound holder, and that null would fail the click with a
     * NullPointerException.
     */
    private static void tap(SUSWHTE_TextActivity text, int button, int list, int position) {
        text.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) text.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typedTextInPickedColourAndFontBecomesEditorSticker() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(Color.GRAY);
        ViewGroup frame = editor.findViewById(R.id.layout_main_frame);
        int before = frame.getChildCount();
        editor.findViewById(R.id.btntext).performClick();
        SUSWHTE_TextActivity text = typed(Screens.opened(editor, SUSWHTE_TextActivity.class), "Hello");
        tap(text, R.id.btn_color, R.id.recyclercolor, 2);
        tap(text, R.id.btn_fontstyle, R.id.recyclerstyle, 0);
        TextView view = text.findViewById(R.id.textView);
        assertEquals("Hello", view.getText().toString());
        // Equal widths for narrow and wide letters show that the font at position 0 is monospaced.
        assertEquals(view.getPaint().measureText("iii"), view.getPaint().measureText("WWW"), 0.01);

        text.findViewById(R.id.done).performClick();
        View sticker = Screens.stickerAdded(editor, text, frame, before);
        Bitmap bitmap = SUSWHTE_Util.bmpsticker;
        // The sticker bitmap must be exactly the laid-out size of the TextView.
        assertEquals(view.getWidth(), bitmap.getWidth());
        assertEquals(view.getHeight(), bitmap.getHeight());
        assertTrue(Screens.shows(Screens.draw(sticker), text.color1[2]));
    }

    @Test
    public void backReturnsWithoutSticker() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(Color.GRAY);
        ViewGroup frame = editor.findViewById(R.id.layout_main_frame);
        int before = frame.getChildCount();
        // A bitmap is placed in bmpsticker first, so the check below shows that leaving by back
        // adds no sticker even while a bitmap is waiting.
        SUSWHTE_Util.bmpsticker = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        editor.findViewById(R.id.btntext).performClick();
        SUSWHTE_TextActivity text = typed(Screens.opened(editor, SUSWHTE_TextActivity.class), "Hello");
        text.findViewById(R.id.backk).performClick();
        assertTrue(text.isFinishing());
        Screens.returnResult(editor, text);
        assertEquals(before, frame.getChildCount());
    }

    @Test
    public void doneWithNoTextTypedClosesWithoutSticker() {
        SUSWHTE_TextActivity text = Robolectric.buildActivity(SUSWHTE_TextActivity.class).setup().get();
        // Cancelling the text dialog leaves nothing typed before done is pressed. The result must
        // then be anything other than RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtno).performClick();
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
    }

    @Test
    public void shadowColourAndSizeBarChangeTheText() {
        SUSWHTE_TextActivity text = typed("Hello");
        TextView view = text.findViewById(R.id.textView);
        tap(text, R.id.btn_shdow, R.id.recyclershadowcolor, 4);
        ((SeekBar) text.findViewById(R.id.shadowRadiosSeekBar)).setProgress(50);
        // A seek bar progress of 50 must give a shadow radius of 10.
        assertEquals(text.color1[4], view.getShadowColor());
        assertEquals(10, view.getShadowRadius(), 0);

        ((SeekBar) text.findViewById(R.id.seeksize)).setProgress(60);
        // The size progress is read as sp, so 60 sp is converted to pixels with the display
        // metrics before comparing.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, text.getResources().getDisplayMetrics());
        assertEquals(px, view.getTextSize(), 0.01);
    }

    @Test
    public void styleDialogSetsBoldAndNormal() {
        SUSWHTE_TextActivity text = typed("Hello");
        TextView view = text.findViewById(R.id.textView);
        text.findViewById(R.id.btn_tyle).performClick();
        // Both choices are clicked on whatever dialog is latest, so the style dialog must still be
        // reachable after bold is picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.bold).performClick();
        assertTrue(view.getTypeface().isBold());
        ShadowDialog.getLatestDialog().findViewById(R.id.normal).performClick();
        assertFalse(view.getTypeface().isBold());
    }

    @Test
    public void twoColourModeColoursEachHalf() {
        SUSWHTE_TextActivity text = typed("abcdef");
        TextView view = text.findViewById(R.id.textView);
        tap(text, R.id.btn_color, R.id.recyclercolor, 1);
        text.findViewById(R.id.colorCheckBox).performClick();
        text.findViewById(R.id.btn_multiColor).performClick();
        tap(text, R.id.btn_color, R.id.recyclercolor, 3);
        // With two-colour mode on, the colour picked earlier stays as one span over the first
        // half, [0,3) of the six letters. The new pick becomes the colour of the whole TextView.
        assertSpan(view, text.color1[1], 0, 3);
        assertEquals(text.color1[3], view.getCurrentTextColor());

        text.findViewById(R.id.btn_singleColor).performClick();
        // Switching to single colour still leaves one span, now in colour 3, over the second half
        // [3,6).
        assertSpan(view, text.color1[3], 3, 6);
    }

    /**
     * Requires the text to be a Spanned holding exactly one ForegroundColorSpan. The start is
     * inclusive and the end exclusive.
     */
    private static void assertSpan(TextView view, int color, int start, int end) {
        Spanned spanned = (Spanned) view.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(color, spans[0].getForegroundColor());
        assertEquals(start, spanned.getSpanStart(spans[0]));
        assertEquals(end, spanned.getSpanEnd(spans[0]));
    }
}
