/*
 * Records a chosen photo as a file name or url plus two positions, checkPos and inputPos, and can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the four fields in one fixed order. CREATOR lets Android rebuild instances from a Parcel,
 * and compareTo sorts beans by ascending inputPos.
 */
package com.jaltevan.model.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicPhotoPickerCheckBean implements Parcelable, Comparable<DynamicPhotoPickerCheckBean> {
    public String checkFileName;
    public String checkFileUrl;
    public int checkPos;
    public int inputPos;
    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so it must stay
     * public static final under this name.
     */
    public static final Parcelable.Creator<DynamicPhotoPickerCheckBean> CREATOR = new Parcelable.Creator<DynamicPhotoPickerCheckBean>() {
        @Override
        public DynamicPhotoPickerCheckBean createFromParcel(Parcel parcel) {
            return new DynamicPhotoPickerCheckBean(parcel);
        }

        @Override
        public DynamicPhotoPickerCheckBean[] newArray(int size) {
            return new DynamicPhotoPickerCheckBean[size];
        }
    };

    public String getCheckFileName() {
        return this.checkFileName;
    }

    public String getCheckFileUrl() {
        return this.checkFileUrl;
    }

    public int getCheckPos() {
        return this.checkPos;
    }

    public int getInputPos() {
        return this.inputPos;
    }

    public void setCheckFileName(String checkFileName) {
        this.checkFileName = checkFileName;
    }

    public void setCheckFileUrl(String checkFileUrl) {
        this.checkFileUrl = checkFileUrl;
    }

    public void setCheckPos(int checkPos) {
        this.checkPos = checkPos;
    }

    public void setInputPos(int inputPos) {
        this.inputPos = inputPos;
    }

    /**
     * Leaves checkFileUrl null and inputPos 0. Each constructor sets only some fields, and
     * writeString accepts the null strings this leaves.
     */
    public DynamicPhotoPickerCheckBean(String checkFileName, int checkPos) {
        this.checkFileName = checkFileName;
        this.checkPos = checkPos;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is name, position, url, inputPos and must match the Parcel constructor.
        parcel.writeString(this.checkFileName);
        parcel.writeInt(this.checkPos);
        parcel.writeString(this.checkFileUrl);
        parcel.writeInt(this.inputPos);
    }

    /**
     * inputPos is read back last, so an unparcelled bean keeps its selection order.
     */
    public DynamicPhotoPickerCheckBean(Parcel parcel) {
        this.checkFileName = parcel.readString();
        this.checkPos = parcel.readInt();
        this.checkFileUrl = parcel.readString();
        this.inputPos = parcel.readInt();
    }

    @Override
    public int compareTo(DynamicPhotoPickerCheckBean bean) {
        // Subtracts the positions: inputPos 1 against 3 gives -2, so the bean entered first sorts
        // first.
        return getInputPos() - bean.getInputPos();
    }

    public DynamicPhotoPickerCheckBean(String checkFileName, int checkPos, int inputPos) {
        this.checkFileName = checkFileName;
        this.checkPos = checkPos;
        this.inputPos = inputPos;
    }

    /**
     * Sets the url instead of the name, so checkFileName stays null here.
     */
    public DynamicPhotoPickerCheckBean(int checkPos, String checkFileUrl) {
        this.checkPos = checkPos;
        this.checkFileUrl = checkFileUrl;
    }
}
