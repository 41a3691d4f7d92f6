package com.startapp.common.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.startapp.common.NetworkException;
import com.startapp.common.cookies.CookieUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.ByteOrder;
import java.util.Map;

import unnamed.StringDecoder;

public class NetworkUtils {

	static{
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
		}
	}
	
	/**
	 * Sends an HTTP Request (Post/Get) and returns the response as String
	 * 
	 * @param context
	 * @param strUrl
	 * @param content
	 * @param additionalHeaderProperties
	 * @param urlHeader
	 * @param sendCookie
	 *            - boolean
	 * @return String
	 * @throws NetworkException
	 */
	public static String sendRequest(Context context, String strUrl,
			byte[] content, Map<String, String> additionalHeaderProperties,
			String urlHeader, boolean sendCookie) {
		// Default Content-Type header
		String ct = StringDecoder.decode("");
		return sendRequestWithContentType(context, strUrl, content,
				additionalHeaderProperties, urlHeader, sendCookie, ct);
	}

	/**
	 * Sends an HTTP Request (Post/Get) and returns the response as String
	 * 
	 * @param context
	 * @param strUrl
	 * @param content
	 * @param additionalHeaderProperties
	 * @param urlHeader
	 * @param sendCookie
	 *            - boolean
	 * @param contentType
	 *            - String (The content-type header)
	 * @return String
	 * @throws NetworkException
	 */
	public static String sendRequestWithContentType(Context context,
			String strUrl, byte[] content,
			Map<String, String> additionalHeaderProperties, String urlHeader,
			boolean sendCookie, String contentType) {
		String output = null;
		HttpURLConnection con = null;
		InputStream is = null;
		OutputStream os = null;
		int retCode = 0;
		try {
			con = openConnection3(context, strUrl, content,
					additionalHeaderProperties, urlHeader, sendCookie,
					contentType);
			if (content != null && content.length > 0) {
				try {
					// Send POST request
					os = con.getOutputStream();
					os.write(content);
				} finally {
					if (os != null) {
						try {
							os.flush();
							os.close();
						} catch (IOException e1) {
						}
					}
				}
			}

			retCode = con.getResponseCode();
			if (retCode != 200) {

				StringBuilder sb = new StringBuilder();
				sb.append(StringDecoder.decode(""));
				sb.append(retCode);
				sb.append(']');

				// Try to retrieve error data
				is = con.getErrorStream();

				if (is != null) {
					BufferedReader reader = null;
					Writer writer = new StringWriter();

					char[] buffer = new char[1024];
					reader = new BufferedReader(new InputStreamReader(is,
							StringDecoder.decode("")));
					int n = 0;
					while ((n = reader.read(buffer)) != -1) {
						writer.write(buffer, 0, n);
					}

					sb.append(writer.toString());
				}

				throw new Exception(sb.toString());
			}
			// Retrieve the data
			is = con.getInputStream();

			if (is != null) {
				Writer writer = new StringWriter();

				char[] buffer = new char[1024];
				Reader reader = new BufferedReader(new InputStreamReader(is,
						StringDecoder.decode("")));
				int n = 0;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
				output = writer.toString();
			}
		} catch (Exception e) {
			throw new NetworkException(
					StringDecoder.decode("") + e.getMessage(), e,
					retCode);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}

		return output;
	}

	public static class HttpResponse2 {

		private String body;
		private String contentType;

		/**
		 * @return the body
		 */
		public String getBody() {
			return body;
		}

		/**
		 * @param body
		 *            the body to set
		 */
		public void setBody(String body) {
			this.body = body;
		}

		/**
		 * @return the contentType
		 */
		public String getContentType() {
			return contentType;
		}

		/**
		 * @param contentType
		 *            the contentType to set
		 */
		public void setContentType(String contentType) {
			this.contentType = contentType;
		}

		@Override
		public String toString() {
			return StringDecoder.decode("") + contentType + " " + body;
		}

	}

	/**
	 * Sends an HTTP Request and returns the response and content-type as
	 * String.
	 *
	 * @param context
	 * @param strUrl
	 * @param additionalHeaderProperties
	 * @param urlHeader
	 * @param sendCookie
	 *            - boolean
	 * @return HttpResponse2
	 * @throws NetworkException
	 */
	public static HttpResponse2 requestResponse(Context context, String strUrl,
			Map<String, String> additionalHeaderProperties, String urlHeader,
			boolean sendCookie) {
		HttpResponse2 output = null;
		HttpURLConnection con = null;
		InputStream is = null;
		boolean error = true;
		int retCode = 0;
		try {
			con = openConnection3(context, strUrl, null,
					additionalHeaderProperties, urlHeader, sendCookie, null);
			retCode = con.getResponseCode();
			if (retCode != 200) {

				StringBuilder sb = new StringBuilder();
				sb.append(StringDecoder.decode(""));
				sb.append(retCode);
				sb.append(']');

				// Try to retrieve error data
				is = con.getErrorStream();

				if (is != null) {
					BufferedReader reader = null;
					Writer writer = new StringWriter();

					char[] buffer = new char[1024];
					reader = new BufferedReader(new InputStreamReader(is,
							StringDecoder.decode("")));
					int n = 0;
					while ((n = reader.read(buffer)) != -1) {
						writer.write(buffer, 0, n);
					}

					sb.append(writer.toString());
				}

				throw new NetworkException(sb.toString(), null, error, retCode);
			}
			error = false;
			CookieUtil.saveResponseCookies(con, strUrl);
			// Retrieve the data
			is = con.getInputStream();
			output = new HttpResponse2();
			output.setContentType(con.getContentType());

			if (is != null) {
				Writer writer = new StringWriter();

				char[] buffer = new char[1024];
				Reader reader = new BufferedReader(new InputStreamReader(is,
						StringDecoder.decode("")));
				int n = 0;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
				output.setBody(writer.toString());
			}
		} catch (Exception e) {
			throw new NetworkException(
					StringDecoder.decode("") + e.getMessage(), e,
					error, retCode);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}

		return output;
	}

	/**
	 * Create a connection with the given options.
	 * 
	 * @param context
	 *            .
	 * @param url
	 *            .
	 * @param content
	 *            : if content exists than HTTP POST request.
	 * @param additionalHeaderProperties
	 *            : may be null.
	 * @param userAgent
	 *            :
	 * @param sendCookie
	 *            :
	 * @param contentType
	 *            : If content exists consider the type of the string and add it
	 *            to request headers.
	 * @return HttpURLConnection
	 */
	private static HttpURLConnection openConnection3(Context context,
			String url, byte[] content,
			Map<String, String> additionalHeaderProperties, String userAgent,
			boolean sendCookie, String contentType) throws IOException {
		HttpURLConnection con = null;

		String htmlVersion = StringDecoder.decode("");

		con = (HttpURLConnection) new URL(url).openConnection();
		con.addRequestProperty(StringDecoder.decode(""), htmlVersion);
		CookieUtil.addCookiesToRequest(con, url);

		if (userAgent != null
				&& userAgent.compareTo(StringDecoder.decode("")) != 0) {
			con.addRequestProperty(StringDecoder.decode(""), userAgent);
		}

		con.setRequestProperty(StringDecoder.decode(""),
				StringDecoder.decode(""));

		// Default time-out set to 10000 millis
		con.setReadTimeout(10000);
		con.setConnectTimeout(10000);

		// Configure POST request
		if (content != null) {
			con.setRequestMethod(StringDecoder.decode(""));
			con.setDoOutput(true);
			con.setFixedLengthStreamingMode(content.length);
			// Set the Content-Type header at the request
			con.setRequestProperty(StringDecoder.decode(""), contentType);
			if (sendCookie) {
				con.setRequestProperty(StringDecoder.decode(""),
						StringDecoder.decode(""));
			}
		} else {
			con.setRequestMethod(StringDecoder.decode(""));
		}

		return con;
	}

	/**
	 * This Method will return the Network Type.<br>
	 * For a cellular connection the mobile network type is returned as a
	 * number.
	 * 
	 * @param context
	 * @return String
	 */
	@SuppressLint("MissingPermission")
	public static String getNetworkType(Context context) {
		String retVal = StringDecoder.decode("");

		try {
			// ### retrieve the Connectivity service only
			ConnectivityManager connectivitManager = (ConnectivityManager) context
					.getSystemService(StringDecoder.decode(""));

			if (connectivitManager != null) {
				// ### Retrieving the network state.
				if (SystemUtils.hasPermission(context, StringDecoder.decode(""))) {
					retVal = StringDecoder.decode("");

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						Network network = connectivitManager.getActiveNetwork();
						if (network != null) {
							NetworkCapabilities networkCapabilities = connectivitManager
									.getNetworkCapabilities(network);
							if (networkCapabilities != null) {
								if (networkCapabilities
										.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
									retVal = StringDecoder.decode("");
								} else if (networkCapabilities
										.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
									retVal = getMobileNetworkType(context);
								}
							}
						}
					} else {
						NetworkInfo networkInfo = connectivitManager
								.getActiveNetworkInfo();
						if (networkInfo != null
								&& networkInfo.isConnected() == true) {
							String activeNetworkType = networkInfo.getTypeName();
							if (activeNetworkType.toLowerCase().compareTo(
									StringDecoder.decode("").toLowerCase()) == 0) {
								retVal = StringDecoder.decode("");
							} else {
								if (activeNetworkType.toLowerCase().compareTo(
										StringDecoder.decode("").toLowerCase()) == 0) {
									retVal = getMobileNetworkType(context);
								}
							}
						}
					}
				} else {
					retVal = StringDecoder.decode("");
				}
			}
		} catch (Exception e) {
			retVal = StringDecoder.decode("");
		}

		return retVal;
	}

	/**
	 * Returning the mobile network type, as string number.
	 * 
	 * @param context
	 * @return String
	 */
	private static String getMobileNetworkType(Context context) {
		// Retrieve the Telephony service in order to use the NetworkType.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(StringDecoder.decode(""));
		if (telephonyManager != null) {
			return Integer.toString(telephonyManager.getNetworkType());
		} else
			return StringDecoder.decode("");
	}

	public static class WifiSignal {
		private String error;
		private String rssi;
		private String signalLevel;

		/**
		 * @return the error
		 */
		public String getError() {
			return error;
		}

		/**
		 * @return the rssi
		 */
		public String getRssi() {
			return rssi;
		}

		/**
		 * @return the signalLevel
		 */
		public String getSignalLevel() {
			return signalLevel;
		}

		void setError(String error) {
			this.error = error;
		}

		void setRssi(String rssi) {
			this.rssi = rssi;
		}

		void setSignalLevel(String signalLevel) {
			this.signalLevel = signalLevel;
		}

	}

	/**
	 * A wrapper to the <code>readWifiSignal()</code> method, that receives the
	 * type of the network as argument, and executes it if the type matches.
	 * 
	 * @param context
	 * @param networkType
	 *            the network type as reported by
	 *            {@link #getNetworkType(Context)} method in this class
	 * @return the signal (RSSI and the signal level calculated by the library
	 *         from 0 to 4), or null if the type doesn't match.
	 */
	public static WifiSignal getWifiInfo(Context context, String networkType) {
		if (networkType.toLowerCase().compareTo(
				StringDecoder.decode("").toLowerCase()) == 0) {
			return readWifiSignal(context);
		}
		return null;
	}

	@SuppressLint("MissingPermission")
	private static WifiSignal readWifiSignal(Context context) {
		String error = StringDecoder.decode("");
		WifiSignal wifiSignal = new WifiSignal();
		try {
			if (SystemUtils.hasPermission(context, StringDecoder.decode(""))) {
				// get the Wifi Manager.
				WifiManager wifiManaget = (WifiManager) context
						.getApplicationContext().getSystemService(
								StringDecoder.decode(""));
				// get the connection Info.
				WifiInfo wifiSignalInfo = wifiManaget.getConnectionInfo();
				if (wifiSignalInfo != null) {
					int rssi = wifiSignalInfo.getRssi();
					// divide the rssi into 5 levels of signal strength.
					wifiSignal.setSignalLevel(Integer
							.toString(WifiManager.calculateSignalLevel(rssi, 5)));
					wifiSignal.setRssi(Integer.toString(rssi));
					error = null;
				}
			} else {
				error = StringDecoder.decode("");
			}
		} catch (Exception e) {
			error = StringDecoder.decode("");
		}
		wifiSignal.setError(error);
		return wifiSignal;
	}

	/**
	 * Checks whether the active network is roaming
	 * 
	 * @param context
	 * @return Boolean
	 */
	public static Boolean isRoaming(Context context) {
		ConnectivityManager connectivitManager = (ConnectivityManager) context
				.getSystemService(StringDecoder.decode(""));
		if (connectivitManager == null
				|| !SystemUtils.hasPermission(context, StringDecoder.decode("")))
			return null;
		NetworkInfo networkInf = connectivitManager.getActiveNetworkInfo();
		if (networkInf == null || !networkInf.isConnected())
			return null;
		return Boolean.valueOf(networkInf.isRoaming());
	}

	public static String getIpAddressString(WifiInfo info) {
		int ipInt = info.getIpAddress();
		if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
			ipInt = Integer.reverseBytes(ipInt);
		}

		byte[] ipByteArray = BigInteger.valueOf(ipInt).toByteArray();

		String ipAddressString;
		try {
			ipAddressString = InetAddress.getByAddress(ipByteArray)
					.getHostAddress();
		} catch (Exception ex) {
			ipAddressString = null;
		}
		return ipAddressString;
	}

}
