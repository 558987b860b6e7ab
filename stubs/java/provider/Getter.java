package provider;

/** Stand-in for the measurement library's value getter (a flag or a flag default): get() gives the value. */
public interface Getter {
    Object get();
}
