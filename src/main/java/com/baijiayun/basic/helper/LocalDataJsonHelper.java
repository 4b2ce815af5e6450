/*
 * Reads a UTF-8 JSON file from the application's assets and maps it to the given class with a Gson
 * instance that serializes nulls. Returns null if the asset cannot be opened.
 */
package com.baijiayun.basic.helper;

import com.baijiayun.basic.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;

public class LocalDataJsonHelper {
	public static <T> T loadFromAssetFile(String fileName, Class<T> clazz) {
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(BaseApplication.getInstance().getAssets().open(fileName), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		Gson gson = (new GsonBuilder()).serializeNulls().create();
		// Gson parse errors are not caught here and reach the caller; close errors are only
		// printed.
		T object = gson.fromJson(reader, clazz);

		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return object;
	}
}
