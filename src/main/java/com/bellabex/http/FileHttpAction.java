/*
 * buildUrl uses the URL given to the constructor as it is. download writes the response into
 * target on the calling thread and posts ProgressTask and DoneTask through
 * HttpRequester.runOnMainThread. onDone then runs onFileDownloaded and the listener, or reports
 * the error, and unpins either way.
 */
package com.bellabex.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/*
 * Downloads buildUrl() (GET) into the target file. Progress and the result reach the callback on the main thread.
 */
public abstract class FileHttpAction extends AbsHttpAction {

	private final File target;

	private FileActionCallback fileListener;

	public FileHttpAction(String url, File target) {
		super(url);
		this.target = target;
	}

	public void setListener(FileActionCallback listener) {
		this.fileListener = listener;
	}

	protected void onFileDownloaded(File file) {
	}

	@Override
	protected String buildUrl() {
		return actionName;
	}

	// background thread, called by HttpRequester
	void download(String url) {
		HttpRequester requester = HttpRequester.getInstance();
		try {
			HttpURLConnection conn = HttpRequester.open(url, "GET");
			try {
				HttpRequester.checkStatus(conn);
				// This is -1 when the response has no length, and progress is then never reported.
				int all = conn.getContentLength();
				File parent = target.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buf = new byte[8192];
					int done = 0;
					int lastPercent = -1;
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						done += n;
						if (all > 0) {
							// Long arithmetic keeps done*100 from overflowing beyond about 21MB.
							// Progress is posted only when the whole percent changes, so at most
							// 101 times.
							int percent = (int) (done * 100L / all);
							if (percent != lastPercent) {
								lastPercent = percent;
								requester.runOnMainThread(new ProgressTask(this, done, all));
							}
						}
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			requester.runOnMainThread(new DoneTask(this, null));
		} catch (IOException e) {
			// A partial file is deleted before the error is posted.
			target.delete();
			requester.runOnMainThread(new DoneTask(this, e));
		} catch (RuntimeException e) {
			target.delete();
			requester.runOnMainThread(new DoneTask(this, e));
		}
	}

	// main thread
	void onDone(Exception error) {
		try {
			if (error != null) {
				if (fileListener != null) {
					fileListener.onError(error);
				}
				return;
			}
			// The subclass hook runs before the listener sees the file.
			onFileDownloaded(target);
			if (fileListener != null) {
				fileListener.onFileSuccess(target, this);
			}
		} finally {
			// Runs on both paths, so the callback is no longer held strongly afterwards.
			unpin();
		}
	}

	/**
	 * Carries the counts captured at posting time, so each main-thread call sees the values of
	 * that moment.
	 */
	static class ProgressTask implements Runnable {
		private final FileHttpAction action;
		private final int done;
		private final int all;

		ProgressTask(FileHttpAction action, int done, int all) {
			this.action = action;
			this.done = done;
			this.all = all;
		}

		@Override
		public void run() {
			if (action.fileListener != null) {
				action.fileListener.onProgress(done, all);
			}
		}
	}

	static class DoneTask implements Runnable {
		private final FileHttpAction action;
		private final Exception error;

		DoneTask(FileHttpAction action, Exception error) {
			this.action = action;
			this.error = error;
		}

		@Override
		public void run() {
			action.onDone(error);
		}
	}

}
