package app.player;

import Q0.a_2;

/**
 * Routes ExoPlayer debug output into the existing player debug console.
 */
public final class PlayerDebugListener extends a_2
{
    public final SingleChannelPlayer $lifAccessor;

    public PlayerDebugListener(SingleChannelPlayer host)
    {
        this.$lifAccessor = host;
    }

    @Override
    public final void W(String message)
    {
        // The "D " prefix matches the other debug lines written to the console.
        super.W(message);
        (($lifAccessor)).appendLog((new StringBuilder("D ")).append(message).toString());
    }

    @Override
    public final void X(String message)
    {
        // The "E " prefix matches the error lines written by the event listener.
        super.X(message);
        (($lifAccessor)).appendLog((new StringBuilder("E ")).append(message).toString());
    }

}
