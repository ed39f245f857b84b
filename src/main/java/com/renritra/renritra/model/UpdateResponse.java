/*
 * Gson target for the update reply: a success flag that is false when absent, and a message.
 */
package com.renritra.renritra.model;

public class UpdateResponse {
    private boolean status;
    private String message;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
}
