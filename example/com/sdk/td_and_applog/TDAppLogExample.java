// The start: does uni-app's part under Robolectric. It hands TDAppLogSDK an instance holding the application Context
// and calls its @UniJSMethod methods from the file named by -Dcalls, one JS call a line, e.g. TDOnEvent("a", 2, {"k": "v"}).
package com.sdk.td_and_applog;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TDAppLogExample {

    @Test
    public void run() throws Exception {
        // Robolectric routes android.util.Log to ShadowLog, so this prints the "AppLog" and
        // "TalkingData" records each call produces right under the "> " line that was echoed for
        // it.
        ShadowLog.stream = System.out;
        TDAppLogSDK module = new TDAppLogSDK();
        // This is set before the first call, because nothing else gives the module an instance
        // here; the Robolectric application serves as its Context.
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        // A run without -Dcalls passes null to Paths.get, which throws NullPointerException before
        // any call is made.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            // The method name is the text before the first '('. A line with no '(' makes indexOf
            // return -1, and substring then throws.
            Method method = jsMethod(line.substring(0, line.indexOf('(')).trim());
            // The text between the first '(' and the last ')' is wrapped in brackets and parsed as
            // one JSON array. So TDOnEvent("a", 2, {"k": "v"}) becomes ["a", 2, {"k":"v"}], and
            // parentheses inside string arguments survive.
            JSONArray args = new JSONArray("[" + line.substring(line.indexOf('(') + 1, line.lastIndexOf(')')) + "]");
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // A JSON number such as 2 may come back as an Integer, so double parameters take
                // its doubleValue and the method gets 2.0. Extra arguments are ignored. Too few
                // make args.get throw JSONException.
                values[i] = types[i] == double.class ? ((Number) args.get(i)).doubleValue() : toJava(args.get(i));
            }
            // An exception thrown inside the method arrives wrapped in InvocationTargetException
            // and ends the run, so the lines after it are never called.
            method.invoke(module, values);
        }
    }

    private static Method jsMethod(String name) {
        for (Method method : TDAppLogSDK.class.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                return method;
            }
        }
        throw new IllegalArgumentException("no @UniJSMethod " + name);
    }

    /**
     * Each JSONObject becomes a LinkedHashMap, recursively, in the order keys() yields. Any other
     * value, nested arrays included, is passed on exactly as parsed.
     */
    private static Object toJava(Object value) throws JSONException {
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject object = (JSONObject) value;
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toJava(object.get(key)));
        }
        return map;
    }
}
