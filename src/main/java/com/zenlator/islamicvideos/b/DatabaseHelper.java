/*
 * Opens the app's SQLite database, seeding it on first use by copying a prebuilt file of the same
 * name from the assets. The constructor makes that copy before SQLiteOpenHelper ever opens the
 * file, so the tables come from the asset and onCreate adds none. Moving from an older version to
 * 2 adds the downloaded and downloadId columns to favVideos.
 */
package com.zenlator.islamicvideos.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static String databaseName = "database.sqlite3";
	
	private static int version = 2;
	
	private Context context;

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, version);
		this.context = context;
		
		File dbFile = context.getDatabasePath(databaseName);
		
		// On first run, replace the empty database with the one bundled in assets
		if (!dbFile.exists()) {
			try {
				// Opening once creates the file and its directory, so the FileOutputStream in
				// copyDatabase has a place to write; it is closed before being overwritten.
				SQLiteDatabase db = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
			    if (db != null) {
			        db.close();
			    }
				copyDatabase(dbFile);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("SQLiteHelper", "Error");
			}
		}
	}
	
	private void copyDatabase(File dbFile) throws IOException {
        InputStream is = context.getAssets().open(databaseName);
        OutputStream os = new FileOutputStream(dbFile);

        byte[] buffer = new byte[1024];
        int read;
        while ((read = is.read(buffer)) > 0) {
            os.write(buffer, 0, read);
        }

        os.flush();
        os.close();
        is.close();
    }
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both statements run for any upgrade, giving existing rows 0 in each new column.
		if (oldVersion < newVersion) {
			db.execSQL("Alter Table favVideos Add downloaded Integer Default 0");
			
			db.execSQL("Alter Table favVideos Add downloadId Integer Default 0");
		}
	}

}
