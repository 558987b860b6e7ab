package ui;

/** Stand-in for an unidentified library holder: a host and the controller that shows or hides it. */
public class VisibilityOwner {
    public interface Controller {
        void setVisibility(Object host, boolean visible);
    }

    public Controller controller;
    public Object host;
}
