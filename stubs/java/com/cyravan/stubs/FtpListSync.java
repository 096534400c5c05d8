package com.cyravan.stubs;

// Stands in for the list-sync FTP server ftp.listsync.example:21 (user sync@listsync.example,
// password FTP_PASSWORD, lists in synchro/pay/<code>.txt) used by SynchroWriteTask and SynchroReadTask:
// MockFtpServer's FakeFtpServer on 127.0.0.1:21 (stubs/hosts points the name there).

import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class FtpListSync {

	private static final String CARTELLA = "/synchro/pay/";
	private static FakeFtpServer server;
	private static UnixFakeFileSystem files;

	public static void start() throws InterruptedException {
		files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry(CARTELLA));
		server = new FakeFtpServer();
		server.setServerControlPort(21);
		server.addUserAccount(new UserAccount("sync@listsync.example", "FTP_PASSWORD", "/"));
		server.setFileSystem(files);
		server.start();
		while (!server.isStarted())
			Thread.sleep(10);
	}

	public static void stop() {
		if (server != null)
			server.stop();
		server = null;
	}

	// The text of synchro/pay/<code>.txt, or null when there is no such file
	public static String readList(String code) {
		FileEntry file = (FileEntry) files.getEntry(CARTELLA + code + ".txt");
		if (file == null)
			return null;
		try (InputStream in = file.createInputStream()) {
			ByteArrayOutputStream testo = new ByteArrayOutputStream();
			in.transferTo(testo);
			return testo.toString();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// without its folder the server answers each upload with a refusal
	public static void removeFolder() {
		files.delete(CARTELLA);
	}

	public static void putList(String code, String text) {
		files.delete(CARTELLA + code + ".txt");
		files.add(new FileEntry(CARTELLA + code + ".txt", text));
	}
}
