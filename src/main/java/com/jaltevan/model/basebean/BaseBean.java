/*
 * Carries a single public data string, with no accessors or validation.
 */
package com.jaltevan.model.basebean;

public class BaseBean {
    public String data;
}
