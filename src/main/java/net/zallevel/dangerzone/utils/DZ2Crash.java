/*
 * Prints crash reports: each overload prints the banner first, then the reason if one is given,
 * then the bug-report notice. The exception overloads finish with the stack trace, which
 * printStackTrace writes to standard error rather than standard output.
 */
package net.zallevel.dangerzone.utils;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.sound.Sound;

public class DZ2Crash {
	public static void crashReport(Exception e) {
		printCrashBanner();
		printBugReportNotice();
		System.out.println("Stack trace:");
		e.printStackTrace();
	}
	
	public static void crashReport() {// For fatal errors without exceptions
		printCrashBanner();
		printBugReportNotice();
	}
	
	public static void crashReport(Exception e, String why) {
		printCrashBanner();
		System.out.println("Why? : " + why);
		printBugReportNotice();
		System.out.println("Stack trace:");
		e.printStackTrace();
	}
	
	public static void crashReport(String why) {// For fatal errors without exceptions
		printCrashBanner();
		System.out.println("Why? : " + why);
		printBugReportNotice();
		
	}
	
	/**
	 * Only soundSystem is checked for null, so DZ2.getInstance() must already return an instance
	 * when any crash report is printed.
	 */
	private static void printCrashBanner() {
		// Play the warning sound only if the sound system exists
		if (DZ2.getInstance().soundSystem != null)
			Sound.playDZ2Sound("Warning");
		System.out.println("**** !!!WE ARE FUCKED!!! ****");
		System.out.println("DZ2 has crashed...");
	}
	
	private static void printBugReportNotice() {
		System.out.println("Report this bug to me at HTTPS://GAME-SITE.EXAMPLE");
	}
}
