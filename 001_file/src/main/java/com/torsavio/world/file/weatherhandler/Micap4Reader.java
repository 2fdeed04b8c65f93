/*
 * Reads a grid file written by Micap4Creater for a type name, issue time and forecast hour. Its
 * non-zero cells come back as points of longitude, latitude and value. The file is located with
 * the writer's naming and split into four header and value sections. Row and column indices are
 * turned into coordinates from the stored origin and steps.
 */
package com.torsavio.world.file.weatherhandler;

import com.torsavio.world.file.filehandler.TxtHandler;
import com.torsavio.world.file.idwhandler.Point;

import java.io.File;
import java.util.Calendar;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class Micap4Reader 
{
	private static String SPACE=" ";
	/**
	 * @Function: 读Micap4数据 
	 * @param initPath 路径
	 * @param regionName  落区类型名称
	 * @param cl  时间
	 * @param time
	 * @return
	 * @throws Exception
	 */
	public static Vector<Point> readMicaps(String initPath, String regionName,
			Calendar cl,int time) throws Exception 
			{
		// Any exception is printed and then rethrown to the caller.
		try
		{
		Vector<Point> vp=new Vector<Point>();
		Micap4Model m=new Micap4Model();
		m.setMYear(cl.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, which matches what the writer's formatting expects.
		m.setMMonth(cl.get(Calendar.MONTH));
		m.setMDay(cl.get(Calendar.DATE));
		m.setMHour(cl.get(Calendar.HOUR_OF_DAY));
		m.setMName(regionName);
		m.setMTime(time);
		System.out.println("file"+m.getMYear()+"&"+m.getMMonth()+"&"+m.getMDay()+"&"+m.getMHour()+"&"+m.getMTime());
		// A null path means the file does not exist; the type directory may still have been
		// created.
		String path = getReaderPath(initPath, m);
		if(path==null){
			System.out.println("系统目录为空");
			return null;
		}else{
		      File f=new File(Micap4Creater.getGridPath(initPath, m));
			  String contents=TxtHandler.readTxtFile(f);
			if(StringUtils.isBlank(contents))
			{
				return null;
			}
			else
			{
				// Any section count other than four, such as a header-only file, returns null.
				String[] contentsp=contents.split("\r\n\r\n");
				if(contentsp.length==4) //标题，时次信息，位置信息，数值矩阵
				{
					
					String pa=contentsp[2];
					String values=contentsp[3];
					/*logDistance latDistance fromLog toLog fromLat toLat xdim ydim perdzx startdzx stopdzx
					 * smooth bold 
					*/
					String pasplit[]=pa.split(SPACE);
					double logDistance=Double.parseDouble( pasplit[0]);
					double latDistance=Double.parseDouble( pasplit[1]);
					double fromLog= Double.parseDouble( pasplit[2]);
					double fromLat= Double.parseDouble( pasplit[4]);
					// 每行一个纬度，行内各列为经度
					String valueSp[]=values.split("\r\n");
					for(int i=0;i<valueSp.length;i++)
					{
						String valueItem=valueSp[i];
						String[] vasm=valueItem.split("\t");
						for(int j=0;j<vasm.length;j++)
						{
							String valueReal=vasm[j].trim();
							
							
							// Blank and "0.00" cells are skipped, so zero cells never appear in
							// the result.
							if(!StringUtils.isBlank(valueReal)&&!valueReal.equals("0.00"))
							{
								Point pt=new Point();
								// Column j maps to fromLog + j * logDistance and row i to fromLat
								// + i * latDistance. For example, origin 100 with step 0.25 puts
								// column 2 at 100.5.
								pt.x=fromLog+logDistance*j;
								pt.y=fromLat+i*latDistance;
								// Values are parsed as float before widening, so they keep only
								// float precision.
								pt.z= Float.parseFloat(valueReal);
								vp.add(pt);
							}
						}
					}
				}
				else
				{
					return null;
				}
			}
		}
		return vp;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds the same path as getGridPath and creates the type directory the same way, but returns
	 * null instead of creating a missing file.
	 */
	public static String getReaderPath(String filePath, Micap4Model model) 
	{
		String tpPath = filePath;
		String fName = GridEnumType.getFileName(model.getMName());
		tpPath = tpPath + File.separator + fName;
		File userFile = new File(tpPath);
		if (!userFile.exists()) 
		{
			userFile.mkdir();
		}
		String gridName = Micap4Creater.getShortDay(model);
		tpPath = tpPath + File.separator + gridName + "."
				+ Micap4Creater.getShortTime(model);
		System.out.println("lastpath:----"+tpPath);
		userFile = new File(tpPath);
		try 
		{
			if (!userFile.exists()) 
			{
				return null;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return tpPath;
	}
}
