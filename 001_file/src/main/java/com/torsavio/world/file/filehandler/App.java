package com.torsavio.world.file.filehandler;

import com.torsavio.world.file.smb.SmbHandler;

public class App {
	public static void main(String[] args) {
		try {
			// Reads a single file from an SMB share through SmbHandler and prints its text; args[0]
			// gives the URL, else the fixed one.
			String txt = SmbHandler.smbRead(args.length > 0 ? args[0] : "smb://192.168.1.113/共享/nx/data/sxyb/rainfall_2016年01月08日08时_张三.003");
	        System.out.println(txt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
