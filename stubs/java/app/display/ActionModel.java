package app.display;

/** Stand-in for firebase-inappmessaging's display action: the URL it opens and its button. */
public final class ActionModel {
    public final String actionUrl;
    public final ButtonModel button;

    public ActionModel(String actionUrl, ButtonModel button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }
}
