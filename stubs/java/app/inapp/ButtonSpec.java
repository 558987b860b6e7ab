package app.inapp;

/**
 * Stand-in for firebase-inappmessaging's button message (not one of the app's libraries): a button
 * colour and an optional text. The default instance has neither.
 */
public final class ButtonSpec {
    private static final ButtonSpec DEFAULT = new ButtonSpec("", null);
    private final String buttonHexColor;
    private final TextSpec text;

    public ButtonSpec(String buttonHexColor, TextSpec text) {
        this.buttonHexColor = buttonHexColor;
        this.text = text;
    }

    public static ButtonSpec getDefaultInstance() {
        return DEFAULT;
    }

    public String getButtonHexColor() {
        return buttonHexColor;
    }

    public boolean hasText() {
        return text != null;
    }

    public TextSpec getText() {
        return text != null ? text : new TextSpec("", "");
    }
}
