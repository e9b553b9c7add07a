/*
 * Holds one process-wide map that any code can read and write through getInstance().getMap(). The
 * first getInstance call creates the instance, and later calls return the same one.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

//全局数据类
public class GlobalCache5 {
	//Log标签
	 static public final String TAG = "GlobalCache";
	 /**
	  * Created empty in the constructor and never replaced, so every caller shares this same map.
	  */
	 private Map map =null;
	
	//定义GlobalCache的静态变量
    private static GlobalCache5 instance=null;
    //获得GlobalCache的实例
    public static GlobalCache5 getInstance(){                
        Log.i(TAG,"getInstance");        
        if (instance==null){
            instance=new GlobalCache5();
        }
        return instance;
    }
	private GlobalCache5 (){
		Log.i(TAG,"GlobalCache");
		map = new HashMap();
	}
	
    //与对象克隆相关的方法
    @Override
    public Object clone()
    {
        // Cloning always throws, so no second copy of the map holder is made this way.
        throw new RuntimeException("GlobalContext should not be cloned!");
    }

	public Map getMap() {
		return map;
	}
	
}
