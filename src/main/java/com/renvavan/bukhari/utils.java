/*
 * Reads and writes UTF-8 text files for the favourites and similar stores. Every path is the
 * external storage root joined to the folder by plain string concatenation, so the folder must
 * start with a slash. Writes always append; saveTextLinesToSdCard gets a full rewrite by deleting
 * the file first.
 */
package com.renvavan.bukhari;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Text files under external storage, in UTF-8. Folders are given from the storage root, such as
 * "/Bukhari/favoriler/".
 */
public class utils {

	public static boolean doesFileExist(String folder, String file)
	{
		return new File(Environment.getExternalStorageDirectory() + folder, file).exists();
	}

	/**
	 * Appends the text, creating the folder and the file when missing.
	 */
	public static void SaveTextToSdCardAppend(String folder, String file, String text)
	{
		File dir = new File(Environment.getExternalStorageDirectory() + folder);
		// The result of mkdirs is ignored; it is false when the folder already exists, and a real
		// failure shows up as the IOException below.
		dir.mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, file), true), StandardCharsets.UTF_8)) {
			writer.write(text);
		} catch (IOException e) {
			// A failed write is only logged; the caller is not told and goes on as if it had
			// succeeded.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the whole text as written; a missing or unreadable file reads as "".
	 */
	public static String LoadTextFromSdCard(String folder, String file)
	{
		try {
			return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory() + folder, file).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Overwrites the file with the entries joined by '&', the separator its reader splits on.
	 */
	public static void saveTextLinesToSdCard(ArrayList<String> entries, String folder, String file)
	{
		// Deleting first turns the append into a replace; an empty list leaves an empty file
		// behind.
		new File(Environment.getExternalStorageDirectory() + folder, file).delete();
		SaveTextToSdCardAppend(folder, file, String.join("&", entries));
	}
}
