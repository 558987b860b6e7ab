package app.crash;

/** Stand-in for Crashlytics' stack trace trimming strategy (firebase-crashlytics is not one of the app's libraries). */
public interface TraceTrimmer {
    StackTraceElement[] collapseStackTrace(StackTraceElement[] elements);
}
