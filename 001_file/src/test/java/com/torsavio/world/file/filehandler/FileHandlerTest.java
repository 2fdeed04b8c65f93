/*
 * Tests the file readers and writers in two parts. A comma-separated point file is parsed into one
 * closed ring. An Excel sheet is written from a JSON array and read back both from a File and from
 * a stream.
 */
package com.torsavio.world.file.filehandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void datLinesMakeOneClosedRing() throws Exception {
		File dat = tmp.newFile("area.dat");
		// Each line has two leading fields, then longitude and latitude. The first point is
		// repeated at the end to close the ring.
		FileUtils.writeStringToFile(dat, "a,b,106.1,38.2\na,b,106.5,38.9\na,b,107.0,38.4\n", "UTF-8");
		List<Map<String, Object>> infos = DATReader.queryInfos(dat.getPath());
		assertEquals(1, infos.size());
		assertEquals("106.1 38.2 106.5 38.9 107.0 38.4 106.1 38.2", infos.get(0).get("POINTS"));

		// The second line lacks its latitude, so the reader must return null rather than a partial
		// ring.
		FileUtils.writeStringToFile(dat, "a,b,106.1,38.2\na,b,106.5\n", "UTF-8");
		assertNull(DATReader.queryInfos(dat.getPath()));
	}

	@Test
	public void excelWrittenIsReadBackRowByRow() throws Exception {
		String dir = tmp.getRoot().getPath() + File.separator + "xls" + File.separator;
		// The first object becomes the header row. Read-back rows start at the first station,
		// cells come back as strings keyed by column index, and a null note reads as an empty
		// string.
		JSONArray array = JSONArray.fromObject("[{\"name\":\"站名\",\"value\":\"雨量\",\"note\":\"备注\"},"
				+ "{\"name\":\"银川\",\"value\":12.5,\"note\":null},{\"name\":\"石嘴山\",\"value\":3,\"note\":\"小雨\"}]");
		ExcelCreater.create(dir, "rain.xls", array);

		File xls = new File(dir + "rain.xls");
		InputStream in = new FileInputStream(xls);
		try {
			for (List<Map<Integer, Object>> rows : new List[] { ExcelReader.readExcel(xls), ExcelReader.readExcel(in) }) {
				assertEquals(2, rows.size());
				assertEquals("银川", rows.get(0).get(0));
				assertEquals("12.5", rows.get(0).get(1));
				assertEquals("", rows.get(0).get(2));
				assertEquals("石嘴山", rows.get(1).get(0));
				assertEquals("3", rows.get(1).get(1));
				assertEquals("小雨", rows.get(1).get(2));
			}
		} finally {
			in.close();
		}

		// A sheet holding only the header row reads back as null, not as an empty list.
		ExcelCreater.create(dir, "header.xls", JSONArray.fromObject("[{\"name\":\"站名\"}]"));
		assertNull(ExcelReader.readExcel(new File(dir + "header.xls")));
	}
}
