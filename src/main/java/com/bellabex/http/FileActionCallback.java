/*
 * Receives FileHttpAction's progress, finished file and errors on the main thread.
 */
package com.bellabex.http;

import java.io.File;

public interface FileActionCallback {

	void onProgress(int done, int all);

	void onFileSuccess(File file, FileHttpAction action);

	void onError(Throwable ex);

}
