/*
 * Lets the user type a line of text and style it with asset fonts, a color palette, a shadow,
 * opacity, size and typeface style, then renders the styled TextView into a bitmap. onCreate binds
 * the views, opens the text-entry dialog at once, and wires three tab buttons that swap which
 * recycler and control panel are visible. The font, color and shadow adapters are given this
 * activity, and setFont, setColor and setShadowColor apply a chosen position. The fields
 * fontcolor, pos, shadowRadius and shadowOffset carry state between those callbacks and the seek
 * bars, so each shadow update reapplies all three shadow values together. The done button hands
 * the bitmap back through SUSWHTE_Util.bmpsticker.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class SUSWHTE_TextActivity extends Activity {

    ImageButton back,done;
    TextView textView;
    LinearLayout seeklayout,Color,Shadow;
    SeekBar seeksize,textOpacitySeekBar,shadowRadiosSeekBar,shadwoXYSeekBar;
    CheckBox colorCheckBox;
    ImageView btn_singleColor,btn_multiColor,btn_singleColor_seleted,btn_multiColor_seleted;
    Button btn_fontstyle,btn_color,btn_addtext,btn_shdow,btn_tyle;
    RecyclerView.LayoutManager mLayoutManager1,mLayoutManager2,mLayoutManager3;
    SUSWHTE_ColorAdapter adapter;
    SUSWHTE_ColorAdapter2 adapter2;
    SUSWHTE_FontAdapter adapter3;
    RecyclerView recyclerstyle,recyclercolor,recyclershadowcolor;
    ArrayList<String> font_style;
    String liststyle[]=null;
    /**
     * Last palette color chosen in setColor; the checkbox and the two half-color buttons reuse it
     * whenever they rebuild spans.
     */
    int fontcolor;
    Typeface s,typeface;
    Spannable colorSpan;
    /**
     * len is the text length read just before each span is built; pos is the shadow palette index
     * set by setShadowColor and read by both shadow seek bars, starting at 0 until a shadow color
     * is picked.
     */
    int len, pos;

    /**
     * Resource ids handed to both color adapters, while the positions they lead to are used to
     * index color1; both arrays hold 37 entries, so any position in range for one is in range for
     * the other.
     */
    int[] color = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6,
            R.color.c7, R.color.c8, R.color.c9, R.color.c10, R.color.c11, R.color.c12, R.color.c13,
            R.color.c14, R.color.c15, R.color.c16, R.color.c17, R.color.c18, R.color.c19, R.color.c20,
            R.color.c21, R.color.c22, R.color.c23, R.color.c24,R.color.c25,R.color.c26,R.color.c27,
            R.color.c28,R.color.c29,R.color.c30,R.color.c31,R.color.c32,R.color.c33,R.color.c34,
            R.color.c35,R.color.c36,R.color.c37};

    /**
     * Parsed color ints that are actually applied to the text and its shadow by setColor,
     * setShadowColor and the shadow seek bars.
     */
    int[] color1={
            android.graphics.Color.parseColor("#4254b9"),
            android.graphics.Color.parseColor("#3b91c3"),
            android.graphics.Color.parseColor("#0180ba"),
            android.graphics.Color.parseColor("#018ece"),
            android.graphics.Color.parseColor("#019db1"),
            android.graphics.Color.parseColor("#23818e"),
            android.graphics.Color.parseColor("#014448"),
            android.graphics.Color.parseColor("#9c507c"),
            android.graphics.Color.parseColor("#d25967"),
            android.graphics.Color.parseColor("#870116"),
            android.graphics.Color.parseColor("#7c1711"),
            android.graphics.Color.parseColor("#b34a20"),
            android.graphics.Color.parseColor("#c14016"),
            android.graphics.Color.parseColor("#854158"),
            android.graphics.Color.parseColor("#4b4aa4"),
            android.graphics.Color.parseColor("#751b82"),
            android.graphics.Color.parseColor("#8e3089"),
            android.graphics.Color.parseColor("#4c2f73"),
            android.graphics.Color.parseColor("#87638d"),
            android.graphics.Color.parseColor("#015d62"),
            android.graphics.Color.parseColor("#077c11"),
            android.graphics.Color.parseColor("#01984e"),
            android.graphics.Color.parseColor("#59a970"),
            android.graphics.Color.parseColor("#457d10"),
            android.graphics.Color.parseColor("#85bb00"),
            android.graphics.Color.parseColor("#7b7b2c"),
            android.graphics.Color.parseColor("#887711"),
            android.graphics.Color.parseColor("#c8961f"),
            android.graphics.Color.parseColor("#cd8d14"),
            android.graphics.Color.parseColor("#ca8630"),
            android.graphics.Color.parseColor("#6e6773"),
            android.graphics.Color.parseColor("#648290"),
            android.graphics.Color.parseColor("#3b5562"),
            android.graphics.Color.parseColor("#597281"),
            android.graphics.Color.parseColor("#50614f"),
            android.graphics.Color.parseColor("#606556"),
            android.graphics.Color.parseColor("#352a2a")};

    /**
     * Text size in sp; it is replaced by the size seek bar's progress and is not pushed to the
     * TextView until that bar moves.
     */
    int size=30;
    private int shadowRadius=0, shadowOffset=0;
    /**
     * ismulti decides whether the one/two buttons color half of the text or all of it; isChecked
     * tracks the checkbox, and the two flags always flip together.
     */
    boolean ismulti=false,isChecked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_text_art);

        back=(ImageButton)findViewById(R.id.backk);
        done=(ImageButton)findViewById(R.id.done);
        textView=(TextView)findViewById(R.id.textView);
        seeklayout=(LinearLayout)findViewById(R.id.seeklayout);
        Color=(LinearLayout)findViewById(R.id.Color);
        Shadow=(LinearLayout)findViewById(R.id.Shadow);
        seeksize=(SeekBar)findViewById(R.id.seeksize);

        textOpacitySeekBar=(SeekBar)findViewById(R.id.textOpacitySeekBar);
        shadowRadiosSeekBar=(SeekBar)findViewById(R.id.shadowRadiosSeekBar);
        shadwoXYSeekBar=(SeekBar)findViewById(R.id.shadwoXYSeekBar);

        colorCheckBox=(CheckBox)findViewById(R.id.colorCheckBox);

        btn_singleColor=(ImageView) findViewById(R.id.btn_singleColor);
        btn_singleColor_seleted=(ImageView)findViewById(R.id.btn_singleColor_seleted);
        btn_multiColor=(ImageView)findViewById(R.id.btn_multiColor);
        btn_multiColor_seleted=(ImageView)findViewById(R.id.btn_multiColor_seleted);
        btn_fontstyle=(Button)findViewById(R.id.btn_fontstyle);
        btn_color=(Button)findViewById(R.id.btn_color);
        btn_addtext=(Button)findViewById(R.id.btn_addtext);
        btn_shdow=(Button)findViewById(R.id.btn_shdow);
        btn_tyle=(Button)findViewById(R.id.btn_tyle);
        recyclerstyle =(RecyclerView)findViewById(R.id.recyclerstyle);
        recyclercolor =(RecyclerView)findViewById(R.id.recyclercolor);
        recyclershadowcolor=(RecyclerView)findViewById(R.id.recyclershadowcolor);

        // The entry dialog opens before any listener is wired; its OK button writes into textView,
        // which is already bound above.
        TextDilog();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // Back leaves with result code 1 and no sticker, the same code onBackPressed uses.
                setResult(1,intent);
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int height = textView.getHeight();
                int width = textView.getWidth();
                // A zero width would make Bitmap.createBitmap throw, so the screen closes without
                // setting a result and the caller gets the default canceled code.
                if (width == 0) {
                    finish();
                    return;
                }
                // Clearing the background first leaves only glyphs and shadow opaque in the
                // ARGB_8888 bitmap.
                textView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                // Pins the view's bounds to exactly the bitmap's size before it draws into the
                // canvas.
                textView.layout(0, 0, width, height);
                textView.draw(c);
                // The bitmap is passed through a static field rather than the intent, so the
                // caller must read SUSWHTE_Util.bmpsticker after RESULT_OK.
                SUSWHTE_Util.bmpsticker=b;
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Each tab button shows one recycler and its matching panel and hides the other two pairs:
        // fonts with the size bar, colors with the Color panel, shadow colors with the Shadow
        // panel.
        btn_fontstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerstyle.setVisibility(View.VISIBLE);
                recyclercolor.setVisibility(View.GONE);
                recyclershadowcolor.setVisibility(View.GONE);

                seeklayout.setVisibility(View.VISIBLE);
                Color.setVisibility(View.GONE);
                Shadow.setVisibility(View.GONE);
            }
        });
        btn_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerstyle.setVisibility(View.GONE);
                recyclercolor.setVisibility(View.VISIBLE);
                recyclershadowcolor.setVisibility(View.GONE);

                seeklayout.setVisibility(View.GONE);
                Color.setVisibility(View.VISIBLE);
                Shadow.setVisibility(View.GONE);
            }
        });
        btn_shdow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerstyle.setVisibility(View.GONE);
                recyclercolor.setVisibility(View.GONE);
                recyclershadowcolor.setVisibility(View.VISIBLE);

                seeklayout.setVisibility(View.GONE);
                Color.setVisibility(View.GONE);
                Shadow.setVisibility(View.VISIBLE);
            }
        });
