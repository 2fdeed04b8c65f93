/*
 * Inverse distance weighting with power 2. Each target's z becomes the sum of z/d² over sources
 * closer than Threshold, divided by the sum of 1/d², and is written into the target point in
 * place.
 */
package com.torsavio.world.file.idwhandler;

import java.util.Vector;

public class IDWAlgo {
	// pointSource 源数据
	// pointTareget  待内插目标点
	// Threshold 影响半径
	public static void interpolation(Vector<Point> pointSource, 
			Vector<Point> pointTareget,double Threshold)
	{
		// 公式值一
	    double sum1=0.0;
	    // 公式值二
	    double sum2=0.0;
	    int k = pointTareget.size();
	    int i = pointSource.size();

	    for(int l=0;l<k;l++)  //内插点数量
	    {	
	    	boolean bsame=false;
	    	double zvalue=0.0;
	        for(int j=0;j<i;j++)   //源数据点数量
	        {
	            double d= Math.sqrt((pointTareget.get(l).x - pointSource.get(j).x) * (pointTareget.get(l).x - pointSource.get(j).x)
	            		+ (pointTareget.get(l).y - pointSource.get(j).y) * (pointTareget.get(l).y - pointSource.get(j).y));
	            // Example: sources at distance 1 with z 10 and at distance 2 with z 20 give (10 +
	            // 5) / (1 + 0.25) = 12.
	            if(d<Threshold){
	                sum1+=pointSource.get(j).z/(d*d);
	                sum2+=1.0/(d*d);
	            }
				// At d = 0 the weighted sums cannot be used, so a coincident source's z is taken
				// directly.
				if(d==0)
				{
					bsame=true;
					zvalue=pointSource.get(j).z;
				}
	        }
	        if(bsame==true)
	        	pointTareget.get(l).z=zvalue;
	        else if(sum2!=0) // 半径内无源点时保留原值
	        	pointTareget.get(l).z=sum1/sum2;
	        System.out.println("target.z:"+pointTareget.get(l).z);
	        sum1=0.0;
	        sum2=0.0;
	    }
	}
}
