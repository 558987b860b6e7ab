package ui;

/** Stand-in for an unidentified library screen type that CompatWrapper's kind 28 holds. */
public class Screen {
}
