/*
 * Carries one boolean, isCollection, which is false unless set.
 */
package com.jaltevan.model.libraries;

public class EventCollection {
    public boolean isCollection;
}
