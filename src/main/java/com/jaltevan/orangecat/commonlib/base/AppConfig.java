/*
 * Declares an empty interface with no methods or constants.
 */
package com.jaltevan.orangecat.commonlib.base;

public interface AppConfig {
}
