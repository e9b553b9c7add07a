/*
 * Handler that holds the around-map screen it was made for; messages reach handleMessage on the
 * looper of the thread that built it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalnelix.phone.android.subway.AroundMapMode;

public class SubwayAroundMapHandler extends Handler {
	final AroundMapMode mapMode;

	public SubwayAroundMapHandler(AroundMapMode mapMode) {
		this.mapMode = mapMode;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1002 && msg.what == 1002) {
			for (int i = 0; i < AroundMapMode.getStations(mapMode).size(); i++){
			}
		}
	}
}
