/*
 * Writes two rainfall areas and one snow area with Micap4Creater, each type into its own
 * subfolder, and checks the text layout of the rainfall grid. It then reads the grid back with
 * Micap4Reader and compares every value with the cell written at the same position.
 */
package com.torsavio.world.file.weatherhandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.torsavio.world.arcgis.featureHandler.PointM;
import com.torsavio.world.file.filehandler.TxtHandler;
import com.torsavio.world.file.idwhandler.Point;

public class Micap4Test {

	private static final String RAINFALL = "定量降水格点预报";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 2016-01-08 08时, 24小时, 100..103E x 40..37N, 步长1度; 多边形为以(x,y)为中心的正方形 */
	private static Micap4Model model(String name, double value, double x, double y) {
		Micap4Model m = new Micap4Model();
		m.setMName(name);
		m.setMYear(2016);
		m.setMMonth(Calendar.JANUARY);
		m.setMDay(8);
		m.setMHour(8);
		m.setMTime(24);
		m.setLogDistance(1);
		m.setLatDistance(-1);
		m.setFromLog(100);
		m.setToLog(103);
		m.setFromLat(40);
		m.setToLat(37);
		m.setXdim(4);
		m.setYdim(4);
		m.setPerDzx(2.5);
		m.setStartDzx(5);
		m.setStopDzx(50);
		m.setMValue(value);
		m.setLstPoints(Arrays.asList(new PointM(x - 0.5, y - 0.5), new PointM(x + 0.5, y - 0.5),
				new PointM(x + 0.5, y + 0.5), new PointM(x - 0.5, y + 0.5)));
		return m;
	}

	@Test
	public void gridIsWrittenAndReadBackInPlace() throws Exception {
		String root = tmp.getRoot().getPath();
		assertTrue(Micap4Creater.CreateMicap4File(Arrays.asList(model(RAINFALL, 5, 100, 40),
				model(RAINFALL, 8, 102, 38), model("降雪落区绘制", 2, 101, 39)), root));

		assertTrue(new File(root, "snow" + File.separator + "16010808.024").isFile());
		File grid = new File(root, "rainfall" + File.separator + "16010808.024");
		// The file splits on blank CRLF lines into four blocks: title, time line, grid parameters,
		// then the grid. The grid has one tab-separated row per latitude.
		String[] blocks = TxtHandler.readTxtFile(grid).split("\r\n\r\n");
		assertEquals(4, blocks.length);
		assertEquals("diamond 4 16010808对16010902到16010908_6小时" + RAINFALL, blocks[0]);
		assertEquals("2016 1 8 8 024 0", blocks[1]);
		assertEquals("1.0 -1.0 100.0 103.0 40.0 37.0 4.0 4.0 2.5 5.0 50.0 0.0 0.0 ", blocks[2]);
		String[][] cells = new String[4][];
		String[] rows = blocks[3].split("\r\n");
		assertEquals(4, rows.length);
		for (int i = 0; i < rows.length; i++) {
			cells[i] = rows[i].split("\t");
			assertEquals(4, cells[i].length);
		}

		Calendar cl = Calendar.getInstance();
		cl.set(2016, Calendar.JANUARY, 8, 8, 0);
		Vector<Point> points = Micap4Reader.readMicaps(root, RAINFALL, cl, 24);
		assertEquals(16, points.size());
		for (Point pt : points) {
			// Row is 40 minus latitude and column is longitude minus 100. For example, point (102,
			// 38) maps to row 2, column 2.
			assertEquals(Double.parseDouble(cells[(int) (40 - pt.y)][(int) (pt.x - 100)]), pt.z, 1e-6);
		}
		// The rainfall squares were centred on (100, 40) and (102, 38), so those cells hold their
		// values with two decimals.
		assertArrayEquals(new String[] { "5.00", "8.00" }, new String[] { cells[0][0], cells[2][2] });

		// No grid was written for hour 20, so the reader returns null.
		cl.set(Calendar.HOUR_OF_DAY, 20);
		assertNull(Micap4Reader.readMicaps(root, RAINFALL, cl, 24));
	}
}
