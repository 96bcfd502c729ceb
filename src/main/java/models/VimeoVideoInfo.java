/*
 * Mirrors the nesting request.files.progressive and video.title, so a parsed config yields a list
 * of progressive files, each with url and quality strings.
 */
package models;

import java.util.ArrayList;

/**
 * The parts of a Vimeo player config that name the video and its progressive files. Gson keeps
 * these defaults for the parts that a response leaves out.
 */
public class VimeoVideoInfo {
    public Request request = new Request();
    public Video video = new Video();

    public static class Request {
        public Files files = new Files();
    }

    public static class Files {
        public ArrayList<VideoFile> progressive = new ArrayList<>();
    }

    public static class VideoFile {
        public String url;
        public String quality;
    }

    public static class Video {
        /**
         * An empty default title spares callers a null check.
         */
        public String title = "";
    }
}