//Font
        try {
            // list returns bare file names inside the Font folder; setFont later prefixes "Font/"
            // to rebuild the asset path.
            liststyle = this.getAssets().list("Font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        font_style=new ArrayList<String>(Arrays.asList(liststyle));
        recyclerstyle.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerstyle.setLayoutManager(mLayoutManager3);
        adapter3 = new SUSWHTE_FontAdapter(SUSWHTE_TextActivity.this, liststyle);
        recyclerstyle.setAdapter(adapter3);
//Color
        recyclercolor.setHasFixedSize(true);
        mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclercolor.setLayoutManager(mLayoutManager1);
        // Text-color and shadow-color recyclers are built from the same color array, so their
        // positions line up with color1 in setColor and setShadowColor.
        adapter = new SUSWHTE_ColorAdapter(SUSWHTE_TextActivity.this, color);
        recyclercolor.setAdapter(adapter);
//Shadow
        recyclershadowcolor.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclershadowcolor.setLayoutManager(mLayoutManager2);
        adapter2 = new SUSWHTE_ColorAdapter2(SUSWHTE_TextActivity.this, color);
        recyclershadowcolor.setAdapter(adapter2);

        seeksize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1,
                                          boolean arg2) {

                // Progress maps straight to sp, so progress 0 gives zero-size text.
                size = arg1;
                textView.setTextSize(size);

            }
        });
        shadowRadiosSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer division by 5: progress 50 gives radius 10, progress 4 gives 0, and a
                // zero radius removes the shadow layer.
                shadowRadius = i/5;
                // Reapplies the current offset and the color at pos, so moving one control keeps
                // the other shadow settings.
                textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset,color1[pos]);
                textView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shadwoXYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Centers the offset on progress 50: progress 0 gives -10, 50 gives 0, 37 gives 7
                // - 10 = -3; the same value is used for x and y, so the shadow always moves
                // diagonally.
                shadowOffset = i/5-10;
                textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset,color1[pos]);
                textView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        textOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try{
                    // Progress is read as a percentage, so 50 becomes alpha 0.5 for the whole
                    // view, shadow included.
                    textView.setAlpha((float) i / 100);
                }catch (Exception e){

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        len = textView.length();
        colorCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed on every tap because the text may have been replaced through the
                // entry dialog since onCreate.
                len = textView.length();
                // The first check turns half mode on and resets the whole text to fontcolor;
                // unchecking turns half mode off and paints the whole string with a span of
                // fontcolor instead.
                if (!isChecked) {
                    ismulti=true;
                    isChecked = true;
                    textView.setTextColor(fontcolor);

                } else {
                    ismulti=false;
                    isChecked = false;
                    // toString drops earlier spans, so the new SpannableString starts plain and
                    // only this one span applies.
                    colorSpan = new SpannableString(textView.getText().toString());
                    colorSpan.setSpan(new ForegroundColorSpan(fontcolor), 0, len, 0);
                    textView.setText(colorSpan);
                }
            }
        });
        btn_singleColor.setOnClickListener(new View.OnClickListener() {
            boolean ispressed = false;
            @Override
            public void onClick(View view) {

                len = textView.length();
                if (ismulti) {
                    ispressed=true;
                    btn_multiColor.setBackgroundResource(R.drawable.two_unpresed);
                    btn_singleColor.setBackgroundResource(R.drawable.one_presed);
                    colorSpan = new SpannableString(textView.getText().toString());
                    // Colors the second half: for len 7, len/2 is 3, so the span covers indices 4
                    // to 6 and the first four characters keep the view's text color; with an odd
                    // length the middle character falls in the first half.
                    colorSpan.setSpan(new ForegroundColorSpan(fontcolor), (len - ((len/2)) ), len, 0);
                    textView.setText(colorSpan);
                } else if (!ismulti) {
                    ismulti=false;
                    // With half mode off, the button just paints the whole text in fontcolor.
                    textView.setTextColor(fontcolor);
                }
            }
        });

        btn_multiColor.setOnClickListener(new View.OnClickListener() {
            boolean ispressed = false;
            @Override
            public void onClick(View view) {

                len = textView.length();
                if (ismulti) {
                    ispressed=true;
                    btn_singleColor.setBackgroundResource(R.drawable.one_unpresed);
                    btn_multiColor.setBackgroundResource(R.drawable.two_presed);

                    colorSpan = new SpannableString(textView.getText().toString());
                    // Colors the first half, split at the same point as the single button: for len
                    // 7 the span covers indices 0 to 3; rebuilding from the plain string means
                    // only one half span exists at a time.
                    colorSpan.setSpan(new ForegroundColorSpan(fontcolor), 0, (len - (len/2)), 0);
                    textView.setText(colorSpan);
                } else if (!ismulti) {
                    ismulti=false;
                    textView.setTextColor(fontcolor);
                }
            }
        });


        btn_tyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The style dialog is built anew on each tap, and a radio choice applies at once,
                // with no confirm step.
                final Dialog dialog = new Dialog(SUSWHTE_TextActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);
                dialog.setContentView(R.layout.suswhte_text_styledilog);
                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
                RadioButton radio_normal = (RadioButton) dialog.findViewById(R.id.normal);
                RadioButton radio_bold = (RadioButton) dialog.findViewById(R.id.bold);
                RadioButton radio_italic = (RadioButton) dialog.findViewById(R.id.italic);
                RadioButton bolditalic = (RadioButton) dialog.findViewById(R.id.bolditalic);

                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            case R.id.normal:
                                // Typeface.create with the current typeface keeps the family,
                                // including an asset font from setFont, and only swaps the style.
                                s = textView.getTypeface();
                                typeface = Typeface.create(s,Typeface.NORMAL);
                                textView.setTypeface(typeface);
                                break;
                            case R.id.bold:
                                s = textView.getTypeface();
                                typeface = Typeface.create(s,Typeface.BOLD);
                                textView.setTypeface(typeface);
                                break;
                            case R.id.italic:
                                s = textView.getTypeface();
                                typeface = Typeface.create(s,Typeface.ITALIC);
                                textView.setTypeface(typeface);
                                break;
                            case R.id.bolditalic:
                                s = textView.getTypeface();
                                typeface = Typeface.create(s,Typeface.BOLD_ITALIC);
                                textView.setTypeface(typeface);

                                break;
                        }
                    }
                });

                dialog.show();
            }
        });
        btn_addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextDilog();
            }
        });
    }
    /**
     * Shows the text-entry dialog; OK replaces the text with the typed string as plain text, so
     * any earlier half-color span is lost while font, color, size, alpha and shadow stay on the
     * view, and Cancel leaves the text unchanged.
     */
    public void TextDilog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.suswhte_activity_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final EditText  textname=(EditText) dialog.findViewById(R.id.textname) ;
        ImageButton txtno=(ImageButton)dialog.findViewById(R.id.txtno);
        ImageButton txtok=(ImageButton)dialog.findViewById(R.id.txtok);

        txtok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text=textname.getEditableText().toString();
                textView.setText(text);
                dialog.cancel();
            }
        });

        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });
        dialog.show();
    }
    /**
     * position indexes liststyle, the same array given to the font adapter; each call loads the
     * font file from assets again and replaces any style picked in the style dialog.
     */
    public void setFont(int position) {

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/" + liststyle[position]);
        textView.setTypeface(typeface);

    }

    /**
     * Saves the parsed color in fontcolor so the checkbox and half buttons can reuse it, then
     * applies it to all text not covered by a span.
     */
    public void setColor(int position) {

        fontcolor = color1[position];
        textView.setTextColor(color1[position]);
    }

    /**
     * Saves the position in pos so later radius and offset changes keep this color, and clears any
     * paint shader before reapplying the shadow.
     */
    public void setShadowColor(int position) {
        pos=position;
        textView.getPaint().setShader(null);
        textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset,color1[pos]);
        textView.invalidate();
    }

    /**
     * The result is set before super, because super closes the activity and a result set after
     * finishing would not reach the caller.
     */
    public void onBackPressed()
    {
        Intent i = new Intent();
        setResult(1, i);
        super.onBackPressed();
        finish();
    }

}
