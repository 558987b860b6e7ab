package app.holders;

/** Stand-in for an in-app messaging builder that holds two values (first and second) until it builds. */
public final class ValueHolder {
    public Object first;
    public Object second;

    public ValueHolder(int kind, boolean flag) {
    }
}
