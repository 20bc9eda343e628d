/*
 * Public fields only, grouping one training type string with its videos, each a URL and thumbnail.
 */
package com.bravalin.insaitjoyball.modules.common;

import java.util.List;

/**
 * Introduction videos of one training type, as the teaching-videos request returns them.
 */
public class TrainVideo {
    public String type;
    public List<VideoModel> videos;

    public static class VideoModel {
        public String url;
        public String thumb;
    }
}
