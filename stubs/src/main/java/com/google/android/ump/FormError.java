/* Stand-in for the User Messaging Platform's FormError; a() is the message (the name the app calls). */
package com.google.android.ump;

public class FormError {

    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
