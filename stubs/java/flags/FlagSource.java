package flags;

/** Stand-in for the measurement library's marker for a source of flag values; it has no members. */
public interface FlagSource {
}
