package app.sequencer;

/**
 * Stand-in for Guava's ExecutionSequencer.RunningState (package-private in the library): the states that
 * DispatchTask's default branch moves a task between.
 */
public enum RunStatus {
    NOT_RUN,
    CANCELLED
}
