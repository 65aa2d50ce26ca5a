package com.bellabex.util.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes the bytes FileUtils.writeBytes hands over; returns how many were written, 0 on failure.
public class WriteHandler {

	public int write(File file, byte[] data, boolean append) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, append);
			out.write(data);
			out.flush();
			return data.length;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
