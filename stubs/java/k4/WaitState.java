package k4;

/**
 * Stand-in for Guava's ExecutionSequencer.TaskNonReentrantExecutor (private in the library): the
 * task's run state, which DispatchTask's default branch sets from NOT_RUN to CANCELLED once.
 * sentinel is the static field the shrunk code reads before it; the library has none.
 */
public final class WaitState extends java.util.concurrent.atomic.AtomicReference<RunStatus> {
    public static int sentinel;
}
