package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BundledDatabaseOpener {

    public static final String packageName = "com.zalnelix.phone.android.huochepiao";
    public final static String dbFileName = "elong.db";
    /**
     * With the usual data directory "/data" this gives "/data/data/" followed by the package name.
     * The databases folder under it must already exist, or the copy below cannot open its output
     * file.
     */
    public final static String appDataPath = "/data" + Environment.getDataDirectory().getAbsolutePath()
            + "/" + packageName;

    private final int bufferSize = 400000;
    private Context context;
    private SQLiteDatabase database;

    BundledDatabaseOpener(Context context) {
        this.context = context;
    }

    /**
     * Copies the raw resource only when no file exists at path, so an existing file is kept as it
     * is. Returns null when copying throws an IOException.
     */
    private SQLiteDatabase copyAndOpen(String path) {
        SQLiteDatabase db = null;
        InputStream ins;
        FileOutputStream fs;
        try {
            if (!new File(path).exists()) {
                ins = context.getResources().openRawResource(R.raw.elong);
                new File(path).getParentFile().mkdirs();
                fs = new FileOutputStream(path);
                byte[] buffer = new byte[bufferSize];
                int count = 0;
                while ((count=ins.read(buffer)) > 0) {
                    fs.write(buffer, 0, count);
                }
                fs.close();
                ins.close();
            }
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Each call reopens the database and replaces the stored handle.
     */
    public SQLiteDatabase getDatabase() {
        database = copyAndOpen(context.getDatabasePath(dbFileName).getPath());
        return database;
    }
}
