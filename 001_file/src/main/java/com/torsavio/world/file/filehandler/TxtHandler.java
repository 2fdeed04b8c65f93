/*
 * Reads and writes whole text files as a single string through Commons IO, always in GBK.
 */
package com.torsavio.world.file.filehandler;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * 文本文件读写，MICAPS文件使用GBK编码
 */
public class TxtHandler {
	/**
	 * Both methods share this charset, so reads decode with the same charset that writes used.
	 */
	private static final String ENCODING = "GBK";

	public static void writeTxtFile(String content, File file) throws Exception {
		FileUtils.writeStringToFile(file, content, ENCODING);
	}

	public static String readTxtFile(File file) throws Exception {
		return FileUtils.readFileToString(file, ENCODING);
	}
}
