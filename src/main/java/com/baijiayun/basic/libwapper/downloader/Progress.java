/*
 * Package-private holder for a download progress value stored as a float.
 */
package com.baijiayun.basic.libwapper.downloader;

class Progress {

	private float progress;

	public Progress(final int progress) {
	}
}
