/*
 * Holds one forecast area: the issue time with a zero-based month, the forecast hour, the type
 * name, the value set inside the lstPoints polygon, and the grid header parameters. Lombok @Data
 * generates the getters and setters.
 */
package com.torsavio.world.file.weatherhandler;

import com.torsavio.world.arcgis.featureHandler.PointM;

import java.util.List;

import lombok.Data;

@Data
public class Micap4Model 
{
	private Integer mYear;
	private Integer mMonth;
	private Integer mDay;
	/**
	 * Forecast hour offset from the issue time; it also forms the file-name suffix.
	 */
	private Integer mTime;
	private Integer mHour;
	private String  mName;

	private double  mValue;
	private double  xdim;
	private double  ydim;
	private double  perDzx;
	private double  startDzx;
	private double  stopDzx;
	private double  smooth;
	private double  bold;
	private double  logDistance;
	private double  latDistance;
	private double  fromLog;
	private double  toLog;
	private double  fromLat;
	private double  toLat;
	private List<PointM> lstPoints;


}
