package app.compat2;

/**
 * Stand-in for androidx.activity's fully-drawn report executor (private inside ComponentActivity):
 * the runnable it has pending, which MessageRunnable kind 1 runs once.
 */
public final class ReportExecutor {
    public Runnable runnable;
}
