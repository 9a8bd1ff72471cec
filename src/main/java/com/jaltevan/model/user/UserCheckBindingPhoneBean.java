/*
 * Serializable public-field holder for a message, a state code, a user name, coin and arch
 * balances, and a phone number.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserCheckBindingPhoneBean implements Serializable {

    public String message;
    public int state;
    public String user_name;
    public int coin_balance;
    public int arch_balance;
    public String phone;
}
