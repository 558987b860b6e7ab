/*
 * Gives Gson the full generic type List of SocoPlayerActivity.HouseInfo, captured through this
 * subclass.
 */
package com.quavonia;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HouseInfoListToken extends TypeToken<List<SocoPlayerActivity.HouseInfo>> {

	public HouseInfoListToken() {
	}
}
