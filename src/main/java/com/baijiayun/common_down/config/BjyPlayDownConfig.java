/*
 * Download settings assembled by the nested Builder and not changed after building. with sets the
 * context, setFilePath sets the save folder, and builder() copies the fields into a new config.
 * The definition order has no setter, so every config gets the builder's default list.
 */
package com.baijiayun.common_down.config;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;

import java.util.Arrays;
import java.util.List;

/**
 * 下载配置：保存目录与清晰度优先顺序
 */
public class BjyPlayDownConfig {

    private Context context;
    private String filePath;
    /**
     * 有多个清晰度时按此顺序取第一个存在的
     */
    private List<VideoDefinition> definitionList;

    private BjyPlayDownConfig(Builder builder) {
        this.context = builder.context;
        this.filePath = builder.filePath;
        this.definitionList = builder.definitionList;
    }

    public Context getContext() {
        return context;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<VideoDefinition> getDefinitionList() {
        return definitionList;
    }

    public static class Builder {
        private Context context;
        private String filePath;
        /**
         * Default preference is HD, then SD, then SHD. Arrays.asList gives a fixed-size list,
         * which the built config shares by reference.
         */
        private List<VideoDefinition> definitionList = Arrays.asList(VideoDefinition.HD, VideoDefinition.SD, VideoDefinition.SHD);

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Neither context nor filePath is checked, so either may be null in the result.
         */
        public BjyPlayDownConfig builder() {
            return new BjyPlayDownConfig(this);
        }
    }
}
