/*
 * Callback for a raw position fix and for an address resolved from it.
 */
package com.bellabex.car.map;

public interface PositionListener {
	
	//更新位置
	void onPositionUpdated(PositionEntity pe);
	
	//位置解析完成
	void onPositionResolved(PositionEntity pe);
	
}
