package cn.fenlador.core.message.emoticon.listener;

/**
 * 表情面板的选择回调
 */
public interface EmoticonSelectListener {

    /**
     * 点了表情：content 为表情文字（如 [微笑]），"/DEL" 表示删除键
     */
    void insertEmoticon(String content);

    /**
     * 点了贴图
     */
    void sendStickerMessage(String catalog, String name, String imageUrl);
}
