/*
 * Wraps an upstream DataSource so that a live transport stream of unknown length keeps flowing
 * after the server closes it or a read fails. Streams with a known length pass reads straight
 * through. For unknown length, bytes are staged in a buffer and released only in whole 188-byte
 * packets. On end of input or an I/O error, the upstream is closed and, after 150 ms, reopened
 * from the saved spec, and any partial packet is dropped. open resets all counters, so the
 * reconnect limit applies per open.
 */
package app.player;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public final class ReconnectingDataSource implements DataSource {
    public final DataSource upstream;
    /**
     * Room for 128 packets of 188 bytes, 24064 bytes in all.
     */
    public final byte[] buffer = new byte[128 * 188];
    /**
     * bufferPos ≤ bufferLimit ≤ bufferFill always holds. Bytes from bufferPos to bufferLimit are
     * whole packets ready to hand out, and bytes from bufferLimit to bufferFill are a trailing
     * partial packet.
     */
    public int bufferPos;
    public int bufferFill;
    public int bufferLimit;
    public long bytesRead;
    public long lastConnectTime;
    public int reconnectCount;
    public boolean unknownLength;
    public DataSpec dataSpec;

    public ReconnectingDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        long length = this.upstream.open(spec);
        // Only an unknown length turns on buffering and reconnects; a known length makes read a
        // plain pass-through.
        this.unknownLength = length == C.LENGTH_UNSET;
        // Reopen from the start with unbounded length when reconnecting.
        this.dataSpec = spec.buildUpon().setPosition(0L).setLength(C.LENGTH_UNSET).build();
        this.bufferLimit = 0;
        this.bufferFill = 0;
        this.bufferPos = 0;
        this.bytesRead = 0;
        this.reconnectCount = 0;
        this.lastConnectTime = SystemClock.elapsedRealtime();
        return length;
    }

    @Override
    public void close() throws IOException {
        this.bufferPos = 0;
        this.bufferLimit = 0;
        this.bufferFill = 0;
        this.upstream.close();
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (!this.unknownLength) {
            return this.upstream.read(target, offset, length);
        }
        while (true) {
            if (this.bufferPos < this.bufferLimit) {
                int count = Math.min(length, this.bufferLimit - this.bufferPos);
                System.arraycopy(this.buffer, this.bufferPos, target, offset, count);
                this.bufferPos += count;
                return count;
            }
            // Compaction moves the partial packet, always under 188 bytes, to the front. Because
            // the buffer holds a whole number of packets, at least 188 bytes stay free. For
            // example, 400 bytes filled gives a limit of 376; once those are read, 24 bytes move
            // to the front.
            System.arraycopy(this.buffer, this.bufferPos, this.buffer, 0, this.bufferFill - this.bufferPos);
            this.bufferFill -= this.bufferPos;
            this.bufferPos = 0;
            this.bufferLimit = 0;
            try {
                int received = this.upstream.read(this.buffer, this.bufferFill, this.buffer.length - this.bufferFill);
                if (received == C.RESULT_END_OF_INPUT) {
                    Log.d("ReconnectingDS", "EOF after " + this.bytesRead + " bytes / " + (SystemClock.elapsedRealtime() - this.lastConnectTime) + " ms, reconnecting");
                } else {
                    this.bufferFill += received;
                    this.bytesRead += (long) received;
                    // Only whole 188-byte TS packets are handed out.
                    this.bufferLimit = this.bufferFill - (this.bufferFill % 188);
                    continue;
                }
            } catch (InterruptedIOException e) {
                // An interrupt is rethrown so that a cancelled load stops instead of reconnecting.
                throw e;
            } catch (IOException e) {
                Log.w("ReconnectingDS", "Read failed after " + this.bytesRead + " bytes, reconnecting", e);
            }
            // A connection that ends before delivering 65536 bytes counts as a failure, and the
            // sixth such failure in a row throws. A longer-lived connection resets the count.
            if (this.bytesRead < 65536) {
                this.reconnectCount++;
                if (this.reconnectCount > 5) {
                    throw new IOException("Live feed keeps closing without delivering data");
                }
            } else {
                this.reconnectCount = 0;
            }
            if (this.bufferFill - this.bufferPos > 0) {
                Log.d("ReconnectingDS", "Dropping partial TS packet (" + (this.bufferFill - this.bufferPos) + " bytes)");
            }
            this.bufferPos = 0;
            this.bufferLimit = 0;
            this.bufferFill = 0;
            this.upstream.close();
            try {
                Thread.sleep(150);
                // The counters restart only after the sleep. If the reopen throws an IOException,
                // it propagates out of read.
                this.bytesRead = 0;
                this.lastConnectTime = SystemClock.elapsedRealtime();
                this.upstream.open(this.dataSpec);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the interruption is reported as an
                // InterruptedIOException.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
        }
    }
}
