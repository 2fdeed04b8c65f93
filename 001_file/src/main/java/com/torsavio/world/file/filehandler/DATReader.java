/*
 * Turns a comma-separated text file into one closed coordinate string. Fields 2 and 3 of each line
 * (counting from zero) are joined as space-separated x y pairs, and the first pair is appended
 * again at the end. The result is a one-element list holding a map with key POINTS. Any exception
 * yields null, including a line with fewer than four fields.
 */
package com.torsavio.world.file.filehandler;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAT文件读取工具
 * 
 */
public class DATReader {

    public static List<Map<String, Object>> queryInfos(String datPath) {
        InputStream in = null;
        try {

            in = new FileInputStream(datPath);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String data = null;
            String xy = "";
            String first = "";
            int i = 0;
            while ((data = br.readLine()) != null) {
                String[] points = data.split(",");
                xy += points[2] + " " + points[3] + " ";
                if (i == 0) {
                    first = points[2] + " " + points[3];
                }
                i++;
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            Map<String, Object> map = new HashMap<String, Object>();
            // Example: lines a,b,1,2 and a,b,3,4 give 1 2 3 4 1 2, and an empty file gives an
            // empty string.
            map.put("POINTS", xy + first);
            list.add(map);

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
