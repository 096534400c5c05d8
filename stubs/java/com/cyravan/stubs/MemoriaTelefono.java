package com.cyravan.stubs;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

// Stands in for the phone's storage layout: on the phones the app was made for, /sdcard and
// /storage/sdcard0 are one folder (the app writes lists to /sdcard/CyraVan/ and imports saved ones
// from file:///storage/sdcard0/CyraVan/). Here /storage/sdcard0 becomes a symlink to /sdcard.
public final class MemoriaTelefono {

	private MemoriaTelefono() {
	}

	public static void collegaSdcard() throws IOException {
		Path sdcard0 = Paths.get("/storage/sdcard0");
		Files.createDirectories(Paths.get("/sdcard"));
		if (Files.exists(sdcard0))
			return;
		Files.createDirectories(sdcard0.getParent());
		try {
			Files.createSymbolicLink(sdcard0, Paths.get("/sdcard"));
		} catch (FileAlreadyExistsException giaFatto) {
			// another process made it meanwhile
		}
	}
}
