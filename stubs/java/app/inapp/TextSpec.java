package app.inapp;

/** Stand-in for firebase-inappmessaging's text message (not one of the app's libraries): a text and its colour. */
public final class TextSpec {
    private final String text;
    private final String hexColor;

    public TextSpec(String text, String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }

    public String getText() {
        return text;
    }

    public String getHexColor() {
        return hexColor;
    }
}
