/*
 * Request body for the update endpoint. It holds sixteen strings, each set once through the
 * constructor in the order listed, and Gson serializes them as JSON keys named after the fields.
 * The class has no getters, so the fields matter only in the serialized body, and passing them in
 * the wrong order sends a value under the wrong key.
 */
package com.renritra.renritra.api;

public class UpdateSendData {
    // The screen fills username, token, subdomain and notification; the other fields go empty.
    private final String username, token, subdomain, value4, value5, value6, value7, value8, value9,
            value10, value11, value12, value13, notification, value15, value16;

    public UpdateSendData(String username, String token, String subdomain, String value4, String value5,
                          String value6, String value7, String value8, String value9, String value10,
                          String value11, String value12, String value13, String notification,
                          String value15, String value16) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.notification = notification;
        this.value15 = value15;
        this.value16 = value16;
    }
}
