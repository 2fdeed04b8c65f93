/*
 * Writes a JSON array as a single-sheet Excel workbook with jxl. Each array element becomes one
 * row starting at row 0, with no header row, and each of its entries fills the next column.
 * Missing directories are created first. Every failure is printed rather than thrown, so the
 * caller gets no signal that the file was not written.
 */
package com.torsavio.world.file.filehandler;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import net.sf.json.JSONArray;

import org.json.simple.JSONValue;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;

public class ExcelCreater {
	
	public static void create(String filePath, String fileName, JSONArray array) {
		WritableWorkbook book = null;
		try {
			File dir = new File(filePath);
			if(!dir.exists() && !dir.isDirectory()){
				boolean creadok = dir.mkdirs();
				if (creadok) {
					System.out.println("创建excel文件夹成功！ ");
				} else {
					System.out.println("创建excel文件夹失败！ ");
				}
			}
			
	        // The path is plain concatenation, so filePath must end with a separator; dir/ and
	        // a.xls give dir/a.xls.
	        book = Workbook.createWorkbook(new File(filePath + fileName));
	        System.out.println(filePath + fileName);
	        WritableSheet sheet = book.createSheet("Sheet_1", 0);
	        JSONParser parser = new JSONParser();
	        
	        // Ordered containers make the parsed maps keep the key order of the JSON text, and
	        // that order sets the column order.
	        ContainerFactory containerFactory = new ContainerFactory(){
	            public List creatArrayContainer() {
	              return new LinkedList();
	            }

	            public Map createObjectContainer() {
	              return new LinkedHashMap();
	            }

	          };
	        int row = 0;
	        for (Object obj : array) {
	    		int col = 0;
	            Map json=(Map)parser.parse(JSONValue.toJSONString(obj), containerFactory);

	      	  Iterator iter = json.entrySet().iterator();
	      	  while(iter.hasNext()){
	      	   Map.Entry entry = (Map.Entry)iter.next();
	      	   // A null value still takes its column as an empty cell, so later values keep their
	      	   // positions.
	      	   if (entry.getValue() != null) {
			       Label label = new Label(col, row, entry.getValue().toString());
			       sheet.addCell(label);
	      	   }
	      	   else {
			       Label label = new Label(col, row, "");
			       sheet.addCell(label);
	      	   }
	      	   col++;
	      	  }
			  row++;
	        }
	        
	        // Nothing reaches the file until write(), and close() must follow it. An exception
	        // before this point leaves the workbook unwritten; finally still closes it.
	        book.write();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (book != null) {
				try {
					book.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
