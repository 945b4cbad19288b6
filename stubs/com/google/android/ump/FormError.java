// Stand-in for Google's User Messaging Platform (not served here): the error handed to failure
// listeners; it says why there is no consent data.
package com.google.android.ump;

public class FormError {
    private final String mMessage;

    public FormError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
