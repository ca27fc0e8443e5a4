// Stand-in for the report server's JSON object.
package com.fr.json;

import java.util.Map;

public class JSONObject extends org.json.JSONObject {

	public JSONObject(Map<?, ?> map) {
		super(map);
	}
}
