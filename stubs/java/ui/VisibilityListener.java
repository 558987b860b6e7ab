package ui;

/** Stand-in for an unidentified library interface that is told to show or hide something. */
public interface VisibilityListener {
    void setVisible(boolean visible);
}
