/*
 * Empty interface that declares no endpoints of its own.
 */
package com.jaltevan.orangecat.commonlib.network;

public interface HttpService {
}
