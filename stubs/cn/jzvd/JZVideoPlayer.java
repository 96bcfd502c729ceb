// Stand-in for the base player view of the video player library (cn.jzvd 6.x), whose served build
// needs the old android.support classes. Written from the app's calls only: it plays one file with
// android.media.MediaPlayer on a TextureView, and a tap pauses, resumes or replays it.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class JZVideoPlayer extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {
    /**
     * The orientations the app asks for in full screen and in the normal view. This stand-in has
     * no full-screen mode, so it only keeps them.
     */
    public static int FULLSCREEN_ORIENTATION = 0;
    public static int NORMAL_ORIENTATION = 1;
    /** The player that holds a MediaPlayer now, if any. */
    public static JZVideoPlayer current;

    /** The parts the screens restyle; all of them hide the title and the back button. */
    public FrameLayout textureViewContainer;
    public LinearLayout bottomContainer;
    public TextView backButton;
    public TextView titleTextView;
    public TextView stateTextView;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public Surface surface;
    public String url;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(-1, -1, Gravity.CENTER));
        addView(textureViewContainer, new LayoutParams(-1, -1));
        LinearLayout top = new LinearLayout(context);
        backButton = text(context, "Back");
        titleTextView = text(context, "");
        top.addView(backButton);
        top.addView(titleTextView);
        addView(top, new LayoutParams(-1, -2, Gravity.TOP));
        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.END);
        stateTextView = text(context, "Play");
        bottomContainer.addView(stateTextView);
        addView(bottomContainer, new LayoutParams(-1, -2, Gravity.BOTTOM));
        // A tap anywhere on the view drives playback here, while the library's player reacts to
        // its own start button.
        setOnClickListener(this);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    /** The file to play; objects[0], when given, is the title shown over the video. */
    public void setUp(String url, int screen, Object... objects) {
        // screen is ignored here, while the library's player keeps it as its current screen mode.
        this.url = url;
        titleTextView.setText(objects.length > 0 ? String.valueOf(objects[0]) : "");
    }

    /**
     * Each view makes its own MediaPlayer here, where the library plays through one shared media
     * manager.
     */
    public void startVideo() {
        releaseAllVideos();
        current = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                stateTextView.setText("Pause");
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stateTextView.setText("Play");
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                stateTextView.setText("Can't play this video");
                return true;
            }
        });
        mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            stateTextView.setText("Loading");
        } catch (IOException | RuntimeException e) {
            release();
            stateTextView.setText("Can't play this video");
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        stateTextView.setText("Play");
    }

    /** Stops and frees the player that plays now. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * True when a player used the back press itself (to leave full screen); this stand-in has no
     * full screen, so the screen always handles it.
     */
    public static boolean backPress() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (mediaPlayer == null) {
            startVideo();
        } else if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            stateTextView.setText("Play");
        } else if (prepared) {
            mediaPlayer.start();
            stateTextView.setText("Pause");
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
