/*
 * Carries no data, so only its type tells receivers anything.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.event;

public class PostShelfEvent {
}
