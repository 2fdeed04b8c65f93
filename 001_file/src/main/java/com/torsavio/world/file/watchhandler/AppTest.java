/*
 * Starts a watch on a fixed directory with a filter that accepts every file and a 150 ms poll
 * interval, then stops it after half a second.
 */
package com.torsavio.world.file.watchhandler;

import java.io.File;
import java.io.FileFilter;

public class AppTest {
	public static void main(String[] args) {
		FileWatchBack fb = new FileWatchBack();
		FileFilter ff = new FileFilter() {
					public boolean accept(File pathname) {
					  return true;
				}
		};
		FileWatchHelper.runWatch(fb,150,"d:\\shuju",ff);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		FileWatchHelper.stopWatch();
  }

}
