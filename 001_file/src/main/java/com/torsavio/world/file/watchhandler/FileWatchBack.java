/*
 * Sample callback that prints the path of each added or deleted file; modify events and directory
 * events are received and ignored.
 */
package com.torsavio.world.file.watchhandler;

import java.io.File;

/**
 * 回调接口示例实现
 * 
 */
public class FileWatchBack implements FileWatchCallBack {
    public void doAdd(File file){
    	System.out.println("新增文件"+file.getPath());
    }
    public void doDelete(File file){
    	System.out.println("删除文件"+file.getPath());
    }
    public void doModify(File file){
    }
    public void doDirectoryAdd(File file){
    }
    public void doDirectoryDelete(File file){
    }
    public void doDirectoryModify(File file){
    }

}
