/*
 * Starts a real smbd on loopback from a configuration generated in the temporary folder and waits
 * for its port. It then reads a GBK file through SmbHandler and checks that a missing path throws
 * SmbException.
 */
package com.torsavio.world.file.smb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.Socket;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 在本机4450端口启动一个Samba smbd，共享名为"共享"，供jcifs(SMB1)以来宾身份只读访问
 */
public class SmbHandlerTest {

	private static final String FILE = "nx/data/sxyb/rainfall_2016年01月08日08时_张三.003";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsFileFromShare() throws Exception {
		File root = tmp.getRoot();
		// 来宾账户需能进入共享目录
		root.setReadable(true, false);
		root.setExecutable(true, false);
		String text = "diamond 4 16010808对16010902到16010908_6小时定量降水格点预报\r\n";
		// The file is written in GBK so its bytes match what SmbHandler decodes. Its path under
		// share is the part of the URL after the share name.
		FileUtils.writeStringToFile(new File(root, "share/" + FILE), text, "GBK");
		String dirs = "";
		// Each runtime directory is created inside the temporary folder and named in the config.
		// The lock one uses the key "lock directory" and the others "<name> dir".
		for (String dir : new String[] { "private", "lock", "state", "cache", "pid" }) {
			new File(root, dir).mkdir();
			dirs += dir + (dir.equals("lock") ? " directory = " : " dir = ") + root + "/" + dir + "\n";
		}
		File conf = new File(root, "smb.conf");
		FileUtils.writeStringToFile(conf, "[global]\ninterfaces = lo\nbind interfaces only = yes\nsmb ports = 4450\n"
				+ "server min protocol = NT1\nmap to guest = Bad User\n" + dirs + "log file = " + root + "/smbd.log\n"
				+ "[共享]\npath = " + root + "/share\nguest ok = yes\nread only = yes\n", "UTF-8");

		Process smbd = new ProcessBuilder("smbd", "--foreground", "-s", conf.getPath())
				.redirectErrorStream(true).redirectOutput(new File(root, "smbd.out")).start();
		try {
			// Polls the port every 100 ms and rethrows the connection error on attempt 100, about
			// ten seconds. This way the read only starts once smbd is listening.
			for (int i = 0;; i++) {
				try {
					new Socket("127.0.0.1", 4450).close();
					break;
				} catch (Exception e) {
					if (i == 100) {
						throw e;
					}
					Thread.sleep(100);
				}
			}
			assertEquals(text, SmbHandler.smbRead("smb://127.0.0.1:4450/共享/" + FILE));
			try {
				SmbHandler.smbRead("smb://127.0.0.1:4450/共享/nx/data/sxyb/none.003");
				fail("a missing file must throw");
			} catch (jcifs.smb.SmbException expected) {
			}
		} finally {
			// Waiting after destroy makes smbd exit before the temporary folder is removed.
			smbd.destroy();
			smbd.waitFor();
		}
	}
}
