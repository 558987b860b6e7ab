/*
 * Holds the four buffer durations, in milliseconds, that are handed to the player's load control.
 * fromChannel fills each one from the channel's load-control overrides. Where there is no
 * override, it falls back to defaults that depend on whether the channel URL is HLS. PlayerManager
 * compares two configs with equals to decide whether a channel switch can keep the current player
 * or must rebuild it.
 */
package app.player;

import com.quavonia.ui.main.model.MainChannel;

public final class BufferConfig {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferAfterRebufferMs;

    public BufferConfig(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferAfterRebufferMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferAfterRebufferMs = bufferAfterRebufferMs;
    }

    public static BufferConfig fromChannel(MainChannel channel) {
        boolean live = ChannelMediaFactory.isHls(channel);
        MainChannel.LoadControl lc = channel.loadControlOrEmpty();
        // An override wins whenever it is present. Without overrides, an HLS channel gets
        // 50000/50000/1000/2000 ms and any other channel gets 2000/6000/1000/2000 ms.
        int min = lc.minBufferMs() != null ? lc.minBufferMs() : (live ? 50_000 : 2_000);
        int max = lc.maxBufferMs() != null ? lc.maxBufferMs() : (live ? 50_000 : 6_000);
        int toPlayback = lc.bufferForPlaybackMs() != null ? lc.bufferForPlaybackMs() : 1_000;
        int afterRebuffer = lc.bufferForPlaybackAfterRebufferMs() != null ? lc.bufferForPlaybackAfterRebufferMs() : 2_000;
        return new BufferConfig(min, max, toPlayback, afterRebuffer);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BufferConfig)) {
            return false;
        }
        BufferConfig bufferConfig = (BufferConfig) obj;
        // All four durations must match. PlayerManager relies on this to decide whether a channel
        // switch can keep the current player.
        if (this.minBufferMs == bufferConfig.minBufferMs && this.maxBufferMs == bufferConfig.maxBufferMs && this.bufferForPlaybackMs == bufferConfig.bufferForPlaybackMs && this.bufferAfterRebufferMs == bufferConfig.bufferAfterRebufferMs) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the four fields with a multiplier of 31, consistent with equals.
        return ((((((this.minBufferMs * 31) + this.maxBufferMs) * 31) + this.bufferForPlaybackMs) * 31) + this.bufferAfterRebufferMs) * 1;
    }

    public String toString() {
        String labels;
        Integer minValue = Integer.valueOf(this.minBufferMs);
        Integer maxValue = Integer.valueOf(this.maxBufferMs);
        Integer playbackValue = Integer.valueOf(this.bufferForPlaybackMs);
        Integer rebufferValue = Integer.valueOf(this.bufferAfterRebufferMs);
        Object[] args = {minValue, maxValue, playbackValue, rebufferValue};
        // The label string is non-empty, so the output reads, for example, BufferConfig[a=2000,
        // b=6000, c=1000, d=2000].
        if ("a;b;c;d".length() == 0) {
            labels = "";
        } else {
            labels = "a;b;c;d";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(BufferConfig.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < labels.split(";").length; i++) {
            sb.append(labels.split(";")[i]);
            sb.append("=");
            sb.append(args[i]);
            if (i != labels.split(";").length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
