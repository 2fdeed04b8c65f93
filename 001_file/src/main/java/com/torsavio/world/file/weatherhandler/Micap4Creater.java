/*
 * Writes grid text files from models that each pair a polygon with a value. Models are grouped by
 * name. For each group, a header is built from the first model's issue time, forecast hour and
 * grid parameters. Each grid cell takes the value of a polygon that contains it. The cells are
 * then passed through IDWAlgo, and the result is written row by row to a per-type path.
 * getShortDay, getShortTime and getGridPath are reused by the reader to find the same file.
 */
package com.torsavio.world.file.weatherhandler;

import com.torsavio.world.arcgis.featureHandler.GeometryUtil;
import com.torsavio.world.arcgis.featureHandler.PointM;
import com.torsavio.world.file.filehandler.TxtHandler;
import com.torsavio.world.file.idwhandler.IDWAlgo;
import com.torsavio.world.file.idwhandler.Point;
import com.torsavio.world.helper.DateUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/***
 * MICAPS4文件生成
 */
public class Micap4Creater 
{
	private static String SPACE = " ";
	public static boolean CreateMicap4File(Collection<Micap4Model> datas,
			String filePath) 
	{
		// A null collection returns false; an empty one writes nothing and returns true.
		if (datas == null) 
		{
			return false;
		}

		ArrayList<ArrayList<Micap4Model>> aas = groupArray(datas);
		for (ArrayList<Micap4Model> attributies : aas) 
		{
			if (attributies.size() == 0) 
			{
				continue;
			}
			// First header line holds the issue time as yyMMddHH, the 6-hour valid window and the
			// type name.
			String content = "diamond 4";
			content += SPACE;
			content += getShortDay(attributies.get(0)) + "对";
			String fromto = getDaysByTime(attributies.get(0));
			String fromtime = fromto.split(",")[0];
			String totime = fromto.split(",")[1];
			content += fromtime + "到" + totime + "_6小时"
					+ attributies.get(0).getMName();
			content += "\r\n";
			content += "\r\n";
			// The model month is zero-based as in Calendar, so one is added for the file header.
			content += attributies.get(0).getMYear().toString() + " "
					+ (attributies.get(0).getMMonth() + 1) + " ";
			content += attributies.get(0).getMDay() + " "
					+ attributies.get(0).getMHour() + " ";
			// Forecast hour is padded to three digits, followed by a fixed 0.
			content += getShortTime(attributies.get(0)) + " 0";
			content += "\r\n";
			content += "\r\n";
			// Field order must match Micap4Reader, which reads positions 0, 1, 2 and 4 as
			// longitude step, latitude step, first longitude and first latitude.
			content += Double.toString(attributies.get(0).getLogDistance()) + " ";
			content += Double.toString(attributies.get(0).getLatDistance()) + " ";
			content += Double.toString(attributies.get(0).getFromLog()) + " ";
			content += Double.toString(attributies.get(0).getToLog()) + " ";
			content += Double.toString(attributies.get(0).getFromLat()) + " ";
			content += Double.toString(attributies.get(0).getToLat()) + " ";
			content += Double.toString(attributies.get(0).getXdim()) + " ";
			content += Double.toString(attributies.get(0).getYdim()) + " ";
			content += Double.toString(attributies.get(0).getPerDzx()) + " ";
			content += Double.toString(attributies.get(0).getStartDzx()) + " ";
			content += Double.toString(attributies.get(0).getStopDzx()) + " ";
			content += Double.toString(attributies.get(0).getSmooth()) + " ";
			content += Double.toString(attributies.get(0).getBold()) + " ";
			content += "\r\n";
			// Blank lines split the file into the four sections the reader expects: title, time,
			// grid parameters and values.
			content += "\r\n";
			content += getGridContent(attributies);
			File f = new File(getGridPath(filePath, attributies.get(0)));
			try 
			{
				TxtHandler.writeTxtFile(content, f);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				// A failed write stops at once and returns false; files for earlier groups stay on
				// disk.
				return false;
			}
		}
		return true;
	}

