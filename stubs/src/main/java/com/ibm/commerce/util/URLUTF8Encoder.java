/*
 * Stand-in for the commerce server's URL encoder for UTF-8.
 */
package com.ibm.commerce.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class URLUTF8Encoder {

    public static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
