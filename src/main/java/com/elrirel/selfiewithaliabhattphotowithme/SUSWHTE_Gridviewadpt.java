/*
 * Shows saved image files from a list of paths as gallery rows, each with a thumbnail, a share
 * button and a delete button. Tapping the thumbnail reports its position to the hosting
 * SUSWHTE_Mywork through setImg. Deleting first asks for confirmation in a dialog. It then removes
 * the file from disk and from the media store index and drops it from the list. Finally it
 * restarts SUSWHTE_Mywork so the screen is rebuilt. The adapter edits the caller's list in place,
 * since it keeps the same reference.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SUSWHTE_Gridviewadpt extends BaseAdapter {

    private Activity activity;
    private String[] filename;
    private ArrayList<String> filepath = new ArrayList<>();
    private static LayoutInflater inflater = null;

    /**
     * The activity must be a SUSWHTE_Mywork for thumbnail taps to work, and filepath is shared
     * with the caller, not copied.
     */
    public SUSWHTE_Gridviewadpt(Activity activity, ArrayList<String> filepath) {
        this.activity = activity;
        this.filepath = filepath;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return filepath.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes by index and shifts later paths down by one. Callers follow it with
     * notifyDataSetChanged so the rows match the list.
     */
    void remove(int position) {
        filepath.remove(position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.suswhte_gallerylist, null);
        }
        final ImageView imgshare = (ImageView) vi.findViewById(R.id.imgShare);
        final ImageView imgdelete = (ImageView) vi.findViewById(R.id.imgDelete);
        ImageView imgicon = (ImageView) vi.findViewById(R.id.imgIcon);
        // The file is decoded again on every getView call. decodeFile returns null for a missing
        // or unreadable file, which leaves the thumbnail blank.
        imgicon.setImageBitmap(BitmapFactory.decodeFile(filepath.get(position)));
        imgicon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((SUSWHTE_Mywork) activity).setImg(position);
            }
        });
        imgshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text joins the app_name string and then the my_url string, directly followed
                // by the package name with no separator.
                String sAux = "Download:-" + activity.getResources().getString(R.string.app_name) + "From This Link:-" + activity.getResources().getString(R.string.my_url) + activity.getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // The image is attached as a file URI built from this row's path, together with
                // the text above.
                Uri screenshotUri = Uri.fromFile(new File(filepath.get(position)));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                sharingIntent.setType("text/plain");
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
            }
        });
        imgdelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new dialog is built on each tap. The transparent window background means only
                // the layout's own drawing shows.
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.suswhte_deletedialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageButton btnno = (ImageButton) dialog.findViewById(R.id.btnno);
                ((ImageButton) dialog.findViewById(R.id.btnyes)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // After deleting, the activity finishes itself and starts a new
                        // SUSWHTE_Mywork, so the gallery is reloaded from scratch rather than
                        // relying only on the in-place removal.
                        deleteTmpFile(position);
                        activity.finish();
                        activity.startActivity(new Intent(activity, SUSWHTE_Mywork.class));
                    }
                });
                btnno.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        return vi;
    }

    /**
     * Only when the file exists and its delete succeeds are the media store row, the list entry
     * and the toast handled. Otherwise nothing changes and no message appears.
     */
    public void deleteTmpFile(int pos) {
        String mPath = filepath.get(pos);
        File file = new File(mPath);
        if (file.exists() && file.delete()) {
            deleteFileFromMediaStore(activity.getContentResolver(), file);
            remove(pos);
            notifyDataSetChanged();
            Toast.makeText(activity, "Delete Successfully..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the matching row from the external files table of the media store, matched on the
     * _data column. The canonical path is tried first, and the absolute path is used instead when
     * resolving the canonical one throws.
     */
    public static void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        // Retry with the absolute path when no row matched the canonical one
        if (contentResolver.delete(uri, "_data=?", new String[]{canonicalPath}) == 0) {
            String absolutePath = file.getAbsolutePath();
            // The second delete is skipped when both paths are equal, since it would match the
            // same rows as the first.
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, "_data=?", new String[]{absolutePath});
            }
        }
    }
}
