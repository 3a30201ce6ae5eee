/*
 * Immutable chunk description holding an offset, a byte length and a hash, with equals and
 * hashCode both computed over all three fields so they stay consistent.
 */
package unnamed;

final class ChunkSpecValue extends ChunkInfo {
  private final long offset;
  private final int length;
  private final String hash;

  ChunkSpecValue(long offset, int length, String hash) {
    this.offset = offset;
    this.length = length;
    // hash must be non-null because equals and hashCode both dereference it.
    if (hash == null) {
      throw new NullPointerException("Null hash");
    }
    this.hash = hash;
  }

  @Override
  public long offset() {
    return offset;
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public String hash() {
    return hash;
  }

  @Override
  public String toString() {
    return "ChunkSpec{"
        + "offset=" + offset
        + ", length=" + length
        + ", hash=" + hash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ChunkInfo) {
      ChunkInfo other = (ChunkInfo) o;
      return (offset == other.offset())
           && (length == other.size())
           && hash.equals(other.hash());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long offset into the int hash by XORing its high and low 32 bits; for example,
    // offset 0x100000001 gives 0x100000000, whose low word adds 0.
    h ^= (offset >>> 32) ^ offset;
    h *= 1000003;
    h ^= length;
    h *= 1000003;
    h ^= hash.hashCode();
    return h;
  }
}
