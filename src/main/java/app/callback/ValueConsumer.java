package app.callback;

/** Receives the result of a schedule load: the leagues, or an error message. */
public interface ValueConsumer {
    void accept(Object value);
}
