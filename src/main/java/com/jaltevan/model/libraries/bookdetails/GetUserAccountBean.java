/*
 * Holds a reply code plus the account's balances in a static nested SourceBean, which is null when
 * absent.
 */
package com.jaltevan.model.libraries.bookdetails;

public class GetUserAccountBean {
    public int code;
    public SourceBean source;
    public static class SourceBean {
        public int coinBalance;
        public int archBalance;
        public int signCard;
        public int accountBalance;
    }
}
