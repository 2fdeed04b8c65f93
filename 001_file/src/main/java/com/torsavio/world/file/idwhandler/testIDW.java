/*
 * Runs the interpolation on points read from source.txt and target.txt in the working directory.
 * Each source line holds x,y,z and each target line x,y, separated by commas. Targets start with z
 * = -9999, and the algorithm prints their interpolated values. A read error is printed and keeps
 * only the points parsed before the failing line, so a missing file gives an empty list.
 */
package com.torsavio.world.file.idwhandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class testIDW {

	public static void main(String[] args) throws Exception {
		// 源数据列表
		Vector<Point> ptSource = new Vector<Point>();
		initSource(ptSource);
		// Prints each loaded source x as a check of what was parsed.
		for (Point pt : ptSource) {
			System.out.println(pt.x);
		}
		// 目标数据
		Vector<Point> ptTarget = new Vector<Point>();
		initTarget(ptTarget);
		// Every finite distance is below Double.MAX_VALUE, so all sources weigh in; with no
		// sources at all, the targets keep -9999.
		double threshold = Double.MAX_VALUE;
		// 反距离权重插值算法
		IDWAlgo.interpolation(ptSource, ptTarget, threshold);
		
	}
	
	/**
	 * 初始化源数据
	 */
	private static void initSource( Vector<Point> source)
	{
		StringBuffer strDir = new StringBuffer(System.getProperty("user.dir"));
		// The data files are resolved under the working directory.
		strDir.append(File.separator + "source.txt");
		String filePath= strDir.toString();
		System.out.println(filePath);
		BufferedReader br = null;

		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
		 	String line = br.readLine();
		 	
		 	while(line != null){
		 		// Fields beyond the third are ignored; fewer than three throw and end the read.
		 		String[] valueArry = line.split(",");
		 		Point pt = new Point();
		 		pt.x = Double.parseDouble(valueArry[0]);
		 		pt.y = Double.parseDouble(valueArry[1]);
		 		pt.z = Double.parseDouble(valueArry[2]);
		 		source.add(pt );
		 		line = br.readLine();
		 	}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		}
	}
	
	/**
	 * 初始化目标数据
	 */
	private static void initTarget( Vector<Point> target)
	{
		StringBuffer strDir = new StringBuffer(System.getProperty("user.dir"));
		strDir.append(File.separator + "target.txt");
		String filePath= strDir.toString();
		System.out.println(filePath);
		BufferedReader br = null;

		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
		 	String line = br.readLine();
		 	
		 	while(line != null){
		 		// Only the first two fields are read, and any z in the file is ignored.
		 		String[] valueArry = line.split(",");
		 		Point pt = new Point();
		 		pt.x = Double.parseDouble(valueArry[0]);
		 		pt.y = Double.parseDouble(valueArry[1]);
		 		// -9999 marks z as not yet interpolated. interpolation overwrites it when a source lies
		 		// within the radius.
		 		pt.z = -9999;
		 		target.add(pt );
		 		line = br.readLine();
		 	}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		}
	}
}
