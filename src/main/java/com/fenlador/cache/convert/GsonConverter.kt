/*
 * Converts between JSON streams and objects with one shared Gson. read2 parses a stream as the
 * requested Type, and write serializes any object as UTF-8 JSON. Both close the stream they are
 * given. JSON and I/O failures are printed and reported as null or false, while other exceptions
 * still propagate.
 */
package com.fenlador.cache.convert

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.fenlador.cache.util.IoUtils
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type

class GsonConverter : Converter {

    private val gson = Gson()

    override fun <T> read2(source: InputStream, type: Type): T? {
        try {
            val adapter = gson.getAdapter(TypeToken.get(type))
            val jsonReader: JsonReader = gson.newJsonReader(InputStreamReader(source))
            // With an erased T, this cast does not check the parsed value against T.
            return adapter.read(jsonReader) as? T
        } catch (e: JsonIOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // This runs on success and on failure, so the caller's stream is always closed after
            // one read.
            IoUtils.closeQuietly(source)
        }
        return null
    }

    override fun write(sink: OutputStream, data: Any): Boolean {
        try {
            val content = gson.toJson(data)
            val bytes = content.toByteArray(Charsets.UTF_8)
            sink.write(bytes, 0, bytes.size)
            // The method returns true only after all bytes have been written and flushed.
            sink.flush()
            return true
        } catch (e: JsonIOException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // It closes the sink, including the editor stream that DiskCache passes in, before
            // DiskCache commits or aborts.
            IoUtils.closeQuietly(sink)
        }
        return false
    }
}