	/**
	 * Pads the forecast hour to three digits, e.g. 6 gives "006" and 24 gives "024"; 120 is kept
	 * as is.
	 */
	public static String getShortTime(Micap4Model model) 
	{
		String shortTime = "";
		String mtime = model.getMTime().toString();
		if (mtime.length() >= 3) 
		{
			shortTime = mtime;
		} 
		else if (mtime.length() == 2) 
		{
			shortTime = "0" + mtime;
		} 
		else if (mtime.length() == 1) 
		{
			shortTime = "00" + mtime;
		} 
		else 
		{
			shortTime = mtime;
		}
		return shortTime;
	}

	/**
	 * Formats the model's issue time as yyMMddHH; the month is passed zero-based, as Calendar.set
	 * expects.
	 */
	public static String getShortDay(Micap4Model model) {
		Integer year = model.getMYear();
		Integer month = model.getMMonth();
		Integer day = model.getMDay();
		Integer hour = model.getMHour();
		SimpleDateFormat df1 = new SimpleDateFormat("yyMMddHH");
		Calendar cl = Calendar.getInstance();
		cl.set(year, month, day, hour, 0);
		System.out.println(year + "--" + month + "--" + day + "--" + hour);
		System.out.println(df1.format(cl.getTime()));
		return df1.format(cl.getTime());
	}

	/**
	 * End of window = issue time plus mTime hours; start = end minus 6 hours. Both are formatted
	 * yyMMddHH after dropping the century digits, and the result is "start,end". For example,
	 * issue hour 08 with mTime 24 gives an end at 08 next day and a start at 02 next day.
	 * Calendar.add carries across day and month boundaries.
	 */
	private static String getDaysByTime(Micap4Model model) {
		Integer mt = model.getMTime();
		Calendar ca = Calendar.getInstance();
		Integer year = model.getMYear();
		Integer month = model.getMMonth();
		Integer day = model.getMDay();
		Integer hour = model.getMHour();
		ca.set(year, month, day, hour, 0);
		ca.add(Calendar.HOUR_OF_DAY, mt);
		Date ed = ca.getTime();
		String endtime = DateUtil.getDateTime("yyyyMMddHH", ed);
		ca.add(Calendar.HOUR_OF_DAY, -6);
		String starttime = DateUtil.getDateTime("yyyyMMddHH", ca.getTime());
		return starttime.substring(2, starttime.length()) + ","
				+ endtime.substring(2, endtime.length());
	}

	/**
	 * @Function: 数组分类 
	 * @param models
	 * @return
	 */
	private static ArrayList<ArrayList<Micap4Model>> groupArray(
			Collection<Micap4Model> models) {
		// Each model's trimmed name is compared with the name of the first model in each existing
		// group. A model that matches no group starts a new one, so groups keep first-appearance
		// order.
		ArrayList<ArrayList<Micap4Model>> mmmodel = new ArrayList<ArrayList<Micap4Model>>();
		System.out.println(models.size());
		for (Micap4Model m : models) {
			boolean bhere = false;
			for (ArrayList<Micap4Model> am : mmmodel) {
				if (am.get(0) != null
						&& am.get(0).getMName().equals(m.getMName().trim())) {
					bhere = true;
					am.add(m);
					System.out.println("true");
				}
			}
			if (!bhere) {
				ArrayList<Micap4Model> nam = new ArrayList<Micap4Model>();
				nam.add(m);
				mmmodel.add(nam);
				System.out.println("false");
			}
		}
		System.out.println(mmmodel.size());
		return mmmodel;
	}

