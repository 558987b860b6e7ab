/*
 * Passes every ExoPlayer EventLogger debug and error line to the normal EventLogger output, then
 * appends it to the host's log with a "D " or "E " prefix; the host drops it while no console is
 * attached.
 */
package app.player;

import androidx.media3.exoplayer.util.EventLogger;

/**
 * Routes ExoPlayer debug output into the existing player debug console.
 */
public final class PlayerDebugListener extends EventLogger
{
    public final SingleChannelPlayer host;

    public PlayerDebugListener(SingleChannelPlayer host)
    {
        this.host = host;
    }

    @Override
    public final void logd(String message)
    {
        super.logd(message);
        host.appendLog((new StringBuilder("D ")).append(message).toString());
    }

    @Override
    public final void loge(String message)
    {
        super.loge(message);
        host.appendLog((new StringBuilder("E ")).append(message).toString());
    }

}
