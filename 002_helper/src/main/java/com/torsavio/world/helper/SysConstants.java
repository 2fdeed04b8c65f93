/*
 * Loads key-value constants from the classpath file constant.properties once, during class
 * initialization, and serves them by name with a caller-supplied fallback. If that load throws,
 * the static initializer ends the JVM with exit code -1. It also records the compiled-classes root
 * directory as a decoded path.
 */
package com.torsavio.world.helper;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

public abstract class SysConstants {
	public static final double version = 1.0;
	private static final String ENCODING = "UTF-8";
	public static final String NX_AREACODE = "640000";

	private static Properties properties = null;
	static {
		properties = new Properties();
		try {
			loadConstants();
		} catch (Exception ex) {
			System.exit(-1);
		}
	}

	private static final String CONST_FILE = "/constant.properties";

	private static String getClassesDir() {
		URL rootUrl = SysConstants.class.getResource("/");
		String rootPath = rootUrl.getPath();
		// Swapping test-classes for classes makes test runs resolve the main output directory, and
		// a slash is appended afterwards.
		rootPath = rootPath.replace("test-classes", "classes") + "/";
		try {
			return URLDecoder.decode(rootPath, ENCODING);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final String CLASSES_ROOT = getClassesDir();

	public static void loadConstants() throws Exception {
		BufferedInputStream bin = null;
		PrintWriter writer = null;
		try {
			String constFile = SysConstants.class.getResource(CONST_FILE)
					.getFile();
			// The URL path keeps escapes such as %20, so it must be decoded before opening.
			constFile = URLDecoder.decode(constFile, ENCODING);
			bin = new BufferedInputStream(new FileInputStream(constFile));
			// Clearing first makes a repeated call replace earlier values instead of merging.
			properties.clear();
			properties.load(bin);
			StringWriter swr = new StringWriter();
			writer = new PrintWriter(swr, true);
			properties.list(writer);
		} catch (Exception e) {
			throw e;
		} finally {
			if (writer != null) {

				writer.flush();
				writer.close();

			}
			if (bin != null) {
				bin.close();
			}
		}
	}

	/**
	 * Returns defaultValue when the name is absent from the loaded file.
	 */
	public static final String getConstant(String name, String defaultValue) {

		return properties.getProperty(name, defaultValue);
	}

	private SysConstants() {
	}
}
