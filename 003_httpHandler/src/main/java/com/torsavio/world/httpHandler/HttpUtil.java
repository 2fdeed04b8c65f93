/*
 * Sends HTTP POST requests with Apache Commons HttpClient and returns the response body as a
 * string. getJSON posts a map as URL-encoded form fields, and postFile builds a multipart body of
 * string fields followed by one file. The shorter overloads fill in defaults and delegate to the
 * fuller ones. Each call creates its own client with a 5000 ms connect timeout. Non-200 statuses
 * and exceptions raised inside the request step come back as fixed marker strings.
 */
package com.torsavio.world.httpHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public class HttpUtil {
	
	/**
	 * Passing a null map posts an empty form body.
	 */
	public static String getJSON(String URLString) {

		return getJSON(URLString, null);
	}

	public static String getJSON(String URLString, Map<String, String> queryStr) {

		PostMethod filePost = new PostMethod(URLString);
		// Encodes the form parameters as UTF-8.
		filePost.getParams().setParameter("http.protocol.content-charset", "UTF-8");
		NameValuePair[] nvp = null;
		int i = 0;

		try {

			if (queryStr == null) {
				nvp = new NameValuePair[0];
			} else {
				nvp = new NameValuePair[queryStr.size()];

				for (Entry<String, String> e : queryStr.entrySet()) {
					nvp[i] = new NameValuePair(e.getKey(), e.getValue());
					i++;
				}

			}

			// The pairs are sent as a URL-encoded form body in the map's iteration order.
			filePost.setRequestBody(nvp);
			HttpClient client = new HttpClient();
			// This timeout covers only opening the connection, not waiting for the response.
			client.getHttpConnectionManager().getParams().setConnectionTimeout(5000);
			int status = client.executeMethod(filePost);

			// Only status 200 counts as success; any other status, including other 2xx codes,
			// returns "false".
			if (status == HttpStatus.SC_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(filePost.getResponseBodyAsStream(),
						"UTF-8"));
				String line = "";
				StringBuffer stringBuffer = new StringBuffer();
				while ((line = reader.readLine()) != null) {
					// Every line gets a trailing newline, so a body of {} comes back as "{}\n".
					stringBuffer.append(line + "\n");
				}
				return stringBuffer.toString();
			} else {
				return "false";
			}

		} catch (Exception e) {
			// A timeout or I/O error yields the same "false" as a bad status, so callers cannot
			// tell them apart.
			return "false";
		} finally {
			// Frees the connection on every path, including the early returns.
			filePost.releaseConnection();
		}
	}

	public static String postFile(String URLString, String filePath, Map<String, String> queryStr) {

		return postFile(URLString, "filename", filePath, queryStr);
	}

	public static String postFile(String URLString, String fileParameterName, String filePath,
			Map<String, String> queryStr) {

		Part[] parts = null;
		int i = 0;
		// This line sits outside the try, so a null filePath throws instead of returning the
		// failure JSON.
		File targetFile = new File(filePath);
		PostMethod filePost = new PostMethod(URLString);

		try {

			if (queryStr == null) {
				parts = new Part[1];
				parts[i] = new FilePart(fileParameterName, targetFile);
			} else {
				// One slot per map entry plus one for the file: with two entries, the fields fill
				// slots 0 and 1 and the file goes in slot 2.
				parts = new Part[queryStr.size() + 1];

				for (Entry<String, String> e : queryStr.entrySet()) {
					parts[i] = new StringPart(e.getKey(), e.getValue());
					i++;
				}

				// the file part always goes last, after the form fields
				parts[queryStr.size()] = new FilePart(fileParameterName, targetFile);
			}

			filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));
			HttpClient client = new HttpClient();
			client.getHttpConnectionManager().getParams().setConnectionTimeout(5000);
			int status = client.executeMethod(filePost);

			if (status == HttpStatus.SC_OK) {
				// No charset is given, so the body is decoded with the platform default charset,
				// unlike in getJSON.
				BufferedReader reader = new BufferedReader(new InputStreamReader(filePost.getResponseBodyAsStream()));
				String line = "";
				StringBuffer stringBuffer = new StringBuffer();
				while ((line = reader.readLine()) != null) {
					// Lines are joined without separators, so a multi-line body loses its line
					// breaks.
					stringBuffer.append(line);
				}

				return stringBuffer.toString();
			} else {
				// Failure is reported as a JSON object string rather than the plain "false" that
				// getJSON returns.
				return "{\"success\":\"false\"}";
			}

		} catch (Exception e) {
			return "{\"success\":\"false\"}";
		} finally {
			filePost.releaseConnection();
		}

	}

}
