/*
 * Packs an ACRA crash report into a plain-text ACTION_SEND intent and starts it, so the device's
 * mail handler opens with recipient, subject and body filled in. The context, app name and address
 * are fixed at construction and read again on every send.
 */
package com.cyravan.commons;

import android.content.Context;
import android.content.Intent;

import org.acra.ACRA;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

// Sends each crash report by e-mail: to the address given, or else to ACRA's mailTo
public class EmailCrashReportSender implements ReportSender {

	private final Context context;
	private final String nomeApp;
	private final String indirizzo;

	public EmailCrashReportSender(Context context, String nomeApp, String indirizzo) {
		this.context = context;
		this.nomeApp = nomeApp;
		this.indirizzo = indirizzo;
	}

	public void send(CrashReportData report) throws ReportSenderException {
		// An empty address falls back to the mailTo set in ACRA's configuration; indirizzo must
		// not be null, since equals is called on it.
		String destinatario = indirizzo.equals("") ? ACRA.getConfig().mailTo() : indirizzo;
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		// Needed because the context need not be an Activity, and Android refuses startActivity
		// from a non-Activity context without this flag.
		email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { destinatario });
		email.putExtra(Intent.EXTRA_SUBJECT, nomeApp + " crash report");
		email.putExtra(Intent.EXTRA_TEXT, AppCrashReportSender.testoReport(report));
		context.startActivity(email);
	}
}
