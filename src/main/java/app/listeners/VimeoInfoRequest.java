package app.listeners;

import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import models.VimeoVideoInfo;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

/**
 * Request that parses the response body into VimeoVideoInfo, with a loading dialog built once in
 * the constructor.
 */
public class VimeoInfoRequest extends u8.a_2 {
    public final VD1_SearchAct activity;
    public final h2.g_2 loadingDialog;

    public VimeoInfoRequest(VD1_SearchAct activity) {
        super();
        this.activity = activity;
        h2.g_2.a_2 builder = new h2.g_2.a_2(activity);
        builder.b = activity.getText(R.string.loading);
        builder.k = activity.getText(R.string.parsing_url);
        builder.A = true;
        builder.B = -2;
        builder.F = false;
        this.loadingDialog = builder.a();
    }

    @Override
    public void b(Object ve) {
        VimeoVideoInfo vimeoVideoInfo = (VimeoVideoInfo) ve;
        String message = "vimeoVideoInfo::::::::::" + vimeoVideoInfo;
        loadingDialog.dismiss();
        // Always ends with a NullPointerException
        throw null;
    }

    @Override
    public Object c(fa.j0_2 networkResponse) {
        String message = "parseNetworkResponse::::::::::" + networkResponse;
        o7.i_2 gson = new o7.i_2();
        String body = networkResponse.j.h();
        Object result = null;
        // A null body returns null without parsing.
        if (body != null) {
            // Read the body leniently as JSON, then make sure the whole document was consumed
            v7.a_2 reader = new v7.a_2(new StringReader(body));
            reader.e = false;
            boolean isEmpty = true;
            reader.e = true;
            try {
                reader.g0();
                // isEmpty records whether a token was read. An EOFException before the first token
                // means an empty body and yields null; after it, it is rethrown as o7.v_2.
                isEmpty = false;
                result = gson.b(new u7.a_2<>(VimeoVideoInfo.class)).a(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new o7.v_2(e);
                }
            } catch (IllegalStateException e) {
                throw new o7.v_2(e);
            } catch (IOException e) {
                throw new o7.v_2(e);
            } catch (AssertionError e) {
                // Rewraps the AssertionError with its message and keeps the original as cause.
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.7): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Resets reader.e on every path, including the throwing ones.
                reader.e = false;
            }
            // Only a parsed value is checked for trailing content; an empty body skips the check.
            if (result != null) {
                try {
                    if (reader.g0() != v7.b_2.END_DOCUMENT) {
                        throw new o7.o_2("JSON document was not fully consumed.");
                    }
                } catch (v7.d_2 e) {
                    throw new o7.v_2(e);
                } catch (IOException e) {
                    throw new o7.o_2(e);
                }
            }
        }
        // The cast accepts null, so an empty or null body returns null.
        return VimeoVideoInfo.class.cast(result);
    }

    @Override
    public void a(fa.e_2 req, Exception e) {
        // Every request error shows the same toast and closes the loading dialog.
        Toast.makeText(activity.context, "The video address not found. It will be fixed later", Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();
        String message = "onError::::::::::" + e;

    }
}
