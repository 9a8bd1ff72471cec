/*
 * Account balances: two int balances and a String account balance.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserAccountInfoBean implements Serializable {

    public int coinBalance;
    public int archBalance;
    public String accountBalance;

}
