/*
 * Parses JSON into any type through one shared, preconfigured Jackson ObjectMapper.
 */
package com.android.junfahuoyun.utils.jsckson;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {
    /**
     * Unknown keys are skipped instead of failing the parse.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * JSON 文本转对象；空或无法解析时返回 null
     */
    public static <T> T fromJson(String json, TypeReference<T> type) {
        // TypeReference keeps generic types, for example new TypeReference<List<MessageBean>>(){};
        // a null result means either blank input or a failed parse.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }
}
