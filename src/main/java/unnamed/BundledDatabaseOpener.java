/*
 * Opens an SQLite database in the app's database directory, first copying a database bundled as a
 * raw resource into place when no file exists there. getDatabase resolves the path and delegates
 * to copyAndOpen, which copies only when the file is absent, so later calls just open the existing
 * file. An IOException during the copy is logged and yields a null database instead of an
 * exception.
 */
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
    public final static String appDataPath = "/data" + Environment.getDataDirectory().getAbsolutePath()
            + "/" + packageName;

    /**
     * Size in bytes of the copy buffer; each read fills at most this many bytes.
     */
    private final int bufferSize = 400000;
    private Context context;
    private SQLiteDatabase database;

    BundledDatabaseOpener(Context context) {
        this.context = context;
    }

    private SQLiteDatabase copyAndOpen(String path) {
        SQLiteDatabase db = null;
        InputStream ins = null;
        FileOutputStream fs = null;
        try {
            // An existing file is kept as it is, so a changed bundled resource never replaces a
            // copy made earlier.
            if (!new File(path).exists()) {
                ins = context.getResources().openRawResource(R.raw.elong);
                // Creates the databases directory, which may not exist before the first open.
                new File(path).getParentFile().mkdirs();
                // Copied beside the target and renamed onto it only once complete, so a copy that
                // fails midway never leaves a partial file at path.
                File tmp = new File(path + ".tmp");
                fs = new FileOutputStream(tmp);
                byte[] buffer = new byte[bufferSize];
                int count = 0;
                // read returns -1 at end of stream, which ends the loop.
                while ((count=ins.read(buffer)) > 0) {
                    fs.write(buffer, 0, count);
                }
                fs.close();
                ins.close();
                if (!tmp.renameTo(new File(path))) {
                    throw new IOException("Cannot rename " + tmp + " to " + path);
                }
            }
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
        } finally {
            try {
                // The streams were already closed on the normal path; these closes matter when the
                // copy throws before reaching them.
                if (fs != null) fs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (ins != null) ins.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the copy failed with an IOException, since the open step was then skipped.
        return db;
    }

    public SQLiteDatabase getDatabase() {
        // Each call runs copyAndOpen again and opens a new handle, which also replaces the one
        // kept in the field.
        database = copyAndOpen(context.getDatabasePath(dbFileName).getPath());
        return database;
    }
}
