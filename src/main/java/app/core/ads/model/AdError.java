/*
 * Immutable; for code 3 and message "timeout", toString gives AdError{code=3, message=timeout}.
 */
package app.core.ads.model;

/**
 * Why an ad failed: the SDK's code and message.
 */
public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
