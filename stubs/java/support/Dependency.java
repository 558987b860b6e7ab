package support;

/** Stand-in for an unidentified library type passed with a Screen to CompatWrapper's kind 28. */
public class Dependency {
}
