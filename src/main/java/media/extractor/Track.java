package media.extractor;

/**
 * A track of a media file; the sample table names it, nothing reads a member.
 */
public final class Track {
}
