/*
 * Mutable tally filled in by MediaAnalytics.countMedia. All three counts start at zero.
 */
package unnamed;

class MediaCounts {
    public int videoCount = 0;
    public int photoCount = 0;
    public int albumCount = 0;
}
