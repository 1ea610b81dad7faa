package cn.fenlador.android.im;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the JSON of a received custom attachment, {"type": code, "data": {...}}, back into a
 * CustomAttachment. The modules register processors that map their codes to attachment classes;
 * the first processor that knows the code gives the object, which then parses the data. A code no
 * processor knows, or JSON that can't be read, gives no attachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TAG = "CustomAttachParser";

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    private static final CustomAttachParser INSTANCE = new CustomAttachParser();

    private static final List<CustomAttachProcessor> processors = new CopyOnWriteArrayList<>();

    /**
     * Maps a type code to a new, empty attachment, or null for a code it does not know.
     */
    public interface CustomAttachProcessor {
        CustomAttachment createAttachment(int type, JSONObject data);
    }

    /**
     * Adds a processor and registers the parser with the IM SDK. A processor of the same class
     * registered before is replaced, so registering again on each start adds nothing twice.
     */
    public static void registerCustomAttachProcessor(CustomAttachProcessor processor) {
        for (CustomAttachProcessor registered : processors) {
            if (registered.getClass() == processor.getClass()) {
                processors.remove(registered);
            }
        }
        processors.add(processor);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(INSTANCE);
    }

    static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            int type = object.getIntValue(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            for (CustomAttachProcessor processor : processors) {
                CustomAttachment attachment = processor.createAttachment(type, data);
                if (attachment != null) {
                    attachment.parseData(data);
                    return attachment;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parse custom attachment failed: " + json, e);
        }
        return null;
    }
}
