package app.listeners;

/**
 * One entry of StatusStore.statusFiles; the screens only count and null-check them.
 */
public class VideoItem {
}