	/**
	 * @Function: 获得文件内容 
	 * @param models
	 * @return
	 */
	private static String getGridContent(ArrayList<Micap4Model> models) {

		System.out.println("models.size" + models.size());
		if (models == null || models.size() == 0) {
			return "";
		}
		// Bounds and steps come from the first model only; the other models' grid fields are not
		// read.
		double fromlog = models.get(0).getFromLog();
		double tolog = models.get(0).getToLog();
		double fromlat = models.get(0).getFromLat();
		double tolat = models.get(0).getToLat();
		double latdistance = models.get(0).getLatDistance();
		double logdistance = models.get(0).getLogDistance();
		String content = "";
		DecimalFormat df = new DecimalFormat("######0.00");
		ArrayList<Point> arrayPoint=new ArrayList<Point>();
		System.out.println(fromlog + "&&" + tolog + "&&" + fromlat + "&&"
				+ tolat);
		// Rows run from fromLat down to toLat, so latDistance must be negative. For example, 40 to
		// 30 with step -0.5 gives 21 rows. Columns run from fromLog up to toLog with a positive
		// logDistance.
		for (double lat = fromlat; lat >= tolat; lat += latdistance) 
		{
			for (double log = fromlog; log <= tolog; log += logdistance) 
			{
				String mivalue = "0.00";
				Point ptemp=new Point();
				// Cells outside every polygon keep 0.00. When several polygons contain the cell,
				// the later model in group order overrides the earlier one.
				for (Micap4Model mimodel : models) 
				{
					
					List<PointM> lstp = mimodel.getLstPoints();
					if (GeometryUtil.InsidePolygon(lstp, new PointM(log, lat))) 
					{
						mivalue = df.format(mimodel.getMValue());
					}
					ptemp.x=log;
					ptemp.y=lat;
					ptemp.z= Double.parseDouble(mivalue);
					arrayPoint.add(ptemp);
				}		
			}
		}
				 // Only non-zero cells act as sources for IDWAlgo; every cell is a target.
				 Vector<Point> traget=translatePoints(arrayPoint);
				// The second pass walks the grid in the same order, so a cell's coordinates equal
				// those stored in the points exactly and Double.compare can match them.
				for (double lat = fromlat; lat >= tolat; lat += latdistance) 
				{
					for (double log = fromlog; log <= tolog; log += logdistance) 
					{
						String mivalue = "0.00";
						for (Point ptmp : traget)
						{
							if(Double.compare(log, ptmp.x)==0&&Double.compare(lat, ptmp.y)==0)
								mivalue=df.format(ptmp.z);
						}
						// Each value is written with two decimals and a tab after it, and each row
						// ends with CRLF; the reader splits on exactly these.
						content = content + mivalue;
						content += "\t";
					}
					content += "\r\n";
				}
		return content;
	}
	/**
	 * Copies every point into a new target vector; the original points with z other than 0.00
	 * become the sources. IDWAlgo.interpolation gets Double.MAX_VALUE as its third argument, and
	 * the filled targets are returned.
	 */
	private static Vector<Point> translatePoints(ArrayList<Point> points)
	{
		Vector<Point> source = new Vector<Point>();
		Vector<Point> traget = new Vector<Point>();
		
		for(Point pt : points)
		{
				Point pt2 = new Point();
				pt2.x = pt.x;
				pt2.y = pt.y;
				pt2.z = pt.z;
				
				// 非零值作为插值源点
				if (Double.compare(0.00, pt.z) != 0)
					source.addElement(pt);
				traget.addElement(pt2);
		}
		IDWAlgo.interpolation(source, traget, Double.MAX_VALUE);
		return traget;
	}

	/**
	 * @Function: 获得文件存储路径
	 * @param filePath
	 * @param model
	 * @return
	 */
	public static String getGridPath(String filePath, Micap4Model model) {
		String tpPath = filePath;
		String fName = GridEnumType.getFileName(model.getMName());
		// An unknown name gives a "null" directory.
		tpPath = tpPath + File.separator + fName;
		File userFile = new File(tpPath);
		if (!userFile.exists()) {
			userFile.mkdir();
		}
		String gridName = getShortDay(model);
		tpPath = tpPath + File.separator + gridName + "." + getShortTime(model);

		userFile = new File(tpPath);
		try {
			if (!userFile.exists()) {
				userFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tpPath;
	}
	

}
