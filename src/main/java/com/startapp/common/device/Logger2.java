/*
 * Writes messages to the Android log only while debug output is enabled, and splits long messages
 * into numbered blocks. The public entry points all lead to logMessage. It builds the tag, checks
 * the debug flag and passes each piece to printLog, which maps the priority to the matching Log
 * call.
 */
package com.startapp.common.device;

import android.util.Log;

import com.startapp.common.Constants;

import unnamed.StringDecoder;

/**
 * Utility class for logging.
 * 
 */
public class Logger2 {

	public static void log(int priority, String msg) {
		if (Constants.isDebugEnabled()) {
			logWithThrowable(priority, msg, null);
		}
	}

	public static void logWithTag(String tag, int priority, String msg) {
		if (Constants.isDebugEnabled()) {
			logMessage(tag, priority, msg, null);
		}
	}
	
	/**
	 * Unlike the other entry points, this one does not check the debug flag itself; logMessage
	 * performs that check.
	 */
	public static void logWithThrowable(int priority, String msg, Throwable tr) {
		logMessage(null,priority, msg, tr);
	}		
	
	public static void logMessage(String tag, int priority, String msg, Throwable tr) {
		
		String tagStr = null;
		// A null tag gives an empty suffix. Otherwise the tag is appended after a decoded prefix.
		if (tag == null)
			tagStr = "";
		else
			tagStr = StringDecoder.decode("")+tag;
		
		if (Constants.isDebugEnabled()) {
			StringBuffer buffer = new StringBuffer(msg);
			int size = buffer.length();
			
			// Long messages are logged in blocks of MAX_ENTRY_SIZE characters
			if(size>MAX_ENTRY_SIZE) {

				// Send a log first with the buffer size
				printLog(StringDecoder.decode("")+tagStr, priority, StringDecoder.decode("")+ size,tr);
								
				// the message must be split
		        int count	= (int)(size / MAX_ENTRY_SIZE);
		        // The size is logged first, without blocks. For example, 9500 characters gives
		        // count 2, so blocks 0, 1 and 2 cover 0–4000, 4000–8000 and 8000–9500. The last
		        // block uses substring(min) because max reaches the length, and only the size line
		        // carries the throwable.
		        for(int i=0;i<=count;i++) {
		        	
		        	// separate and mark each block
		        	int min	= i*MAX_ENTRY_SIZE;
		        	int max	= (i+1)*MAX_ENTRY_SIZE;
		        	if(max>=buffer.length())
		        		printLog(StringDecoder.decode("")+tagStr, priority, i + StringDecoder.decode("") + count + StringDecoder.decode("") + buffer.substring(min), null);
		        	else
		        		printLog(StringDecoder.decode("")+tagStr, priority, i + StringDecoder.decode("") + count + StringDecoder.decode("") + buffer.substring(min,max), null);
		        }
			} else 
				printLog(StringDecoder.decode("")+tagStr, priority, msg, tr);
		}
	}

	/**
	 * Block length for splitting; a message of this length or shorter is sent in a single call.
	 */
	private static final int MAX_ENTRY_SIZE = 4000;
	private static void printLog(String tag, int priority, String msg, Throwable tr) {
		// Priorities other than INFO, DEBUG, WARN, VERBOSE and ERROR, such as ASSERT, match no
		// case and print nothing.
		switch(priority) {
		case Log.INFO:
			Log.i(tag,msg,tr);
			break;
		case Log.DEBUG:
			Log.d(tag,msg,tr);
			break;
		case Log.WARN:
			Log.w(tag,msg,tr);
			break;
		case Log.VERBOSE:
			Log.v(tag,msg,tr);
			break;
		case Log.ERROR:
			Log.e(tag,msg,tr);
			break;
		}
	}
}
