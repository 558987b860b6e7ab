package errors;

import java.io.IOException;

/** User-facing text for a request that failed before any answer came. */
public final class ErrorMessages {

    /** A network failure gets the connection text; anything else (such as an unreadable answer) the fallback. */
    public static String describe(String fallback, Throwable error) {
        if (error instanceof IOException) {
            return "Couldn't reach the server. Check your connection and try again.";
        }
        return fallback;
    }
}
