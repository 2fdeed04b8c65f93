package com.torsavio.world.file.smb;

import java.io.InputStream;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.apache.commons.io.IOUtils;

/**
 * 读取SMB共享文件，文件为GBK编码
 */
public class SmbHandler {
	private static final String ENCODING = "GBK";

	public static String smbRead(String url) throws Exception {
		// A missing file throws here, before the try, so there is no stream left to close.
		InputStream in = new SmbFileInputStream(new SmbFile(url));
		try {
			return IOUtils.toString(in, ENCODING);
		} finally {
			in.close();
		}
	}
}
