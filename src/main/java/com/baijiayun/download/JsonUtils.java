/*
 * Holds one shared Gson instance that stores the FileType, VideoDefinition and TaskStatus enums as
 * the integers from their getType(), plus helpers to parse and write JSON with it.
 * registerAdapters builds that instance and must run before any parse or toString call, since gson
 * stays null until then. Each adapter writes getType() and reads back by scanning the enum's
 * values for a matching integer.
 */
package com.baijiayun.download;

import android.util.Log;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.constant.FileType;
import com.baijiayun.download.constant.TaskStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    /**
     * Null until registerAdapters runs; each further call replaces the instance.
     */
    public static Gson gson;

    private static class TaskStatusAdapter implements JsonDeserializer<TaskStatus>, JsonSerializer<TaskStatus> {

        @Override
        public TaskStatus deserialize(JsonElement json, Type typeofT, JsonDeserializationContext context)
                throws JsonParseException {
            return deserializeStatus(json, typeofT, context);
        }

        @Override
        public JsonElement serialize(TaskStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeStatus(src, typeOfSrc, context);
        }

        /**
         * Linear scan over all values: an integer that matches no constant's getType(), e.g. 99,
         * yields null rather than an exception, while a value that is not a number makes getAsInt
         * throw.
         */
        public TaskStatus deserializeStatus(JsonElement json, Type typeofT, JsonDeserializationContext context)
                throws JsonParseException {
            TaskStatus status = null;

            TaskStatus[] types = TaskStatus.values();
            for (TaskStatus type : types) {
                if (json.getAsInt() == type.getType()) {
                    status = type;
                    break;
                }
            }

            return status;
        }

        /**
         * Writes the numeric type, not the constant name, so stored JSON reads back only while the
         * getType() values stay the same.
         */
        public JsonElement serializeStatus(TaskStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    private static class VideoDefinitionAdapter
            implements JsonDeserializer<VideoDefinition>, JsonSerializer<VideoDefinition> {

        @Override
        public VideoDefinition deserialize(JsonElement json, Type typeofT, JsonDeserializationContext context)
                throws JsonParseException {
            return deserializeDefinition(json, typeofT, context);
        }

        @Override
        public JsonElement serialize(VideoDefinition src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeDefinition(src, typeOfSrc, context);
        }

        /**
         * Same lookup as for TaskStatus: the first constant whose getType() equals the stored
         * integer, else null.
         */
        public VideoDefinition deserializeDefinition(JsonElement json, Type typeofT,
                JsonDeserializationContext context) throws JsonParseException {
            VideoDefinition videoDefinition = null;

            VideoDefinition[] types = VideoDefinition.values();
            for (VideoDefinition type : types) {
                if (json.getAsInt() == type.getType()) {
                    videoDefinition = type;
                    break;
                }
            }

            return videoDefinition;
        }

        public JsonElement serializeDefinition(VideoDefinition src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    private static class FileTypeAdapter implements JsonDeserializer<FileType>, JsonSerializer<FileType> {

        @Override
        public FileType deserialize(JsonElement json, Type typeofT, JsonDeserializationContext context)
                throws JsonParseException {
            return deserializeFileType(json, typeofT, context);
        }

        @Override
        public JsonElement serialize(FileType src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeFileType(src, typeOfSrc, context);
        }

        /**
         * Same lookup again for FileType: the first matching constant, else null.
         */
        public FileType deserializeFileType(JsonElement json, Type typeofT, JsonDeserializationContext context)
                throws JsonParseException {
            FileType fileType = null;

            FileType[] types = FileType.values();
            for (FileType type : types) {
                if (json.getAsInt() == type.getType()) {
                    fileType = type;
                    break;
                }
            }

            return fileType;
        }

        public JsonElement serializeFileType(FileType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * All three adapters go on one builder, so every later gson call converts these enums as
     * integers, including when they are fields of a larger object.
     */
    public static void registerAdapters() {
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(FileType.class, new FileTypeAdapter());
        builder.registerTypeAdapter(VideoDefinition.class, new VideoDefinitionAdapter());
        builder.registerTypeAdapter(TaskStatus.class, new TaskStatusAdapter());

        gson = builder.create();
    }

    public static final JsonParser jsonParser = new JsonParser();

    /**
     * A null string or type gives null; malformed JSON is logged with the full string and the
     * JsonSyntaxException is rethrown to the caller.
     */
    public static <T> T parseString(String jsonStr, Type typeOfT) {
        if (jsonStr == null || typeOfT == null) {
            return null;
        }
        T t;
        try {
            t = gson.fromJson(jsonStr, typeOfT);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "catch exception when format json str:" + jsonStr);
            throw e;
        }
        return t;
    }

    /**
     * A null object yields an empty string rather than the JSON literal null.
     */
    public static String toString(Object json) {
        if (json == null) {
            return "";
        }
        return gson.toJson(json);
    }

    /**
     * Unlike the Type overload, there is no null check or logging: inputs go straight to gson.
     */
    public static<T> T parseString(String jsonStr, Class<T> classOfT){
        return gson.fromJson(jsonStr,classOfT);
    }

}
