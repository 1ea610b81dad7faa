/*
 * Converts Gson JSON trees into plain Java values for any Map target: objects become
 * insertion-ordered LinkedTreeMaps, arrays ArrayLists, and primitives Boolean, String, Long or
 * Double, with nested values read recursively rather than through the Gson context.
 */
package cn.fenlador.baselib.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapDeserializer implements JsonDeserializer<Map<String, ?>> {

    public static Gson mapGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A type hierarchy adapter covers Map and every Map subtype, so each map parsed by this
        // Gson goes through this deserializer.
        gsonBuilder.registerTypeHierarchyAdapter(Map.class, new MapDeserializer());
        return gsonBuilder.create();
    }

    @Override
    public Map<String, ?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The cast is unchecked; for a JSON object read returns a LinkedTreeMap.
        return (Map<String, ?>) read(json);
    }

    private Object read(JsonElement in) {
        if(in.isJsonArray()){
            List<Object> list = new ArrayList<Object>();
            JsonArray arr = in.getAsJsonArray();
            for (JsonElement anArr : arr) {
                list.add(read(anArr));
            }
            return list;
        }else if(in.isJsonObject()){
            Map<String, Object> map = new LinkedTreeMap<String, Object>();
            JsonObject obj = in.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entitySet = obj.entrySet();
            for(Map.Entry<String, JsonElement> entry: entitySet){
                map.put(entry.getKey(), read(entry.getValue()));
            }
            return map;
        }else if( in.isJsonPrimitive()){
            JsonPrimitive prim = in.getAsJsonPrimitive();
            if(prim.isBoolean()){
                return prim.getAsBoolean();
            }else if(prim.isString()){
                return prim.getAsString();
            }else if(prim.isNumber()){
                Number num = prim.getAsNumber();
                // whole numbers (e.g. 3.0) are returned as long values
                if(num.doubleValue() == num.longValue()) {
                    return num.longValue();
                }else{
                    return num.doubleValue();
                }
            }
        }
        // JSON null, and any primitive not matched above, yields null.
        return null;
    }
}
