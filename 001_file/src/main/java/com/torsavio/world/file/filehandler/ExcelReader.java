/*
 * Reads the first sheet of an Excel workbook with jxl into one map per data row, keyed by column
 * index. Row 0 is skipped as a header. Date cells become Date values and all other cells their
 * trimmed text. The two overloads differ only in whether the workbook comes from a File or an
 * InputStream. jxl parse errors and I/O errors propagate to the caller.
 */
package com.torsavio.world.file.filehandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ExcelReader {
	public static List<Map<Integer, Object>> readExcel(File fl)
			throws BiffException, IOException {
		// Workbook类：工作簿,Sheet类：工作表,Cell类：单元格,Font类:字体
		// 获取工作簿
		Workbook wb = Workbook.getWorkbook(fl);
		if (wb == null) {
			return null;
		}
		// 获得工作表
		Sheet[] sheet = wb.getSheets();
		if (sheet == null || sheet.length < 1) {
			wb.close();
			return null;
		}
		// 获取工作表中一共有几行数据
		int rowNum = sheet[0].getRows();
		// A sheet with only a header row, or with no rows, yields null rather than an empty list;
		// three rows give a list of two maps.
		if (rowNum <= 1) {
			wb.close();
			return null;
		}
		List<Map<Integer, Object>> listconent = new ArrayList<Map<Integer, Object>>();
		// 取第一个工作表
		Sheet sh = sheet[0];
		// 遍历工作表从第二行读数据
		Map<Integer, Object> mapcontent;
		for (int j = 1; j < rowNum; j++) {// 遍历行1
			mapcontent = new HashMap<Integer, Object>();
			// Keys come from getColumn, so a row's map holds entries only for the cells getRow
			// returns.
			Cell[] cells = sh.getRow(j);
			for (int k = 0; k < cells.length; k++) {
				if (cells[k].getType() == CellType.DATE) {
					DateCell dc = (DateCell) cells[k];
					mapcontent.put(cells[k].getColumn(), dc.getDate());

				} else {
					mapcontent.put(cells[k].getColumn(), cells[k].getContents()
							.trim());
				}
			}
			listconent.add(mapcontent);
		}
		wb.close();
		return listconent;
	}

	public static List<Map<Integer, Object>> readExcel(InputStream fl)
			throws BiffException, IOException {
		// Workbook类：工作簿,Sheet类：工作表,Cell类：单元格,Font类:字体
		// 获取工作簿
		Workbook wb = Workbook.getWorkbook(fl);
		if (wb == null) {
			return null;
		}
		// 获得工作表
		Sheet[] sheet = wb.getSheets();
		if (sheet == null || sheet.length < 1) {
			wb.close();
			return null;
		}
		// 获取工作表中一共有几行数据
		int rowNum = sheet[0].getRows();
		// Same null result as the File overload when there is no data row beneath the header.
		if (rowNum <= 1) {
			wb.close();
			return null;
		}
		List<Map<Integer, Object>> listconent = new ArrayList<Map<Integer, Object>>();
		// 取第一个工作表
		Sheet sh = sheet[0];
		// 遍历工作表从第二行读数据
		Map<Integer, Object> mapcontent;
		for (int j = 1; j < rowNum; j++) {// 遍历行1
			mapcontent = new HashMap<Integer, Object>();
			Cell[] cells = sh.getRow(j);
			for (int k = 0; k < cells.length; k++) {
				if (cells[k].getType() == CellType.DATE) {
					DateCell dc = (DateCell) cells[k];
					mapcontent.put(cells[k].getColumn(), dc.getDate());

				} else {
					mapcontent.put(cells[k].getColumn(), cells[k].getContents()
							.trim());
				}
			}
			listconent.add(mapcontent);
		}
		wb.close();
		return listconent;
	}
}
