/*
 * Converts between Java objects and JSON text with three libraries: Gson through the shared GSON
 * instance, fastjson, and org.json for maps and string lists. Failure handling differs by method:
 * some print or log the error and return null, an empty string or an empty collection. Others have
 * no try block, so any exception reaches the caller. The getBeanFor methods convert an object to
 * another type by writing it to JSON with Gson and reading it back.
 */
package com.jaltevan.orangecat.commonlib.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * One Gson instance is shared by every Gson-based method; Gson is safe to use from several
     * threads.
     */
    public static Gson GSON = new Gson();

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * fastJson bean转Json
     */
    public static String bean2JsonByFastJson(Object bean) {
        // Any fastjson failure is printed and turned into an empty string.
        try {
            return JSON.toJSONString(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String fastBean2Json(Object bean) {
        return JSON.toJSONString(bean);
    }

    /**
     * Round trip: Gson writes the bean and fastjson parses it as an array of clazz, so the bean
     * must serialize to a JSON array; otherwise the parse fails and null is returned.
     */
    public static <T> List<T> getBeanForArrayJson(Object bean, Class<T> clazz) {
        return json2ArrayByFastJson(bean2Json(bean), clazz);
    }

    public static <T> T getBeanForJson(Object bean, Class<T> clazz) {
        return json2Bean(bean2Json(bean), clazz);
    }


    public static <T> T json2Bean(String string, Class<T> clazz) {
        T bean;
        try {
            // A parse error is logged together with the offending JSON, and null is returned
            // instead of throwing.
            bean = GSON.fromJson(string, clazz);
        } catch (Exception e) {
            LogUtils.logi("JsonUtils", "解析json数据时出现异常\njson = " + string, e);
            bean = null;
        }
        return bean;
    }

    /**
     * fastJson String转bean
     */
    public static <T> T json2BeanByFastJson(String data, Class<T> clazz) {
        // Null or empty input returns null before fastjson is called.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            return JSON.parseObject(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Takes a Type so that generic targets, such as a List type from a TypeToken, can be parsed;
     * errors behave as in the Class overload.
     */
    public static <T> T json2Bean(String string, Type type) {
        T bean;
        try {
            bean = GSON.fromJson(string, type);
        } catch (Exception e) {
            LogUtils.logi("JsonUtils", "解析json数据时出现异常\njson = " + string, e);
            bean = null;
        }
        return bean;
    }

    /**
     * fastJson String转ArrayList<JavaBean>
     */
    public static <T> List<T> json2ArrayByFastJson(String data, Class<T> clazz) {
        try {
            return JSON.parseArray(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String jsonMapToStr(Map map) {
        JSONObject jsonObj = new JSONObject(map);
        return jsonObj.toString();
    }

    /**
     * Every value is stored through toString, so numbers and nested objects become text:
     * {"a":1,"b":{"c":2}} gives a -> "1" and b -> "{"c":2}". Malformed input fails in the
     * constructor and leaves the map empty.
     */
    public static Map<String, String> jsonStrToMap(String data) {
        Map<String, String> result = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.get(key).toString();
                result.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<String> JsonToListString(String json) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray jSONArray = new JSONArray(json);
            for (int i = 0; i < jSONArray.length(); i++) {
                // Elements must be JSON strings; a number makes this cast throw
                // ClassCastException, which the JSONException handler does not catch.
                String item = (String) jSONArray.get(i);
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String ListToJsonString(List<String> list) {
        JSONArray jsonArray = new JSONArray(list);
        String result = jsonArray.toString();
        return result;
    }

    public static <T> List<T> jsonToListBean(String data, String listName, Class<T> clazz) {
        // data must be a JSON object holding an array under listName, and the shared Gson maps
        // each element to clazz. Parse errors are not caught.
        JsonParser parser = new JsonParser();
        JsonArray datas =
                parser.parse(data).getAsJsonObject().getAsJsonArray(listName);
        List<T> beans = new ArrayList<>();
        for (JsonElement bean : datas) {
            beans.add(GSON.fromJson(bean, clazz));
        }
        return beans;
    }
}
