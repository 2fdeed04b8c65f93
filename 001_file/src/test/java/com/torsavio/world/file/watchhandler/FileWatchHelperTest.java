/*
 * Drives FileWatchHelper over a temporary folder and records each callback as a string in a
 * blocking queue. It checks that add, modify, directory add, delete and directory delete arrive
 * one per step and in order. Once stopWatch has run, no event may arrive.
 */
package com.torsavio.world.file.watchhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileWatchHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	/**
	 * Waits up to five seconds for the next event. A null on timeout makes the caller's
	 * assertEquals fail.
	 */
	private String next() throws InterruptedException {
		String event = events.poll(5, TimeUnit.SECONDS);
		// The event comes from the middle of a scan: let that scan end before the folder changes again.
		Thread.sleep(250);
		return event;
	}

	@Test
	public void reportsFileAndDirectoryEventsUntilStopped() throws Exception {
		FileWatchCallBack callback = new FileWatchCallBack() {
			public void doAdd(File file) { events.add("add " + file.getName()); }
			public void doDelete(File file) { events.add("delete " + file.getName()); }
			public void doModify(File file) { events.add("modify " + file.getName()); }
			public void doDirectoryAdd(File file) { events.add("directoryAdd " + file.getName()); }
			public void doDirectoryDelete(File file) { events.add("directoryDelete " + file.getName()); }
			public void doDirectoryModify(File file) { events.add("directoryModify " + file.getName()); }
		};
		FileFilter all = new FileFilter() {
			public boolean accept(File pathname) {
				return true;
			}
		};
		File root = tmp.getRoot();
		FileWatchHelper.runWatch(callback, 50, root.getPath(), all);
		// The pause lets the watcher start before the first file is created, so that file is
		// reported as added.
		Thread.sleep(500);

		File file = new File(root, "rain.txt");
		// Each change is followed by next(), so exactly one event is expected per step. Rewriting
		// the file with different content is reported as modify.
		FileUtils.writeStringToFile(file, "12.5", "UTF-8");
		assertEquals("add rain.txt", next());
		FileUtils.writeStringToFile(file, "12.5 3.0", "UTF-8");
		assertEquals("modify rain.txt", next());
		File dir = new File(root, "sxyb");
		dir.mkdir();
		assertEquals("directoryAdd sxyb", next());
		file.delete();
		assertEquals("delete rain.txt", next());
		dir.delete();
		assertEquals("directoryDelete sxyb", next());

		FileWatchHelper.stopWatch();
		// Once stopped, a new file must produce no event within half a second.
		FileUtils.writeStringToFile(new File(root, "late.txt"), "0", "UTF-8");
		assertNull(events.poll(500, TimeUnit.MILLISECONDS));
	}
}
