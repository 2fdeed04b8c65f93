package com.torsavio.world.file.watchhandler;

import java.io.File;

/**
 * 文件监控回调接口
 * 
 */
public interface FileWatchCallBack {
	
	// 文件新增回调
	void doAdd(File file);
	// 文件删除回调
	void doDelete(File file);
	// 文件修改回调
	void doModify(File file);
	// 目录新增回调
	void doDirectoryAdd(File file);
	// 目录删除回调
	void doDirectoryDelete(File file);
	// 目录修改回调
	void doDirectoryModify(File file);

}
