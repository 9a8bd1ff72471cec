/*
 * Holds a code and a static nested SourceBean with strings b and s plus ints width, height, x and
 * y; neither class is Serializable.
 */
package com.jaltevan.model.user;

public class UserCheckImageBean {

    public int code;
    public SourceBean source;

    public static class SourceBean {
        public String b;
        public int height;
        public String s;
        public int width;
        public int x;
        public int y;
    }
}
