/*
 * Acts as an ACRA report sender that saves each crash report to its own text file. send makes the
 * folder /sdcard/<nomeApp>/<cartella>, names the file after the current time in milliseconds, and
 * writes the text that testoReport builds from the report's fields. An IOException is rethrown as
 * ReportSenderException, so ACRA learns that this sender failed.
 */
package com.cyravan.commons;

import android.content.Context;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

// Keeps each crash report as a text file in the app's folder: /sdcard/<app name>/<cartella>/
public class AppCrashReportSender implements ReportSender {

	private final String nomeApp;
	private final String cartella;

	public AppCrashReportSender(Context context, String nomeApp, String cartella) {
		this.nomeApp = nomeApp;
		this.cartella = cartella;
	}

	/**
	 * Writes one "KEY: value" line per report field, in the report's own iteration order; an empty
	 * report gives an empty string.
	 */
	static String testoReport(CrashReportData report) {
		StringBuilder testo = new StringBuilder();
		for (Map.Entry<ReportField, String> campo : report.entrySet())
			testo.append(campo.getKey()).append(": ").append(campo.getValue()).append('\n');
		return testo.toString();
	}

	public void send(CrashReportData report) throws ReportSenderException {
		File myDirectory = new File("/sdcard/" + nomeApp + "/" + cartella);
		myDirectory.mkdirs();
		File outputFile = new File(myDirectory, "crash_" + System.currentTimeMillis() + ".txt");
		try (FileOutputStream fos = new FileOutputStream(outputFile)) {
			fos.write(testoReport(report).getBytes());
		} catch (IOException e) {
			throw new ReportSenderException("Report non salvato in " + outputFile, e);
		}
	}
}
