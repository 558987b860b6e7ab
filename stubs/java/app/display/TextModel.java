package app.display;

/** Stand-in for firebase-inappmessaging's display text (not one of the app's libraries): a text and its colour. */
public final class TextModel {
    public final String text;
    public final String hexColor;

    public TextModel(String text, String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }
}
