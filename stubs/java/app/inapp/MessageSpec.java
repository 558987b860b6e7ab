package app.inapp;

/** Stand-in for firebase-inappmessaging's action message (not one of the app's libraries): the action's URL. */
public final class MessageSpec {
    private final String actionUrl;

    public MessageSpec(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
