/*
 * Event object that carries one auth code, set when it is constructed.
 */
package com.jaltevan.model.user;

public class ALiLoginEvent {
    public String authCode;

    public ALiLoginEvent(String authCode) {
        this.authCode = authCode;
    }
}
