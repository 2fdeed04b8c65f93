/*
 * Watches a directory by polling with Commons IO. A monitor checks an observer on the path and
 * filter every interval milliseconds. A listener logs each change and forwards it to the matching
 * callback method: creation to doAdd, deletion to doDelete, change to doModify, and likewise for
 * directories. runWatch launches a thread that builds and starts the monitor, and stopWatch
 * interrupts that thread and stops the monitor through the two static fields. The fields hold one
 * watch at a time, so a later runWatch replaces the references to an earlier one. watch is
 * separate and blocks while printing WatchService events for C:/.
 */
package com.torsavio.world.file.watchhandler;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.FileSystems;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * 文件系统监控功能
 */
public class FileWatchHelper {
	
	/**
	 * Thread started by the latest runWatch; volatile so that stopWatch, running on another
	 * thread, sees it.
	 */
	private static volatile Thread runThread = null;
	/**
	 * Monitor created by the latest fileWatch, set from the launching thread and read by
	 * stopWatch.
	 */
	private static volatile FileAlterationMonitor runMonitor = null;

	/**
	 * 监控指定目录文件系统
	 * @param callback 回调接口
	 * @param interval 监控时间间隔
	 * @param path 监控的路径
	 * @param filter 文件过滤器
	 */
	public static void fileWatch(final FileWatchCallBack callback, final int interval,final String path, final FileFilter filter) {
		        //创建文件监控器
		        final FileAlterationMonitor monitor = new FileAlterationMonitor(interval);  
		        // Published before the observer is built or the monitor started, so stopWatch can
		        // reach it even if starting fails.
		        runMonitor = monitor;
		        @SuppressWarnings("serial")
				final FileAlterationObserver observer = new FileAlterationObserver(new File(path),filter);

		        // File and directory events are forwarded to the callback.
		        observer.addListener(new FileAlterationListener() {
		            // The observer calls onStart and onStop around each check, so these lines
		            // print once per interval.
		            @Override  
		            public void onStop(FileAlterationObserver observer) {  
		                System.out.println("onStop" + observer.getDirectory().getPath());  
		            }  

		            @Override
		            public void onStart(FileAlterationObserver observer) {
		                System.out.println("onStart" + observer.getDirectory().getPath());  
		            }  

		            @Override  
		            public void onFileDelete(File file) {  
		                System.out.println("onFileDelete " + file.getPath());  
		                 callback.doDelete(file);
		            }  

		            @Override  
		            public void onFileCreate(File file) {  
		                System.out.println("onFileCreate " + file.getPath());  
		                callback.doAdd(file);
		            }  

		            @Override  
		            public void onFileChange(File file) { 
		                System.out.println("onFileChange "  + file.getPath());  
		                callback.doModify(file);
		            }  

		            @Override  
		            public void onDirectoryDelete(File file) {  
		                System.out.println("onDirectoryDelete " + file.getPath());  
		                callback.doDirectoryDelete(file);
		            }  

		            @Override  
		            public void onDirectoryCreate(File file) {  
		                System.out.println("onDirectoryCreate " + file.getPath());  
		                callback.doDirectoryAdd(file);
		            }  

		            @Override  
		            public void onDirectoryChange(File file) {  
		                System.out.println("onDirectoryChange " + file.getPath());
		                callback.doDirectoryModify(file);
		                
		            }  
		        });  
		        try {  
		        	monitor.addObserver(observer);
		            // start runs the polling on the monitor's own thread and returns, so fileWatch
		            // and the thread that called it finish soon after.
		            monitor.start();  
		        } catch (Exception e) {  
		            e.printStackTrace();  
		        }  
	    }
	    
	    
		public static void runWatch(final FileWatchCallBack callback, final int interval,
				final String path, final FileFilter filter) { 
	        // The runnable only calls fileWatch, and the polling continues after it returns.
	        Runnable run = new Runnable() {
				@Override
				public void run() {
					try {
						System.out.println("start fileWatch");
						FileWatchHelper.fileWatch(callback,interval,path,filter);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	        	
	        };
	        runThread = new Thread(run);
	        runThread.start();

		}
		
		/**
		 * 停止文件监控
		 */
		public static void stopWatch() {
			// The fields are read once and cleared first, so concurrent or repeated calls stop
			// a given monitor at most once.
			Thread tmpThread = runThread;
			runThread = null;
			if (tmpThread != null) {
				// The thread has usually finished by now, since fileWatch returns after starting
				// the monitor, so stopping the monitor is what ends the polling.
				tmpThread.interrupt();
			}
			FileAlterationMonitor tmpMonitor = runMonitor;
			runMonitor = null;
			if (tmpMonitor != null) {
				try {
					tmpMonitor.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		
		/**
		 * 程序测试
		 * @throws Exception
		 */
    	public static void watch() throws Exception {
    		//创建文件监控服务
			WatchService watchService = FileSystems.getDefault().newWatchService();
			//设置监控的文件目录（设置监控C盘）
			Paths.get("C:/").register(
					//关联监控服务对象
					watchService,
					//监控类型（目录下文件删除，创建，修改）
					StandardWatchEventKinds.ENTRY_CREATE,
					StandardWatchEventKinds.ENTRY_DELETE,
					StandardWatchEventKinds.ENTRY_MODIFY,
					StandardWatchEventKinds.OVERFLOW);
			WatchKey key;
			// The loop ends only when reset reports the key invalid, for example once the
			// directory can no longer be watched.
			do {
				// take blocks until a registered event arrives, and an interruption throws out of
				// the method.
				key = watchService.take();
				for (WatchEvent<?> event : key.pollEvents()) {
					System.out.println(
							//获取事件目录及文件
							event.context() +
							//获取事件类型
							"发生了" + event.kind() + "事件"+
							//获取事件次数
							event.count());
				}
			} while (key.reset());
		}

}
