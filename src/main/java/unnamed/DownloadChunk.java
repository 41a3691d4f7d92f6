/*
 * Immutable value describing one piece of a segmented download: a source URL, a local path, a
 * starting byte offset and its position among a known count of pieces. The constructor rejects a
 * null URL or path, equals and hashCode use all five fields, and toString joins them with decoded
 * separator strings.
 */
package unnamed;

public final class DownloadChunk {

	public final String url;
	private final String localPath;
	public final long startOffset;
	public final int index;
	public final int count;

	/**
	 * Both string arguments are checked before any field is assigned, so a constructed instance
	 * never holds a null url or localPath.
	 */
	public DownloadChunk(String url, String localPath, long startOffset, int index, int count) {
		Preconditions2.checkNotNull(url, StringDecoder.decryptString(""));
		Preconditions2.checkNotNull(localPath, StringDecoder.decryptString(""));
		this.url = url;
		this.localPath = localPath;
		this.startOffset = startOffset;
		this.index = index;
		this.count = count;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof DownloadChunk)) return false;
		DownloadChunk rhs = (DownloadChunk) o;
		return Preconditions2.equal(url, rhs.url) && Preconditions2.equal(localPath, rhs.localPath) &&
				startOffset == rhs.startOffset && index == rhs.index && count == rhs.count;
	}

	@Override
	public int hashCode() {
		// Uses a 31-multiplier hash over the same five fields that equals compares; the long
		// offset is folded by XORing its high and low 32 bits, so equal chunks hash equally.
		int result = url != null ? url.hashCode() : 0;
		result = 31 * result + (localPath != null ? localPath.hashCode() : 0);
		result = 31 * result + (int)(startOffset ^ (startOffset >>> 32));
		result = 31 * result + index;
		result = 31 * result + count;
		return result;
	}

	@Override
	public String toString() {
		return StringDecoder.decryptString("") + url + StringDecoder.decryptString("") + localPath +
				StringDecoder.decryptString("") + startOffset + StringDecoder.decryptString("") + index +
				StringDecoder.decryptString("") + count + StringDecoder.decryptString("");
	}
}
