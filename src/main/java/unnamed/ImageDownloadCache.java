/*
 * Holds process-wide shared containers, one map and three lists, built together on the first
 * getInstance call and afterwards handed out by reference to every caller. ImageDownloadLoader
 * takes the map as its URL-to-SoftReference drawable cache, so all loaders share one set of
 * downloads. Cloning is refused with a RuntimeException, so clone cannot be used to copy the
 * shared instance.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageDownloadCache {
    public static final String TAG = "GlobalCache";
    private static ImageDownloadCache instance;
    private Map cache = null;
    private ArrayList listOne;
    private ArrayList listTwo;
    private ArrayList listThree;

    private ImageDownloadCache() {
        Log.i(TAG, "GlobalCache");
        this.cache = new HashMap();
        this.listOne = new ArrayList();
        this.listTwo = new ArrayList();
        this.listThree = new ArrayList();
    }

    public static ImageDownloadCache getInstance() {
        Log.i(TAG, "getInstance");
        if (instance == null) {
            instance = new ImageDownloadCache();
        }
        return instance;
    }

    public Map getCache() {
        return this.cache;
    }

    public ArrayList getListOne() {
        return this.listOne;
    }

    @Override
    public Object clone() {
        throw new RuntimeException("GlobalContext should not be cloned!");
    }

    public ArrayList getListTwo() {
        return this.listTwo;
    }

    public ArrayList getListThree() {
        return this.listThree;
    }
}
