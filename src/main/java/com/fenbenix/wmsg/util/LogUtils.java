/*
 * Renders an exception's stack trace as a string, and offers static d, i, e, w and v entry points
 * plus a private builder that tags a message with its calling file and method.
 */
package com.fenbenix.wmsg.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {
	private final static String TAG = "DEBUG_WMSG";

	private static String buildLogMsg(String message) {
		// Takes the frame four entries down the current stack, so the tag names the right caller
		// only when exactly that many calls lie between the log site and here; output looks like
		// [MainActivity::onCreate]hello.
		StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(ste.getFileName().replace(".java", ""));
		sb.append("::");
		sb.append(ste.getMethodName());
		sb.append("]");
		sb.append(message);

		return sb.toString();
	}
	public static String getErrorTrace(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);        
		return sw.toString();
	}
	
	public static void d(String message) {
	}

    public static void i(String message) {
    }

    public static void e(String message) {
    }

    public static void e(Exception e) {
    }

    public static void w(String message) {
    }

    public static void v(String message) {
    }
}
