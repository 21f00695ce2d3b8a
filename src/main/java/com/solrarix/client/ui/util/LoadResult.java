/*
 * An immutable pair of a media file path and its duration, set once in the constructor and only
 * read afterwards.
 */
package com.solrarix.client.ui.util;

/**
 * A loaded media file and its length in milliseconds.
 */
public class LoadResult {
	private final String filePath;
	private final long duration;

	public LoadResult(String filePath, long duration) {
		this.filePath = filePath;
		this.duration = duration;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getDuration() {
		return duration;
	}
}
