package app.player;

/** Marks the screen a SingleChannelPlayer plays for. */
public interface PlayerListener {
}
