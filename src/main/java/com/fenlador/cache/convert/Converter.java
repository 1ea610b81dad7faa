package com.fenlador.cache.convert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * <p>
 * 转换器
 * </p>
 */

public interface Converter {

    /**
     * 读时候进行转化，将结果转化成type对象
     *
     * @param source 要读取数据的字节输入流。
     * @param type   读取结果要转化成的类型。
     * @return 读取的结果
     * @throws IOException IO异常
     */
    <T> T read2(InputStream source, Type type) throws IOException;

    /**
     * 将对象序列化后写入输出流
     *
     * @param sink 要写入数据的字节输出流。
     * @param data 要序列化的对象。
     * @return 写入是否成功。
     * @throws IOException IO异常
     */
    boolean write(OutputStream sink, Object data) throws IOException;
}
