package app.compat2;

/**
 * Stand-in for androidx.activity's FullyDrawnReporter as MessageRunnable kind 2 reaches it (its
 * report step is private): once no reporter holds the report back, it reports fully drawn, once.
 */
public final class FullyDrawnReporterState {
    private final Object lock = new Object();
    private final Runnable reportFullyDrawn;
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;

    public FullyDrawnReporterState(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public static void runReport(FullyDrawnReporterState reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportedFullyDrawn = true;
                reporter.reportFullyDrawn.run();
            }
        }
    }
}
