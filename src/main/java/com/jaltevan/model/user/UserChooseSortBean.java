/*
 * A sort-name entry with a check flag that can be passed between Android components either as
 * Serializable or as Parcelable. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order, the name string first and then the flag as one byte, or the
 * values will come back swapped or corrupt.
 */
package com.jaltevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserChooseSortBean implements Serializable, Parcelable {

    public String bookSortName;
    public boolean isCheck = false;

    public UserChooseSortBean(String bookSortName, boolean isCheck) {
        this.bookSortName = bookSortName;
        this.isCheck = isCheck;
    }

    public UserChooseSortBean() {
    }

    public UserChooseSortBean(Parcel in) {
        bookSortName = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isCheck = in.readByte() != 0;
    }

    /**
     * Parcelable requires this field; Android calls createFromParcel, which rebuilds an instance
     * through the Parcel constructor.
     */
    public static final Creator<UserChooseSortBean> CREATOR = new Creator<UserChooseSortBean>() {
        @Override
        public UserChooseSortBean createFromParcel(Parcel in) {
            return new UserChooseSortBean(in);
        }

        @Override
        public UserChooseSortBean[] newArray(int size) {
            return new UserChooseSortBean[size];
        }
    };

    public String getBookSortName() {
        return bookSortName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBookSortName(String bookSortName) {
        this.bookSortName = bookSortName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookSortName);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }
}
