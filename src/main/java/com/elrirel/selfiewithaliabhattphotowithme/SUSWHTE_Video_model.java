/*
 * Carries an image file name, its list of emoji strings and a size, and can be placed in Intents
 * or Bundles as a Parcelable.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

class SUSWHTE_Video_model implements Parcelable {
    String imageFileName;
    List<String> emojis ;
    long size;

    /**
     * size is not set here and stays 0 until setSize is called.
     */
    SUSWHTE_Video_model(String imageFileName, List<String> emojis){
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }
    /**
     * Reads the fields in the exact order writeToParcel writes them: name, list, then size;
     * changing either order would scramble the values.
     */
    protected SUSWHTE_Video_model(Parcel in) {
        imageFileName = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
    }

    public static final Creator<SUSWHTE_Video_model> CREATOR = new Creator<SUSWHTE_Video_model>() {
        @Override
        public SUSWHTE_Video_model createFromParcel(Parcel in) {
            return new SUSWHTE_Video_model(in);
        }

        @Override
        public SUSWHTE_Video_model[] newArray(int size) {
            return new SUSWHTE_Video_model[size];
        }
    };

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }
}
