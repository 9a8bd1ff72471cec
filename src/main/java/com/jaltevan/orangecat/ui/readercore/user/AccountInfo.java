/*
 * Parcelable holder for a user's account balances, kept as strings, plus an unlock flag (1 or 0),
 * so the object can be written to a Parcel and rebuilt from one.
 */
package com.jaltevan.orangecat.ui.readercore.user;

import android.os.Parcel;
import android.os.Parcelable;

//账户信息desc
public class AccountInfo implements Parcelable {
    public String account_balance;           //  账户资产
    public String beans_balance;             //  豆豆余额
    public String rmb_balance;               //  现金余额
    public int unlock; // 是否已开通 unlock=1是，0否

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account_balance);
        dest.writeString(this.beans_balance);
        dest.writeString(this.rmb_balance);
        dest.writeInt(this.unlock);
    }

    public AccountInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three strings, then the
     * int. Changing one order without the other shifts every later field.
     */
    public AccountInfo(Parcel in) {
        this.account_balance = in.readString();
        this.beans_balance = in.readString();
        this.rmb_balance = in.readString();
        this.unlock = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
