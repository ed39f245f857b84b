/*
 * Four-string JSON body for the dashboard request, which Gson serializes from the field names.
 */
package com.renritra.renritra.model;

public class Basic_SendData {
    private final String username, token, subdomain, extra;

    public Basic_SendData(String username, String token, String subdomain, String extra) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.extra = extra;
    }
}
