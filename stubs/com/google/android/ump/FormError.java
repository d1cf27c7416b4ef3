// Stand-in for UMP's FormError: why a consent form or consent info update failed.
package com.google.android.ump;

public final class FormError {

    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
