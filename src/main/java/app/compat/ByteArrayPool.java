/*
 * Recycles fixed-size byte segments as media3 Allocations. obtain pops a spare one from the pool
 * array or makes a new one, recycle pushes a chain of returned ones back, and trim drops spares
 * beyond what targetSize needs. All of them share the counters and the array under the object's
 * lock.
 */
package app.compat;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.exoplayer.upstream.Allocator.AllocationNode;

import java.util.Arrays;

/**
 * A pool that hands out {@link Allocation}s and takes them back for reuse.
 */
public final class ByteArrayPool {

  public final boolean recycleEnabled = true;
  public final int segmentSize = C.DEFAULT_BUFFER_SEGMENT_SIZE;
  /**
   * Byte budget: trim keeps spares only up to ceil(targetSize / segmentSize) minus the allocations
   * still handed out.
   */
  public int targetSize = 0;
  public int allocatedCount = 0;
  /**
   * Spares sit in pool[0..availableCount), and pool length stays at least allocatedCount plus
   * availableCount, so recycle never writes past the end.
   */
  public int availableCount = 0;
  public Allocation[] pool = new Allocation[100];

  public synchronized void setTargetSize(int targetSize) {
    // Only a smaller target can leave excess spares, so only then does it trim.
    boolean trimNeeded = targetSize < this.targetSize;
    this.targetSize = targetSize;
    if (trimNeeded) {
      trim();
    }
  }

  /**
   * Returns an {@link Allocation}, reusing a recycled one when one is available.
   */
  public synchronized Allocation obtain() {
    allocatedCount++;
    Allocation allocation;
    if (availableCount > 0) {
      // Takes the most recently recycled spare and clears its slot.
      allocation = pool[--availableCount];
      pool[availableCount] = null;
    } else {
      allocation = new Allocation(new byte[segmentSize], /* offset= */ 0);
      // For example, the 101st live allocation doubles the array from 100 slots to 200, so
      // recycling all of them later still fits.
      if (allocatedCount > pool.length) {
        pool = Arrays.copyOf(pool, pool.length * 2);
      }
    }
    return allocation;
  }

  public synchronized void recycle(AllocationNode firstSegmentToRecycle) {
    while (firstSegmentToRecycle != null) {
      Allocation[] recycledSegments = pool;
      int segmentIndex = availableCount++;
      recycledSegments[segmentIndex] = firstSegmentToRecycle.getAllocation();
      allocatedCount--;
      AllocationNode nextSegmentToRecycle = firstSegmentToRecycle.next();
      // A node whose allocation is null ends the chain just as a null node does.
      if (nextSegmentToRecycle != null && nextSegmentToRecycle.getAllocation() == null) {
        nextSegmentToRecycle = null;
      }
      firstSegmentToRecycle = nextSegmentToRecycle;
    }
    notifyAll();
  }

  public synchronized void trim() {
    // Example: targetSize 100000 with 65536-byte segments gives 2, so with 1 allocation out, 1
    // spare is kept.
    int targetAllocationCount = Util.ceilDivide(targetSize, segmentSize);
    int targetAvailableCount = Math.max(0, targetAllocationCount - allocatedCount);
    if (targetAvailableCount >= availableCount) {
      // We're already at or below the target.
      return;
    }
    Arrays.fill(pool, targetAvailableCount, availableCount, null);
    availableCount = targetAvailableCount;
  }
}
