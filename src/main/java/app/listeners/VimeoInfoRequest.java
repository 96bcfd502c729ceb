/*
 * Fetches Vimeo video information through an HTTP callback and feeds the playable files into the
 * same format dialog that the detector uses. A blocking loading dialog appears as soon as the
 * object is built. parseNetworkResponse turns the response body into VimeoVideoInfo with Gson, and
 * then onResponse or onError closes the dialog. onResponse maps each progressive file's URL to a
 * file name and passes the map to a new enabled SearchResultCallback.
 */
package app.listeners;

import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.zhy.http.okhttp.callback.Callback;

import models.VimeoVideoInfo;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class VimeoInfoRequest extends Callback<VimeoVideoInfo> {
    public final VD1_SearchAct activity;
    public final MaterialDialog loadingDialog;

    public VimeoInfoRequest(VD1_SearchAct activity) {
        super();
        this.activity = activity;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title = activity.getText(R.string.loading);
        builder.content = activity.getText(R.string.parsing_url);
        builder.indeterminateProgress = true;
        builder.progress = -2;
        builder.cancelable = false;
        // show() both builds and displays the dialog, so it is on screen from construction until
        // onResponse or onError dismisses it.
        this.loadingDialog = builder.show();
    }

    @Override
    public void onResponse(VimeoVideoInfo vimeoVideoInfo) {
        loadingDialog.dismiss();
        // Each progressive file of the video is offered, named by the title and its quality
        HashMap<String, String> files = new HashMap<>();
        if (vimeoVideoInfo != null) {
            for (VimeoVideoInfo.VideoFile file : vimeoVideoInfo.request.files.progressive) {
                // A file with title "Trip" and quality "720p" becomes "Trip 720p.mp4"; two files
                // with the same URL keep the last name.
                files.put(file.url, vimeoVideoInfo.video.title + " " + file.quality + ".mp4");
            }
        }
        // With null info the map is empty and the callback shows nothing; the two URL arguments
        // are passed as null.
        new SearchResultCallback(activity, true).onResults(files, null, null);
    }

    @Override
    public VimeoVideoInfo parseNetworkResponse(Response networkResponse) throws IOException {
        Gson gson = new Gson();
        // string() reads the whole body into memory at once.
        String body = networkResponse.body().string();
        Object result = null;
        if (body != null) {
            // Read the body leniently as JSON, then make sure the whole document was consumed
            JsonReader reader = new JsonReader(new StringReader(body));
            reader.setLenient(false);
            boolean isEmpty = true;
            reader.setLenient(true);
            try {
                reader.peek();
                // isEmpty records whether a token was read. An EOFException before the first token
                // means an empty body and yields null; after it, it is rethrown as
                // JsonSyntaxException.
                isEmpty = false;
                result = gson.getAdapter(TypeToken.get(VimeoVideoInfo.class)).read(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException from the adapter, such as an object where an array is
                // expected, is reported as a syntax error.
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                // The assertion is rethrown with a prefixed message, and the original is kept as
                // its cause.
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.7): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Resets the lenient flag on every path, including the throwing ones.
                reader.setLenient(false);
            }
            if (result != null) {
                try {
                    // Trailing content after the first value, such as a second object, fails the
                    // parse instead of being ignored.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // Class.cast on null returns null, so an empty body reaches onResponse as null.
        return VimeoVideoInfo.class.cast(result);
    }

    @Override
    public void onError(Call req, Exception e) {
        // Errors show a toast before the dialog is dismissed.
        Toast.makeText(activity.context, "The video address not found. It will be fixed later", Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();

    }
}
