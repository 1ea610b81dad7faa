package cn.fenlador.android.im;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地反垃圾校验：文本消息发送前先用本地敏感词库检查，命中则不发送并提示用户。
 * The word list is the app's asset antispam/words.txt, one word per line, read once; without it
 * every message passes the local check. The server-side check (NIMAntiSpamOption) is set apart
 * by the senders and still applies.
 */
public class AntiSpamChecker {

    private static final String WORDS_ASSET = "antispam/words.txt";

    private static final String DEFAULT_TIP = "消息包含敏感词，发送失败";

    private static List<String> words;

    /**
     * @param tip the text shown when the message is refused; empty for the default one
     * @return true when the message may be sent
     */
    public static boolean checkAntiSpam(Context context, IMMessage message, String tip) {
        if (message == null || message.getMsgType() != MsgTypeEnum.text) {
            return true;
        }
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        String text = content.toLowerCase();
        for (String word : getWords(context)) {
            if (text.contains(word)) {
                Toast.makeText(context, TextUtils.isEmpty(tip) ? DEFAULT_TIP : tip, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private static synchronized List<String> getWords(Context context) {
        if (words != null) {
            return words;
        }
        List<String> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(WORDS_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim().toLowerCase();
                if (!line.isEmpty()) {
                    list.add(line);
                }
            }
        } catch (IOException e) {
            // 没有本地词库
        }
        words = list;
        return words;
    }
}
